/*
 * Carries the outcome of an address choice: a selected flag, a deleted flag and a
 * DeliveryAddressEntity, which only the constructor can set because it has no setter.
 */
package app.holder;

import com.beltatro.android_m.entity.DeliveryAddressEntity;

public class AddressSelectionHolder {

    private boolean selected;
    private boolean deleted;

    private DeliveryAddressEntity address;

    public DeliveryAddressEntity getAddress() {
        return address;
    }

    /**
     * Only the selected flag is given, so address stays null and deleted stays false.
     */
    public AddressSelectionHolder(boolean selected) {
        this.selected = selected;
    }

    /**
     * Only the address is given, so selected and deleted both stay false.
     */
    public AddressSelectionHolder(DeliveryAddressEntity address) {
        this.address = address;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** True when the address was deleted rather than picked or edited. */
    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
