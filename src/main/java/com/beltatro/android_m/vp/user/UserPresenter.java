/*
 * Drives the user-center screens. Each public method starts an Rx request on the injected
 * UserModel and reports back through the root view: hideLoading, showMessage, or a result
 * callback. Most subscriptions are registered through addSubscrebe. Every subscriber is a
 * NetworkSubscriber built with the shared error handler, and overridden onError methods call super
 * before touching the view. Some results reach only views of a given sub-type, checked with
 * instanceof, while the cart total goes out on the default EventBus instead. Local checks in
 * saveUserInfo and uploadPicture can return before any request is made, and onDestroy drops the
 * injected references.
 */
package com.beltatro.android_m.vp.user;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.AppStorage;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.IconEntity;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignBaseBody;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsg;
import com.beltatro.android_m.entity.WrapMsgCountEntity;
import com.beltatro.android_m.utils.ImageUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.commonlibrary.core.AppEnvironment;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.exception.ResultException;

import subscriber.NetworkSubscriber;

import app.holder.IndexHolder;

import mvp.BasePresenter;
import util.DebugLog;
import util.LifecycleTransformer;
import retry.RetryWithDelay;
import scheduler.RxSchedulers;
import rx.functions.Func1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

/**
 * 用户中心
 */
@ActivityScope
public class UserPresenter extends BasePresenter<UserContract.UserModel, UserContract.UserView> {
    /**
     * Last count entity delivered by loadUnreadMessageCount, overwritten on each successful fetch.
     */
    WrapMsgCountEntity msgCount;
    /**
     * Sent to MsgView.updateMsgCount alongside msgCount.
     */
    int unreadCount;
    private List<User> users = new ArrayList<>();
    private int page = 1;
    private Application application;
    private event.RequestErrorHub errorHandler;
    private AppEnvironment appManager;
    /**
     * Passed as both the width and the height argument of ImageUtils.saveBitmapScaled.
     */
    private int imageSize = 800;
    /**
     * Holds the most recently scaled image. The upload's onCompleted reads this field to delete
     * that file.
     */
    File imageFile = null;

    /**
     * Dagger builds this presenter: the model and view come from UserModule, and the other three
     * arguments come from the component graph. The model and view go to BasePresenter, while the
     * rest are kept here until onDestroy clears them.
     */
    @Inject
    public UserPresenter(UserContract.UserModel model, UserContract.UserView rootView, event.RequestErrorHub errorHandler, AppEnvironment appManager, Application application) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo(String memberSid) {
        // There is no onStart override, so this request shows no loading indicator itself. onNext,
        // onError and onCompleted each hide it, so one shown by the caller is cleared on any
        // outcome.
        addSubscrebe(mModel.fetchUserInfo(memberSid)
                .compose(LifecycleTransformer.applySchedulers(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object entity) {
                        // The cast assumes fetchUserInfo emits a UserEntity; any other type fails
                        // with ClassCastException here.
                        showUserInfo((UserEntity) entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        // An error with a null or empty message shows nothing here beyond what
                        // super.onError does.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        }
                    }

                    public void showUserInfo(UserEntity entity) {
                        mRootView.hideLoading();
                        mRootView.showUserInfo(entity);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();
                    }
                }));
    }

