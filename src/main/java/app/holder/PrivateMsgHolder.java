/*
 * Wraps one PrivateMsgEntity in a package-private field set by the constructor.
 */
package app.holder;

import com.beltatro.android_m.entity.PrivateMsgEntity;

public class PrivateMsgHolder {
    PrivateMsgEntity msg;

    public PrivateMsgHolder(PrivateMsgEntity msg) {
        this.msg = msg;
    }
}
