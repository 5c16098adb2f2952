/*
 * Declares the user screens' contracts. UserModel lists the remote calls, each returning an rx
 * Observable. UserView lists the callbacks a User list screen receives for user info, sign dates,
 * profile saves and picture uploads. WrapMsgCountView receives a message count together with an
 * int code. MsgView is a fragment base that UserPresenter can drive, tied to these contracts.
 */
package com.beltatro.android_m.vp.user;

import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.FeedBackEntity;
import com.beltatro.android_m.entity.GetRecommendEntity;
import com.beltatro.android_m.entity.GuideInvitationEntity;
import com.beltatro.android_m.entity.GuideNoEntity;
import com.beltatro.android_m.entity.IconEntity;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignBaseBody;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsg;
import com.beltatro.android_m.entity.WrapMsgCountEntity;

import api.ApiResult;

import mvp.IListView;
import mvp.IPresenter;
import mvp.IView;

import rx.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Members declared inside an interface are implicitly public and static, so they are used as
 * UserContract.UserModel and so on without an outer instance.
 */
public interface UserContract {

    /**
     * Eight calls return a typed ApiResult, getGuideChestStatus returns a raw ApiResult, and the
     * other eight return their entity type directly. Because the interface extends IPresenter,
     * every implementation also carries IPresenter's members.
     */
    interface UserModel extends IPresenter {
        Observable<ApiResult<UserEntity>> fetchUserInfo(String accessToken);

        Observable<ApiResult<String>> sendVerifyCode(String mobile, int type);

        Observable<ApiResult<String>> changeMobile(String token, String mobile, String code);

        /**
         * Takes ten strings in a fixed order, from token through headerPhoto, so arguments of the
         * same type can be swapped silently if passed out of order.
         */
        Observable<ApiResult<SaveUserInfoEntity>> saveUserInfo(String token, String nickName, String sex, String birthday, String province, String city, String address, String headPic, String signature, String headerPhoto);
        /**
         * Takes an okhttp3 multipart part, so the caller builds the file part before calling.
         */
        Observable<ApiResult<PersonalUploadPicEntity>> uploadHeadPic(MultipartBody.Part body);
        Observable<SignBaseBody> getSignInfo();

        Observable<FeedBackEntity> submitFeedback(String suggestions, int chanel);
        Observable<SignBaseBody> getSignCalendar();
        /**
         * Takes the member sid and the mobile number, both as strings.
         */
        Observable<ApiResult<List<CartItemsEntity>>> getCartItems(String memberSid, String mobile);
        Observable<ApiResult<String>> getAccountInfo();

        Observable<ApiResult<String>> verifyMobile(String token, String code);
        Observable<WrapMsg> fetchWrapMsg();
        //读取ICON规则和内容
        Observable<IconEntity> getIcons();
        Observable<GuideNoEntity> getGuideNo();
        Observable<GetRecommendEntity> getRecommendGoods();
        Observable<ApiResult> getGuideChestStatus(String userSid);
        Observable<GuideInvitationEntity> getGuideInvitation(String userSid);
    }

    /**
     * showUsers, showErrorView and pauseLoadMore are not declared here, yet MsgView overrides
     * them, so they come from IListView<User> or its supertypes.
     */
    interface UserView extends IListView<User> {
        void showUserInfo(UserEntity entity);
        void showSignDates(List<SignDateEntity> signList);

        void onSignSuccess();

        void onSignError();

        void showSignLoading();

        void hideSignLoading();

        void showSaveUserInfoResult(SaveUserInfoEntity o);
        void showUploadPicResult(PersonalUploadPicEntity o);
    }

    /**
     * MsgView does not implement this interface; its own hook for a count and code is
     * updateMsgCount.
     */
    interface WrapMsgCountView extends IView{
        void showMsgCount(WrapMsgCountEntity wrapMsg,int code);
    }


   /**
    * Fragment base with no-op versions of every UserView callback; subclasses only need to
    * implement updateMsgCount.
    */
   abstract class MsgView extends AppBaseFragment<UserPresenter> implements UserView {

        /**
         * Abstract, so every concrete MsgView must supply it, while the UserView callbacks below
         * all have empty bodies.
         */
        public abstract void updateMsgCount(WrapMsgCountEntity wrapMsg,int code);
        @Override
        public void showUsers(List<User> users, boolean isClear) {

        }

        @Override
        public void showErrorView() {

        }

        @Override
        public void pauseLoadMore() {

        }

        @Override
        public void showUserInfo(UserEntity entity) {

        }

        @Override
        public void showSignDates(List<SignDateEntity> signList) {

        }

        @Override
        public void onSignSuccess() {

        }

        @Override
        public void onSignError() {

        }

        @Override
        public void showSignLoading() {

        }

        @Override
        public void hideSignLoading() {

        }

        @Override
        public void showSaveUserInfoResult(SaveUserInfoEntity o) {

        }

        @Override
        public void showUploadPicResult(PersonalUploadPicEntity o) {

        }
    }
}