    /**
     * Scales the chosen image into a new JPEG, then uploads it as the multipart field uploadFile.
     * An empty path and a failed scale show the same retry message and stop before any request.
     */
    public void uploadPicture(Activity activity, String imagePath) {

        if (TextUtils.isEmpty(imagePath)) {
            mRootView.showMessage("图片解析失败，请重新选择");
            return;
        }
        String sdCardPath = imagePath.replace("file://", "");
        // Names the output image_<millis>.jpg, for example image_123456.jpg for a clock reading of
        // 123456. Two calls in the same millisecond get the same name.
        long uuid = System.currentTimeMillis();
        String outPutName = "image" + "_" + uuid + ".jpg";
        // imageFile only changes when scaling succeeds; on failure nothing is uploaded.
        if (ImageUtils.saveBitmapScaled(null, sdCardPath, activity, imageSize, imageSize, outPutName, 600.0F)) {
            // The upload reads the file at AppStorage.imageDir plus outPutName, the same name that
            // was handed to the scaler.
            imageFile = new File(AppStorage.imageDir.getAbsolutePath()
                    + "/" + outPutName);
        } else {
            mRootView.showMessage("图片解析失败，请重新选择");
            return;
        }
        // The whole scaled file becomes the request body, and the part's filename is the scaled
        // file's name, not the source image's name.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("uploadFile", imageFile.getName(), body);

        addSubscrebe(mModel.uploadHeadPic(part)
                .compose(LifecycleTransformer.applySchedulers(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object entity) {
                        showUploadPicResult((PersonalUploadPicEntity) entity);
                    }

                    public void showUploadPicResult(PersonalUploadPicEntity entity) {
                        mRootView.hideLoading();
                        if (entity == null) {
                            mRootView.showMessage("上传失败");
                        } else {
                            // The result callback reaches the view only through the UserView type;
                            // a null entity shows a failure message instead.
                            if (mRootView instanceof UserContract.UserView) {
                                ((UserContract.UserView) mRootView).showUploadPicResult(entity);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading indicator appears only while AppLike.isNetConn is true, but
                        // hideLoading in the other callbacks runs either way.
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();
                        //压缩生成的图片移除
                        if (!imageFile.delete())
                            DebugLog.log("CompressPicAsyncTask", String.
                                    format("Couldn't remove compress file in path: %s", imageFile.getAbsolutePath()));
                    }
                }));
    }

    /**
     * Cleans the address fields, joins them as province,city,address, and saves them with the
     * other profile fields. When userSetting is true, values are only cleaned. Otherwise each
     * required field is checked, and the first failure shows a message and sends nothing.
     */
    public void saveUserInfo(Activity activity, String memberSid, String nickName, String sex,
                             String birthday, String cardType, String certNo, String province, String city, String address, String postcode,
                             String mobile, boolean userSetting, String name) {
        String addressWhole = "";
        if (userSetting) {
            // Placeholder labels count as no selection. For example, province 省份 with city
            // Hangzhou leaves addressWhole equal to the cleaned address alone.
            if ("省份".equals(province)) {
                province = "";
            }
            if ("城市".equals(city)) {
                city = "";
            }
            if (!TextUtils.isEmpty(address)) {
                // Removes ASCII and full-width punctuation and all whitespace; for example, "No.
                // 5, West Rd." becomes No5WestRd. The address part therefore adds no extra commas
                // to the joined string.
                Pattern p = Pattern.compile("[`~!！@#$%^&*()\\-+={}':;,\\[\\].<>/?￥%…（）_+|【】‘；：”“’。!，、？\\s]");
                Matcher m = p.matcher(address);
                address = m.replaceAll("").trim();
            }
            // Province and city are joined only when both are present; for example, Zhejiang,
            // Hangzhou and No5WestRd give Zhejiang,Hangzhou,No5WestRd.
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                addressWhole = province + "," + city + "," + address;
            } else {
                addressWhole = address;
            }
        } else {
            // On the strict path, checks run in this order (name, province, city, address, ID
            // number), so the user sees only the first problem.
            if (TextUtils.isEmpty(name)) {
                mRootView.showMessage("姓氏必须填");
                return;
            }
            if (TextUtils.isEmpty(province) || "省份".equals(province)) {
                mRootView.showMessage("省份必须选");
                return;
            }
            if (TextUtils.isEmpty(city) || "城市".equals(city)) {
                mRootView.showMessage("城市必须选");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                mRootView.showMessage("家庭地址不能为空");
                return;
            }
            Pattern p = Pattern.compile("[`~!！@#$%^&*()\\-+={}':;,\\[\\].<>/?￥%…（）_+|【】‘；：”“’。!，、？\\s]");
            Matcher m = p.matcher(address);
            address = m.replaceAll("").trim();
            // Checked again after cleaning, because an address made only of punctuation or spaces
            // becomes empty.
            if (TextUtils.isEmpty(address)) {
                mRootView.showMessage("家庭地址不能为空");
                return;
            }
            // A non-empty ID number must be exactly 18 characters long; its content is not
            // checked, and an empty one passes.
            if (!TextUtils.isEmpty(certNo) &&  ((certNo.length() < 18) || (certNo.length() > 18))) {
                mRootView.showMessage("身份证格式有误");
                return;
            }
            addressWhole = province + "," + city + "," + address;
        }
        DebugLog.log( "=======" + addressWhole);
        // Province, city and address reach the model only through addressWhole; the other
        // arguments are passed unchanged.
        addSubscrebe(mModel.saveUserInfo(memberSid, nickName, sex, birthday, cardType, certNo, addressWhole, postcode, mobile, name)
                .compose(LifecycleTransformer.applySchedulers(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object entity) {
                        showSaveUserInfoResult((SaveUserInfoEntity) entity);
                    }

                    public void showSaveUserInfoResult(SaveUserInfoEntity entity) {
                        mRootView.hideLoading();
                        mRootView.showSaveUserInfoResult(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();
                    }
                }));
    }

