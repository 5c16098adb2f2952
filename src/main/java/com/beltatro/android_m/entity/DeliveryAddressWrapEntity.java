package com.beltatro.android_m.entity;

import java.util.ArrayList;

/**
 * A list of delivery addresses (mock data).
 */
public class DeliveryAddressWrapEntity {
    /**
     * Declared as ArrayList rather than List. It has a setter only, and nothing here reads it.
     */
    private ArrayList<DeliveryAddressEntity> list;

    public void setList(ArrayList<DeliveryAddressEntity> list) {
        this.list = list;
    }
}
