/*
 * Wraps one WrapMsgCountEntity in a final field; the reference is fixed at construction, though
 * the entity's own state may still change.
 */
package app.holder;

import com.beltatro.android_m.entity.WrapMsgCountEntity;

public class WrapMsgCountHolder {
    private final WrapMsgCountEntity wrapper;

    public WrapMsgCountHolder(WrapMsgCountEntity wrapper) {
        this.wrapper = wrapper;
    }

    public WrapMsgCountEntity getWrapper() {
        return wrapper;
    }
}