    /**
     * Fetches the sign-in dates. retryWhen sits before map, so only failures from the request
     * itself are retried through RetryWithDelay. A body with success false becomes a
     * ResultException in map and goes straight to onError without a retry.
     */
    public void loadSignDates() {
        addSubscrebe(mModel.getSignInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 10))
                .subscribeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.mainThread())
                .map(new Func1<SignBaseBody, List<SignDateEntity>>() {
                    @Override
                    public List<SignDateEntity> call(SignBaseBody body) {
                        // On success the list comes from body.body.page.list. On failure,
                        // body.desc is used as the error message when it is non-empty; otherwise a
                        // fixed fallback text is used.
                        if (body.success) {
                            return body.body.page.list;
                        } else {
                            if (!TextUtils.isEmpty(body.desc)) {
                                throw new ResultException(body.desc);
                            }
                            throw new ResultException("获取本月签到失败,稍后重试");
                        }
                    }
                })
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object entities) {
                        showSignDates((List<SignDateEntity>) entities);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty error message falls back to the default text here, and after
                        // the message the view's showSignLoading is called.
                        super.onError(e);
                        mRootView.hideLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        } else {
                            mRootView.showMessage("获取本月签到失败,稍后重试");
                        }
                        mRootView.showSignLoading();
                    }

                    public void showSignDates(List<SignDateEntity> entities) {
                        mRootView.hideLoading();
                        if (mRootView instanceof UserContract.UserView) {
                            ((UserContract.UserView) mRootView).showSignDates(entities);
                        }
                    }
                }));
    }

    /**
     * Uses the same retry and success mapping as loadSignDates but takes body.body.entity. On
     * success it only hides the loading indicator and the sign loading state, and the entity is
     * not passed to the view.
     */
    public void loadTodaySign() {
        addSubscrebe(mModel.getSignCalendar()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 10))
                .subscribeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.mainThread())
                .map(new Func1<SignBaseBody, SignDateEntity>() {
                    @Override
                    public SignDateEntity call(SignBaseBody body) {
                        if (body.success) {
                            return body.body.entity;
                        } else {
                            if (!TextUtils.isEmpty(body.desc)) {
                                throw new ResultException(body.desc);
                            }
                            throw new ResultException("签到失败,稍后重试");
                        }
                    }
                })
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        showSignDate((SignDateEntity) o);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        } else {
                            // Like loadSignDates, an empty error message falls back to fixed text,
                            // but no sign-loading call follows.
                            mRootView.showMessage("签到失败,稍后重试");
                        }
                    }

                    public void showSignDate(SignDateEntity entity) {
                        mRootView.hideLoading();
                        if (mRootView instanceof UserContract.UserView) {
                            ((UserContract.UserView) mRootView).hideSignLoading();
                        }
                    }
                }));
    }

    /**
     * Sends oldPassword and newPassword through mModel.verifyMobile. When a String result arrives,
     * it calls onSignSuccess on the view.
     */
    public void modifyPassword(String oldPassword, String newPassword) {
        addSubscrebe(mModel.verifyMobile(oldPassword, newPassword)
                .compose(LifecycleTransformer.applySchedulers(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                        onSuccess((String) result);
                    }

                    public void onSuccess(String result) {
                        mRootView.hideLoading();
                        mRootView.onSignSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();
                    }
                }));
    }

    /**
     * Passes usableFlag, mobile and vcode unchanged to mModel.changeMobile. Errors follow the same
     * hide-then-message path as the other requests.
     */
    public void bindAccount(String usableFlag, String mobile, String vcode) {
        addSubscrebe(mModel.changeMobile(usableFlag, mobile, vcode)
                .compose(LifecycleTransformer.applySchedulers(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                        onSuccess((String) result);
                    }

                    public void onSuccess(String result) {
                        mRootView.hideLoading();
                        mRootView.onSignError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();
                    }
                }));
    }

    /**
     * 加载所有未读消息总条数
     */
    public void loadUnreadMessageCount() {
        // Nothing is requested for a logged-out user, so msgCount keeps its previous value.
        if (UserCache.isLoggedIn()) {
            addSubscrebe(mModel.fetchWrapMsg()
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 10))
                    .subscribeOn(RxSchedulers.mainThread())
                    .observeOn(RxSchedulers.mainThread())
                    .map(new Func1<WrapMsg, WrapMsgCountEntity>() {
                        @Override
                        public WrapMsgCountEntity call(WrapMsg t) {
                            // A failed WrapMsg becomes a ResultException with a fixed message.
                            // Because onError is not overridden in this subscriber, only the base
                            // onError handles it.
                            if (t.isSuccess()) {
                                return t.getBody().getData();
                            } else {
                                throw new ResultException("关注失败,稍后重试");
                            }
                        }
                    })
                    .subscribe(new NetworkSubscriber(errorHandler) {
                        @Override
                        public void onNext(Object wrapMsgCountEntity) {
                            showMsgCount((WrapMsgCountEntity) wrapMsgCountEntity);
                        }

                        public void showMsgCount(WrapMsgCountEntity msgCount) {
                            // Stored before the type check, so the count is kept even when the
                            // root view is not a MsgView.
                            UserPresenter.this.msgCount = msgCount;
                            if (mRootView instanceof UserContract.MsgView) {
                                UserContract.MsgView view = (UserContract.MsgView) mRootView;
                                view.updateMsgCount(msgCount, unreadCount);
                            }
                        }
                    }));
        }
    }

    /**
     * 加载购物车数量
     */
    public void loadCartCount() {
        // Skipped when no user is cached; otherwise the cached user's memberSid and mobile
        // identify the cart. No loading indicator or message is shown for this request.
        UserEntity userEntity = UserCache.getCachedUser();
        if (userEntity != null) {
            mModel.getCartItems(userEntity.getMemberSid(), userEntity.getMobile())
                    .compose(LifecycleTransformer.applySchedulers(mRootView))
                    .subscribe(new NetworkSubscriber(errorHandler) {
                        @Override
                        public void onNext(Object entities) {
                            countCartItems((List<CartItemsEntity>) entities);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        // Sums qty over every item of every group; for example, groups holding
                        // quantities 2 and 1, and 3, give 6, and an empty list gives 0. The total
                        // goes out as an IndexHolder on the default EventBus rather than through
                        // the view.
                        public void countCartItems(List<CartItemsEntity> entities) {
                            int cartCount = 0;
                            for (int i = 0; i < entities.size(); i++) {
                                for (int j = 0; j < entities.get(i).getCartItems().size(); j++) {
                                    // Each item is cast to CartItemEntity, so getCartItems must
                                    // hold only that type.
                                    cartCount += ((CartItemEntity) entities.get(i).getCartItems().get(j)).getQty();
                                }
                            }
                            EventBus.getDefault().post(new IndexHolder(cartCount));
                        }

                    });
        }
    }

    /**
     * 改变app图标
     */
    public void updateAppIcon(ComponentName componentName) {
        // Sets the io and main-thread schedulers directly and composes bindLifecycle, where the
        // other requests use applySchedulers. No loading indicator is shown.
        addSubscrebe(mModel.getIcons()
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object entity) {
                        applyIcon((IconEntity) entity);
                    }

                    public void applyIcon(IconEntity entity) {
                        // Only the exact string true switches icons; any other success value,
                        // including null, leaves the launcher entries as they are.
                        if ("true".equals(entity.getSuccess())) {
                            setAppIconEnabled(entity.getIconFlag(), componentName);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * @param iconFlag 使用哪个icon，1:标准icon，0:预售TAG版icon
     */
    private void setAppIconEnabled(String iconFlag, ComponentName component) {
        // Switches between two launcher entries: the component passed in, and the fixed
        // icon_tag_activity entry. With flag 1 the passed component is enabled and the tag entry
        // disabled; with flag 0 it is the reverse.
        try {
            int mainEnable;
            PackageManager pm = AppLike.getContext().getPackageManager();
            // The tag entry is named by this fixed class name within the app's own package. A null
            // iconFlag makes the equals calls throw, and the catch below absorbs that.
            ComponentName componentName = new ComponentName(AppLike.getContext(), "com.beltatro.android_m.icon_tag_activity");
            mainEnable = iconFlag.equals("1") ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            // Checking the current state first skips a redundant setComponentEnabledSetting.
            // DONT_KILL_APP keeps this app's process running through the change.
            if (pm.getComponentEnabledSetting(component) != mainEnable)
                pm.setComponentEnabledSetting(component, mainEnable, PackageManager.DONT_KILL_APP);
            //预售TAG版
            int tagEnable = iconFlag.equals("0") ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            if (pm.getComponentEnabledSetting(componentName) != tagEnable)
                pm.setComponentEnabledSetting(componentName, tagEnable, PackageManager.DONT_KILL_APP);

            //结束桌面应用的后台进程
            final ActivityManager activityManager = (ActivityManager) AppLike.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            final Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_HOME);
            launchIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // Every activity that answers the home intent is treated as a launcher, and its
            // package's background processes are killed. killBackgroundProcesses needs the
            // KILL_BACKGROUND_PROCESSES permission.
            final List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(launchIntent, 0);
            for (ResolveInfo resolveInfo : resolveInfoList) {
                if (resolveInfo.activityInfo != null) {
                    activityManager.killBackgroundProcesses(resolveInfo.activityInfo.packageName);
                }
            }
        } catch (Exception ex) {
            ex.toString();
        }
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first. The presenter then drops its own references to the user
        // list, error handler, environment and Application.
        super.onDestroy();
        this.users = null;
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
