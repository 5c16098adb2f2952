/*
 * Drives the owner screen. It loads paged talent lists, the owner record, a user by account and a
 * guide through the injected models, and posts a verification-code request with OkHttp directly.
 * Results pass from Rx streams or an OkHttp callback into OwnerContract.View methods, and each
 * NetworkSubscriber is given the shared RequestErrorHub. Talent pages accumulate in one list whose
 * page counter advances only after a page arrives, so overlapping loadTalents calls would ask for
 * the same page. onDestroy runs the base cleanup and then drops the error hub.
 */
package com.beltatro.android_m.vp.main.owner;

import android.text.TextUtils;
import android.util.Log;

import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.OwnerEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.exception.ResultException;

import app.di.ApiConstants;
import app.di.RequestParams;
import subscriber.NetworkSubscriber;
import app.injection.presenter.MemberModel;
import app.injection.presenter.TalentModel;

import mvp.BasePresenter;
import util.LifecycleTransformer;
import event.RequestErrorHub;
import scheduler.RxSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.schedulers.Schedulers;

@ActivityScope
public class OwnerPresenter extends BasePresenter<OwnerContract.Model, OwnerContract.View> {

    /**
     * Next page to request, counted from 1; a refresh resets it and it rises only after a page
     * arrives.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Every talent loaded so far across pages; the whole list goes to the view after each page.
     */
    private List<TalentListData> talents =new ArrayList<>();
    private RequestErrorHub errorHandler;

    /**
     * Set by OwnerPresenterMembersInjector after the constructor returns, so neither field is
     * usable inside the constructor.
     */
    @Inject
    TalentModel dataManager;
    @Inject
    MemberModel userRepository;

    @Inject
    public OwnerPresenter(OwnerContract.Model model, OwnerContract.View rootView,RequestErrorHub errorHandler) {
        super(model, rootView);
        this.errorHandler=errorHandler;
    }

    /**
     * Loads one page of the cached user's talents; with no cached user nothing is requested and
     * the view gets no callback. Example: after two good pages pageNo is 3; loadTalents(true)
     * resets it to 1, and on success the list is cleared, refilled with page 1, and pageNo becomes
     * 2.
     */
    public void loadTalents(boolean refresh){
        // a refresh starts again from the first page
        if (refresh) pageNo = 1;
        if(UserCache.getCachedUser() != null) {
            String memberSid = UserCache.getCachedUser().getMemberSid();
            addSubscrebe(dataManager.fetchMemberTalents(memberSid,pageNo,pageSize,refresh)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (mRootView != null) mRootView.showLoading();
                        }
                    })
                    .subscribeOn(RxSchedulers.mainThread())
                    .observeOn(RxSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            if (mRootView != null) mRootView.hideLoading();
                        }
                    })
                    .map(new Func1<TalentListEntity, List<TalentListData>>() {
                        @Override
                        public List<TalentListData> call(TalentListEntity talentListEntity) {
                            // A response the server marks unsuccessful becomes a ResultException,
                            // so it reaches onError like a network failure and pageNo does not
                            // advance.
                            if (talentListEntity.isSuccess()) {
                                return talentListEntity.getBody().getPage().getList();
                            }
                            throw new ResultException("結果出問題了");
                        }
                    })
                    .subscribe(new NetworkSubscriber<List<TalentListData>>(errorHandler) {
                        @Override
                        public void onNext(List<TalentListData> talentList) {
                            onTalentsLoaded(talentList);
                        }

                        // Shows the refresh or load-more error to match the request, then defers
                        // to NetworkSubscriber's handling; pageNo is unchanged, so a retry asks
                        // for the same page.
                        @Override
                        public void onError(Throwable t) {
                            mRootView.hideLoading();
                            if (refresh)
                                mRootView.showRefreshError();
                            else mRootView.showLoadMoreError();
                            super.onError(t);
                        }

                        // A refresh clears the list before appending, so the view gets only the
                        // new first page, while a load-more appends; pageNo advances before the
                        // list is shown.
                        public void onTalentsLoaded(List<TalentListData> talentList) {
                            mRootView.hideLoading();
                            pageNo++;
                            if (refresh)
                                talents.clear();
                            talents.addAll(talentList);
                            mRootView.showTalentList(talents, refresh);
                        }
                    }));
        }
    }

    /**
     * Base cleanup runs first, then the hub reference is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler=null;
    }

    /**
     * Posts the cached user's memberSid as the request body and does nothing when no user is
     * cached; the stream is bound to the view's lifecycle through LifecycleTransformer, not added
     * through addSubscrebe.
     */
    public void loadOwner(){
        boolean isLogin = UserCache.getCachedUser() != null;
        if (isLogin) {
            RequestBody body = RequestParams.builder()
                    .put("memberSid", UserCache.getCachedUser().getMemberSid())
                    .build();
            mModel.fetchOwner(body).compose(LifecycleTransformer.bindToLifecycle(mRootView))
                    .subscribe(new NetworkSubscriber<OwnerEntity>(errorHandler) {
                        @Override
                        public void onNext(OwnerEntity ownerEntity) {
                            onOwnerLoaded(ownerEntity);
                        }

                        public void onOwnerLoaded(OwnerEntity owner) {
                            mRootView.showOwner(owner);
                        }
                    });
        }
    }

    /**
     * Fetches a user by account, stores it in UserCache before showing it, and hides loading on
     * success, error or completion.
     */
    public void loadUser(String account){
        addSubscrebe(userRepository.getUserByAccount(account)
                .compose(LifecycleTransformer.bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber<UserEntity>(errorHandler) {
            @Override
            public void onNext(UserEntity userEntity) {
                onUserLoaded(userEntity);
            }

            public void onUserLoaded(UserEntity user) {
                mRootView.hideLoading();
                UserCache.updateUser(user);
                mRootView.showUser(user);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mRootView.hideLoading();
                String err = t.getMessage();
                if (!TextUtils.isEmpty(err)) {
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
     * Requests on the io scheduler and delivers on the main thread; the guide's code is logged
     * before the guide is shown.
     */
    public void loadGuide(String guideId){
        userRepository.fetchGuide(guideId)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideEntity guideEntity) {
                        onGuideLoaded(guideEntity);
                    }

                    public void onGuideLoaded(GuideEntity guideId) {
                        super.onNext(guideId);
                        Log.e("noerr",guideId.getCode());
                        mRootView.showGuide(guideId);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.e("err",t.toString());
                    }
                });
    }

    /**
     * Posts the mobile number straight to VERIFY_CODE_URL with a new OkHttpClient, bypassing the
     * injected models, and passes the raw response text to showSignResult.
     */
    public void requestVerifyCode(String mobile) {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestParams.builder()
                .put("mobile", mobile)
                .build();
        Request request = new Request.Builder()
                .url(ApiConstants.VERIFY_CODE_URL)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res;
                // Reading the body or showing the result can throw; any exception is printed and
                // the view gets nothing.
                try {
                    res = response.body().string();
                    Log.e("ldd",res);
                    mRootView.showSignResult(res);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
