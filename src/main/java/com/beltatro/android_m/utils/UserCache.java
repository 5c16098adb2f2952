/*
 * Keeps the signed-in user both in memory and in a key-value store, with the user saved as JSON
 * under "ui" and a login flag under "is_login". getCachedUser returns the in-memory user and falls
 * back to parsing the stored JSON. updateUser merges a server response into that user, writes it
 * back and announces the change on the default EventBus. clearLocalUser, which logout calls,
 * removes both keys and drops the in-memory copy. The flag is stored apart from the user data, so
 * isLoggedIn reads only the flag.
 */
package com.beltatro.android_m.utils;

import android.text.TextUtils;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.UserEntity;

import org.greenrobot.eventbus.EventBus;

import app.holder.UserHolder;
import app.json.JsonUtils;
import storage.KeyValueStore;
import storage.KeyValueStoreFactory;

/**
 * 全局缓存的用户信息
 */
public class UserCache {

    /**
     * Resolved once when the class loads, so the app component must already be available before
     * any member of UserCache is first used.
     */
    private static KeyValueStore storage = AppLike.getAppComponent()
            .provideKeyValueStore();

    /**
     * In-memory copy of the user, filled lazily from storage or by setCachedUser and updateUser;
     * null means nothing is loaded.
     */
    private static UserEntity cachedUser;

    public UserCache() {
    }

    /**
     * Sets only the memory copy and writes nothing to storage, so after a restart getCachedUser
     * reads whatever was last stored.
     */
    public static void setCachedUser(UserEntity user) {
        cachedUser = user;
    }

    public static UserEntity getCachedUser() {
        if (cachedUser != null) {
            return cachedUser;
        }
        // Reached only while the memory copy is null; an absent or empty stored value leaves it
        // null, so callers must handle a null user.
        String str = storage.get("ui");
        if (!TextUtils.isEmpty(str)) {
            cachedUser = JsonUtils.fromJson(str, UserEntity.class);
        }
        return cachedUser;
    }

    public static void saveString(String s, String string) {

    }

    private void release() {
    }



    public interface LogoutCallback {
        void onResult(boolean success, String message);
    }

    public static void logout(LogoutCallback callback) {
        clearLocalUser();
    }

