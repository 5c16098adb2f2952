/*
 * Wraps one UserEntity in a public field set by the constructor.
 */
package app.holder;

import com.beltatro.android_m.entity.UserEntity;

public class UserHolder {
    public UserEntity user;

    public UserHolder(UserEntity user) {
        this.user = user;
    }
}
