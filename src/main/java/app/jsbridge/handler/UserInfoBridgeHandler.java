/*
 * Returns the cached user when someone is logged in; otherwise it returns a placeholder UserEntity
 * with an empty memberSid and mType and a nowPoint of -1. Either way the base class turns the
 * result into JSON for the bridge.
 */
package app.jsbridge.handler;

import android.util.Log;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.UserCache;

/**
 * 获取用户信息
 */
public class UserInfoBridgeHandler extends JsBridgeHandler {
    public UserInfoBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    Object process(String data) {

        UserEntity userEntity;

        if (UserCache.isLoggedIn()){
            // The cached user is fetched twice, once for this log line and once for the result.
            Log.e("--tester--",UserCache.getCachedUser().getMemberSid());
            userEntity= UserCache.getCachedUser();
        }else {
            Log.e("--tester--","---");
            // A placeholder is built instead of returning null, so the base class sends a
            // serialized user object instead of an empty string.
            userEntity = new UserEntity();
            userEntity.setMemberSid("");
            userEntity.mType="";
            userEntity.nowPoint=-1L;
        }
        return userEntity;
    }
}