    /**
     * 合并用户信息并存入本地
     *
     * @param resUserEntity 返回的用户实例信息
     */
    public static void updateUser(UserEntity resUserEntity) {
        // Loads the current user first so the merge starts from stored data. If none exists, the
        // response itself becomes the cached user, and the field copies below assign its values
        // onto itself.
        cachedUser = getCachedUser();
        if (null == cachedUser) {
            cachedUser = resUserEntity;
        }
        // resUserEntity must not be null, since its fields are read directly. Each non-empty field
        // from the response overwrites the cached one, while an empty or null field keeps the old
        // value, so a partial response does not erase stored data.
        String head = resUserEntity.headPic;

        if (!TextUtils.isEmpty(head)) {
            cachedUser.headPic = head;
        }
        String headMini = resUserEntity.headPicMini;

        if (!TextUtils.isEmpty(headMini)) {
            cachedUser.headPicMini = headMini;
        }
        String mTyep = resUserEntity.getmType();
        if (!TextUtils.isEmpty(mTyep)) {
            cachedUser.setmType(mTyep);
        }

        long  nowPoint = resUserEntity.getNowPoint();
        if (!TextUtils.isEmpty(String.valueOf(nowPoint))) {
            cachedUser.setNowPoint(nowPoint);
        }
        String membersSid = resUserEntity.getMemberSid();
        if (!TextUtils.isEmpty(membersSid)) {
            cachedUser.setMemberSid(membersSid);
        }
        String answer = resUserEntity.answer;
        if (!TextUtils.isEmpty(answer)) {
            cachedUser.answer = answer;
        }
        String nickName = resUserEntity.nickName;

        // Unlike most fields, nickName is always taken from the response, and a null or empty
        // value becomes an empty string.
        if (!TextUtils.isEmpty(nickName)) {
            cachedUser.nickName = nickName;
        } else {//nickName有可能为空，设的时候也要跟着改
            cachedUser.nickName = "";
        }
        String question = resUserEntity.question;
        if (!TextUtils.isEmpty(question)) {
            cachedUser.question = question;
        }

        String realName = resUserEntity.realName;
        if (!TextUtils.isEmpty(realName)) {
            cachedUser.realName = realName;
        }
        String registFrom = resUserEntity.registFrom;
        if (!TextUtils.isEmpty(registFrom)) {
            cachedUser.registFrom = registFrom;
        }
        String registTime = resUserEntity.registTime;
        if (!TextUtils.isEmpty(registTime)) {
            cachedUser.registTime = registTime;
        }
        String sid = resUserEntity.sid;
        if (!TextUtils.isEmpty(sid)) {
            cachedUser.sid = sid;
        }
        String idCard = resUserEntity.idCard;
        if (!TextUtils.isEmpty(idCard)) {
            cachedUser.idCard = idCard;
        }
        String profession = resUserEntity.profession;
        if (!TextUtils.isEmpty(profession)) {
            cachedUser.profession = profession;
        }
        String memberAddress = resUserEntity.memberAddress;
        if (!TextUtils.isEmpty(memberAddress)) {
            cachedUser.memberAddress = memberAddress;
        }
        String completeDate = resUserEntity.completeDate;
        if (!TextUtils.isEmpty(completeDate)) {
            cachedUser.completeDate = completeDate;
        }
        String income = resUserEntity.income;
        if (!TextUtils.isEmpty(income)) {
            cachedUser.income = income;
        }
        String birthdate = resUserEntity.birthdate;
        if (!TextUtils.isEmpty(birthdate)) {
            cachedUser.birthdate = birthdate;
        }
        String gender = resUserEntity.gender;
        if (!TextUtils.isEmpty(gender)) {
            cachedUser.gender = gender;
        }
        String optUid = resUserEntity.optUid;
        if (!TextUtils.isEmpty(optUid)) {
            cachedUser.optUid = optUid;
        }
        String ipAddress = resUserEntity.ipAddress;
        if (!TextUtils.isEmpty(ipAddress)) {
            cachedUser.ipAddress = ipAddress;
        }
        String mobile = resUserEntity.mobile;
        if (!TextUtils.isEmpty(mobile)) {
            cachedUser.mobile = mobile;
        }
        String showType = resUserEntity.getShowType();
        if (!TextUtils.isEmpty(showType)) {
            cachedUser.setShowType(showType);
        }
        // isGuide is copied with no emptiness check, so the response always decides it.
        cachedUser.setGuide(resUserEntity.isGuide);

        // The whole merged user is serialized and replaces the previous stored value before
        // listeners are notified, so a listener that reads storage sees the new data.
        String value = JsonUtils.toJson(cachedUser);
        storage.put("ui", value);
        //通知用户信息已更新
        EventBus.getDefault().post(new UserHolder(getCachedUser()));
    }

    /**
     * 清除登录用户信息
     */
    public static void clearLocalUser() {
        try {

            // Uses a store created from the application context instead of the static field. An
            // exception from any step is printed and swallowed; if it happens before the reset
            // below, cachedUser stays set.
            KeyValueStore storage = KeyValueStoreFactory.create(AppLike.getInstance().getApplication().getApplicationContext());
            storage.remove("ui");
            //清空本地是否已登陆过的标志
            storage.remove("is_login");
            cachedUser = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String autoLoginStateAction = "com.openim.autoLoginStateActionn";

    /**
     * 本地是否存有登录flag
     */
    public static boolean isLoggedIn() {
        // Any non-empty stored flag counts as logged in; the flag's value is not checked, and the
        // user data under "ui" is not consulted.
        return !TextUtils.isEmpty(storage.get("is_login"));
    }

    /**
     * 设置登录flag
     */
    public static void setLoginFlag(String flag) {
        // Storing an empty value makes isLoggedIn return false afterwards, since only a non-empty
        // flag counts.
        storage.put("is_login", flag);
    }

}
