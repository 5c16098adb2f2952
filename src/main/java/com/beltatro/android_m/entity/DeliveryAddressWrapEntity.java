package com.beltatro.android_m.entity;

import java.util.ArrayList;

public class DeliveryAddressWrapEntity {
    private ArrayList<DeliveryAddressEntity> list;

    public void setList(ArrayList<DeliveryAddressEntity> list) {
        this.list = list;
    }
}
