/*
 * Carries either a list of ConfirmOrderProductParam items or an int index, depending on which
 * constructor is used; the items list can also be replaced later through setItems.
 */
package app.holder;

import com.beltatro.android_m.entity.ConfirmOrderProductParam;

import java.util.List;

public class CartItemsHolder {
    /**
     * Stays -1 when the list or no-argument constructor is used, so -1 marks that no index was
     * given.
     */
    private int index = -1;
    private List<ConfirmOrderProductParam> items;

    public CartItemsHolder(List<ConfirmOrderProductParam> items) {
        this.items = items;
    }

    public int getIndex() {
        return index;
    }

    public CartItemsHolder(int index) {
        this.index = index;
    }

    public CartItemsHolder() {
    }

    public List<ConfirmOrderProductParam> getItems() {
        return items;
    }

    public void setItems(List<ConfirmOrderProductParam> items) {
        this.items = items;
    }
}
