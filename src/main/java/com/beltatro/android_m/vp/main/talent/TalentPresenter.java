/*
 * Drives the talent screens. It loads paged lists of talents, shares, follows and comments, loads
 * a talent's detail, and posts comments, praise, follow changes and deletions. It also compresses
 * and uploads pictures, publishes posts with their picture labels, and fetches share data,
 * categories, style numbers and color and size data. Two request styles sit side by side. Most Rx
 * pipelines on mModel map each response entity to its payload, throw ResultException on a failed
 * result and report to a NetworkSubscriber tied to the error hub. Direct OkHttp calls built from
 * RequestParams parse JSON with Gson in their callbacks and mostly post view work to a main-thread
 * handler. Paging lives in fields: page is shared by the talent and comment loads, while the
 * share, follow and talent-list counters each pair with a total page count taken from the server.
 */
package com.beltatro.android_m.vp.main.talent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.AppStorage;
import com.beltatro.android_m.entity.CommentListEntity;
import com.beltatro.android_m.entity.CommentResultEntity;
import com.beltatro.android_m.entity.InvitationPictureLabelListEntity;
import com.beltatro.android_m.entity.InvitationPictureListEntity;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.entity.PraiseResultEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.TalentDetailEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.entity.UploadImageEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ImageUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandDetailWrapper;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.ProductTreeBean;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.PublishShareBody;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.PublishShareLabel;
import com.beltatro.android_m.vp.main.talent.activity.SearchTalentActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareActivity;
import com.beltatro.android_m.vp.main.talent.fragment.TalentListFragment;
import com.beltatro.commonlibrary.core.BaseActivity;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.exception.ResultException;

import app.di.ApiConstants;
import app.di.RequestParams;
import subscriber.NetworkSubscriber;
import app.injection.presenter.MemberModel;
import app.json.JsonUtils;

import mvp.BasePresenter;

import app.util.AppVersionUtils;
import util.DebugLog;
import util.LifecycleTransformer;
import util.ScreenUtils;

import retry.RetryWithDelay;

import event.RequestErrorHub;

import scheduler.RxSchedulers;

import rx.functions.Action0;
import rx.functions.Func1;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.schedulers.Schedulers;

@ActivityScope
public class TalentPresenter extends BasePresenter<TalentContract.Model, TalentContract.TalentView> {
    /**
     * One page counter serves both loadTalents and loadComments. Each resets it to 1 on refresh
     * and advances it after a successful batch, so using both lists moves the same counter.
     */
    private int page = 1;
    /**
     * Compressed copy made by uploadImage, deleted in both the success and the error handler of
     * that upload. It is only reassigned when compression reports success, otherwise it keeps its
     * earlier value.
     */
    File compressedFile = null;
    /**
     * Passed as both size arguments to ImageUtils.saveBitmapScaled in uploadImage.
     */
    private int compressSize = 800;
    /**
     * Accumulates messages across loadMyShares pages. A refresh there, and also a refresh in
     * loadTalents, clears it before new items are added.
     */
    private List<TalentListEntity.Message> shareMessages = new ArrayList<>();
    /**
     * Comments gathered by loadComments: cleared on refresh and appended after each successful
     * page.
     */
    private List<NoteReplyList> commentList = new ArrayList<>();
    /**
     * Follow list paging. followPage is the page last asked for and followTotalPage the server's
     * page count, and loadFollowList overwrites both from each accepted reply. Starting at 0 and 1
     * lets the first load-more step to page 1 and pass the bound check.
     */
    private int followPage = 0;
    private int followTotalPage = 1;
    /**
     * Same scheme as the follow pair, used by loadTalentList.
     */
    private int fansPage = 0;
    private int fansTotalPage = 1;
    /**
     * Page size that loadMoreTalents passes to loadComments.
     */
    private int pageSize = 10;
    /**
     * Handed to every NetworkSubscriber built here except the one in uploadPictures, which takes
     * its hub from the app component. onDestroy clears it.
     */
    private RequestErrorHub errorHandler;
    /**
     * Only saveUserInfo uses this model; every other request goes through mModel or a direct
     * OkHttp call.
     */
    @Inject
    MemberModel service;

    /**
     * The model and the view go to BasePresenter, which this code reads back as mModel and
     * mRootView. The error hub is kept here so the subscribers can use it.
     */
    @Inject
    public TalentPresenter(TalentContract.Model model, TalentContract.TalentView rootView, RequestErrorHub errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * rows and pageSize go to fetchTalentList together with the current page; a refresh first
     * resets page to 1. Results reach the view through showTalentDataList with the refresh flag,
     * so the view can replace its items or append to them.
     */
    public void loadTalents(int rows, int pageSize, boolean pullToRefresh) {
        if (pullToRefresh) {
            page = 1;
        }
        // The io subscribeOn nearest the source decides where the fetch runs. The mainThread
        // subscribeOn further down decides where doOnSubscribe's showLoading runs, and observeOn
        // moves the map and the subscriber onto the RxSchedulers.mainThread() scheduler. Errors
        // pass through RetryWithDelay(3, 20) before they reach the subscriber.
        addSubscrebe(mModel.fetchTalentList(rows, pageSize, null, page, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 20))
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
                .map(new Func1() {
                    @Override
                    public Object call(Object talentListData) {
                        TalentListEntity talentListEntity = (TalentListEntity) talentListData;
                        return extractTalentList(talentListEntity);
                    }

                    // A failed result becomes a ResultException carrying desc, which ends the
                    // stream in onError. Otherwise the page's list is handed on unchanged.
                    List<TalentListData> extractTalentList(TalentListEntity talentListEntity) {
                        if (!talentListEntity.isSuccess()) {
                            throw new ResultException(talentListEntity.desc);
                        }
                        return talentListEntity.getBody().getPage().getList();
                    }
                })
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .subscribe(new NetworkSubscriber<List<TalentListData>>(errorHandler) {
                    @Override
                    public void onNext(List<TalentListData> messages) {
                        handleTalentList(messages);
                    }

                    // A failed refresh switches the view to its error state, while a failed
                    // load-more only pauses load-more, so the items already shown stay. The
                    // message appears only when the exception has text. page is not advanced, so
                    // the next attempt asks for the same page again.
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentView) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            }
                            if (pullToRefresh) {
                                mRootView.showErrorState();
                            } else {
                                ((TalentContract.TalentView) mRootView).pauseLoadMore();
                            }
                        }
                        super.onError(e);
                    }

                    // page advances only here, after a successful batch. Example: a refresh sets
                    // page to 1, the reply arrives and page becomes 2, so the next call with
                    // pullToRefresh false asks for page 2.
                    public void handleTalentList(List<TalentListData> talentListDatas) {
                        mRootView.hideLoading();
                        page++;
                        if (pullToRefresh) {
                            shareMessages.clear();
                        }
                        if (mRootView instanceof TalentContract.TalentView) {
                            mRootView.showTalentDataList(talentListDatas, pullToRefresh);
                        }
                    }
                }));
    }

    /**
     * The hub is cleared after the base teardown, so any subscriber created after this point gets
     * a null hub.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

    /**
     * Loads a talent's comments one page at a time. The page argument is not read: the request
     * uses the shared page field, which is reset to 1 on refresh and advanced in handleComments.
     */
    public void loadComments(boolean pullToRefresh, int page, int pageSize, String talentSid) {
        if (pullToRefresh) {
            this.page = 1;
        }
        // Unlike loadTalents, this chain has no LifecycleTransformer step.
        addSubscrebe(mModel.fetchComments(talentSid, this.page, pageSize, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 20))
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
                .map(new Func1() {
                    @Override
                    public Object call(Object commentListEntity) {
                        CommentListEntity entity = (CommentListEntity) commentListEntity;
                        return extractComments(entity);
                    }

                    // When desc is empty a fixed retry message is used instead, so a failed result
                    // still carries text into onError.
                    List<NoteReplyList> extractComments(CommentListEntity commentListEntity) {
                        if (!commentListEntity.isSuccess()) {
                            mRootView.hideLoading();
                            if (!TextUtils.isEmpty(commentListEntity.desc)) {
                                throw new ResultException(commentListEntity.desc);
                            } else {
                                throw new ResultException("请求失败，稍后重试");
                            }
                        }
                        return commentListEntity.getBody().getPage().getList();
                    }
                })
                .subscribe(new NetworkSubscriber<List<NoteReplyList>>(errorHandler) {
                    @Override
                    public void onNext(List<NoteReplyList> messages) {
                        handleComments(messages);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentView) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                mRootView.showMessage("请求失败，稍后重试");
                            }
                            if (pullToRefresh) {
                                mRootView.showErrorState();
                            } else {
                                ((TalentContract.TalentView) mRootView).pauseLoadMore();
                            }
                        }
                        super.onError(e);
                    }

                    // commentList keeps every page, but only the new batch goes to
                    // showNoteReplies, and the view uses the refresh flag to replace or append.
                    // Example: pages of 10 and then 4 comments leave 14 in commentList, while the
                    // view receives 10 and then 4.
                    public void handleComments(List<NoteReplyList> messages) {
                        TalentPresenter.this.page++;
                        if (pullToRefresh) {
                            commentList.clear();
                        }
                        commentList.addAll(messages);
                        if (mRootView instanceof TalentContract.TalentView) {
                            mRootView.showNoteReplies(messages, pullToRefresh);
                        }
                    }
                }));
    }

    /**
     * Posts a comment on inviatationSid from memberSid, aimed at toMemberSid. The returned entity
     * is not shown; on success the view only gets hideLoading and onEmptyData.
     */
    public void submitComment(String inviatationSid, String memberSid, String commentText, String toMemberSid) {
        addSubscrebe(mModel.postComment(inviatationSid, memberSid, commentText, toMemberSid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 20))
                .subscribeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.mainThread())
                .map(new Func1() {
                    @Override
                    public Object call(Object commentResultEntity) {
                        CommentResultEntity entity = (CommentResultEntity) commentResultEntity;
                        return extractCommentResult(entity);
                    }

                    CommentResultEntity.BodyBean.EntityBean extractCommentResult(CommentResultEntity commentResultEntity) {
                        if (!commentResultEntity.isSuccess()) {
                            if (!TextUtils.isEmpty(commentResultEntity.desc)) {
                                throw new ResultException(commentResultEntity.desc);
                            } else {
                                throw new ResultException("评论失败,时候重试");
                            }
                        }
                        CommentResultEntity.BodyBean bodyBean = commentResultEntity.getBody();
                        return bodyBean.getEntity();
                    }
                })
                .subscribe(new NetworkSubscriber<CommentResultEntity.BodyBean.EntityBean>(errorHandler) {
                    @Override
                    public void onNext(CommentResultEntity.BodyBean.EntityBean entityBean) {
                        handleCommentResult(entityBean);
                    }

                    // onStart runs when subscribe is called, before the request goes out. The
                    // spinner is shown only when AppLike.isNetConn is set, and both the success
                    // and the error handler hide it again.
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
                            mRootView.showMessage("评论失败,稍后重试");
                        }
                    }

                    // The comment entity passed in is not read; success is signalled to the view
                    // only through onEmptyData.
                    public void handleCommentResult(CommentResultEntity.BodyBean.EntityBean entityBean) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentView) {
                            mRootView.onEmptyData();
                        }
                    }
                }));
    }

    /**
     * Fetches one talent's detail for memberSid and hands the TalentListData entity to
     * showTalentDetail. On a failed result with an empty desc, a fixed detail-failure message is
     * used instead.
     */
    public void loadTalentDetail(String talentSid, String memberSid) {
        addSubscrebe(mModel.fetchTalentDetail(talentSid, memberSid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 20))
                .subscribeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.mainThread())
                .map(new Func1() {
                    @Override
                    public Object call(Object talentDetailEntity) {
                        TalentDetailEntity entity = (TalentDetailEntity) talentDetailEntity;
                        return extractTalentDetail(entity);
                    }

                    // This entity exposes success, body and entity as fields rather than getters.
                    TalentListData extractTalentDetail(TalentDetailEntity talentDetailEntity) {
                        if (!talentDetailEntity.success) {
                            if (!TextUtils.isEmpty(talentDetailEntity.desc)) {
                                throw new ResultException(talentDetailEntity.desc);
                            } else {
                                throw new ResultException("获取详情失败,稍后重试");
                            }
                        }
                        return talentDetailEntity.body.entity;
                    }
                })
                .subscribe(new NetworkSubscriber<TalentListData>(errorHandler) {
                    @Override
                    public void onNext(TalentListData talentListData) {
                        handleTalentDetail(talentListData);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    // Here super.onError runs first, then the spinner is hidden and the message
                    // shown, which is the reverse of the order in the list loaders.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        } else {
                            mRootView.showMessage("获取详情失败,稍后重试");
                        }
                    }

                    public void handleTalentDetail(TalentListData messages) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentView) {
                            mRootView.showTalentDetail(messages);
                        }
                    }
                }));
    }

    /**
     * Loads the shares for the cached user's memberSid with a direct OkHttp POST to
     * TALENT_LIST_URL, paged by sharePage and capped by shareTotalPage. uiHandler must run on the
     * thread that owns the views, because both callbacks post their view work to it.
     */
    public void loadMyShares(String ownerId, Map<String, String> headers, boolean pullToRefresh, Handler uiHandler) {
        if (pullToRefresh) {
            sharePage = 1;
        } else {
            sharePage++;
            // shareTotalPage is taken from the server's reply, so load-more stops once it goes past
            // the last page.
            if (shareTotalPage < sharePage) {
                // Example: with shareTotalPage 3 and page 3 already shown, load-more raises
                // sharePage to 4, and 3 < 4 ends load-more here without a request.
                mRootView.finishLoadMore(false);
                return;
            }
        }
        // A new client is built for each call. The body carries pageNo and the cached user's
        // memberSid, so a cached user must be present here; loadFollowList and loadTalentList
        // check for one first.
        OkHttpClient client = new OkHttpClient();
        RequestParams.Builder builder = RequestParams.builder().
                put("pageNo", sharePage)
                .put("memberSid", UserCache.getCachedUser().getMemberSid());
        // Each header entry is added as a request parameter after pageNo and memberSid; a null map
        // adds nothing.
        if (headers != null) {
            for (String key : headers.keySet()) {
                builder.put(key, headers.get(key));
            }
        }
        RequestBody body = builder.build();
        Log.e("dbg", "--------我的分享---------");

        client.newCall(new Request.Builder()
                .url(ApiConstants.TALENT_LIST_URL)
                .post(body)
                .build())
                .enqueue(new Callback() {
                    // A network failure shows a message and hides the spinner. A refresh then
                    // shows the error state, while a load-more only pauses, which keeps the loaded
                    // items.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.showMessage("获取我的分享失败");
                                mRootView.hideLoading();
                                if (mRootView instanceof TalentContract.TalentView) {
                                    if (pullToRefresh) {
                                        mRootView.showErrorState();
                                    } else {
                                        mRootView.pauseLoadMore();
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on OkHttp's thread; only the parsing and the view work
                        // after it run through uiHandler.
                        final String responseBody = response.body().string();
                        Log.e("dbg", "------我的分享----------" + responseBody);
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.hideLoading();
                                Gson gson = new Gson();
                                TalentListEntity shareEntity = gson.fromJson(responseBody, TalentListEntity.class);
                                // Only a reply whose errorMessage equals "成功" and whose
                                // data.success is set updates the list. Any other reply just hides
                                // the spinner.
                                if (shareEntity != null && shareEntity.errorMessage.equals("成功") && shareEntity.data.success) {
                                    mRootView.hideLoading();
                                    if (pullToRefresh) shareMessages.clear();
                                    // When the reply lacks the list at any level, the view gets an
                                    // empty list with the refresh flag instead.
                                    if (shareEntity.data != null && shareEntity.data.body != null && shareEntity.data.body.data != null
                                            && shareEntity.data.body.data.list != null) {
                                        // The server's totalPage replaces the bound that the next
                                        // load-more checks. The new page is appended to
                                        // shareMessages, so showShareList receives the full
                                        // accumulated list rather than just this page, and only a
                                        // TalentShareActivity view receives it.
                                        shareTotalPage = shareEntity.data.body.data.totalPage;
                                        shareMessages.addAll(shareEntity.data.body.data.list);
                                        if (mRootView instanceof TalentShareActivity) {
                                            ((TalentShareActivity) mRootView).showShareList(shareMessages, pullToRefresh);
                                        }
                                    } else {
                                        ((TalentShareActivity) mRootView).showShareList(new ArrayList<TalentListEntity.Message>(), pullToRefresh);
                                    }
                                }
                            }
                        });
                    }
                });

    }

    /**
     * Share paging state: sharePage is the page last requested and shareTotalPage the server's
     * count from the latest accepted reply.
     */
    int sharePage = 1;
    int shareTotalPage = 1;


    /**
     * Loads the follow list with a direct POST to FOLLOW_LIST_URL. rows and pageSize are not sent;
     * the page comes from followPage. Stepping past followTotalPage ends load-more without a
     * request.
     */
    public void loadFollowList(int rows, int pageSize, Map<String, String> headers, boolean pullToRefresh) {
        if (pullToRefresh) {
            followPage = 1;
        } else {
            followPage++;
            if (followTotalPage < followPage) {
                mRootView.finishLoadMore(false);
                return;
            }
        }
        OkHttpClient client = new OkHttpClient();
        // The request needs a cached user with a memberSid. Without one, the view shows a login
        // prompt and nothing is sent.
        if (UserCache.getCachedUser() != null && UserCache.getCachedUser().getMemberSid() != null) {
            RequestParams.Builder builder = RequestParams.builder().
                    put("pageNo", followPage)
                    .put("memberSid", UserCache.getCachedUser().getMemberSid());

            if (headers != null) {
                for (String key : headers.keySet()) {
                    builder.put(key, headers.get(key));
                }
            }
            RequestBody body = builder.build();
            Log.e("dbg", "----------关注-------------");

            client.newCall(new Request.Builder()
                    .url(ApiConstants.FOLLOW_LIST_URL)
                    .post(body)
                    .build())
                    .enqueue(new Callback() {
                        // onResponse touches mRootView on the OkHttp thread; the list screen posts
                        // its own view work to the UI thread.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // OkHttp answers on its own thread; the message and the views are the main thread's.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    mRootView.showMessage("获取达人信息失败");
                                    mRootView.hideLoading();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final String responseBody = response.body().string();
                            Log.e("dbg", "----------关注-------------" + responseBody);
                            Gson gson = new Gson();
                            TalentListEntity shareEntity = gson.fromJson(responseBody, TalentListEntity.class);
                            // A reply passes only when errorMessage equals "成功" and data.success
                            // is set. Other replies, and views that are not a TalentListFragment,
                            // get no list callback.
                            if (shareEntity.errorMessage.equals("成功") && shareEntity.data.success) {
                                if (mRootView instanceof TalentListFragment) {
                                    // The page counters are taken from the server, so followPage
                                    // becomes whatever page the server reports. Example: after a
                                    // refresh the reply gives currPage 1 and totalPage 2.
                                    // Load-more then asks for page 2, and the load-more after that
                                    // raises followPage to 3 and stops at the bound check.
                                    followPage = shareEntity.data.body.data.currPage;
                                    followTotalPage = shareEntity.data.body.data.totalPage;
                                    ((TalentListFragment) mRootView).showTalentList(shareEntity.data.body.data.list, pullToRefresh);
                                }
                            }
                        }
                    });
        } else {
            mRootView.showMessage("请登录");
        }
    }

    /**
     * Loads the talent list with status 1 through a direct POST to TALENT_LIST_URL, paged by
     * fansPage and fansTotalPage. Unlike loadFollowList, it checks for a cached user with a
     * memberSid before changing the page counter.
     */
    public void loadTalentList(int rows, int pageSize, Map<String, String> headers, boolean pullToRefresh) {
        if (UserCache.getCachedUser() == null || UserCache.getCachedUser().getMemberSid() == null) {
            mRootView.showMessage("请登录");
            return;
        }
        if (pullToRefresh) {
            fansPage = 1;
        } else {
            fansPage++;
            if (fansTotalPage < fansPage) {
                mRootView.finishLoadMore(false);
                return;
            }
        }
        OkHttpClient client = new OkHttpClient();
        // Same parameters as loadMyShares plus status "1"; the header entries are added after
        // them.
        RequestParams.Builder builder = RequestParams.builder().
                put("pageNo", fansPage)
                .put("memberSid", UserCache.getCachedUser().getMemberSid()).put("status", "1");
        if (headers != null) {
            for (String key : headers.keySet()) {
                builder.put(key, headers.get(key));
            }
        }
        RequestBody body = builder.build();
        Log.e("dbg", "----------00-------------" + body.toString());
        client.newCall(new Request.Builder()
                .url(ApiConstants.TALENT_LIST_URL)
                .post(body)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp answers on its own thread; the message and the views are the main thread's.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.showMessage("获取达人信息失败");
                                mRootView.hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String responseBody = response.body().string();
                        Gson gson = new Gson();
                        TalentListEntity shareEntity = gson.fromJson(responseBody, TalentListEntity.class);
                        // Only a reply with errorMessage "成功" and data.success set is delivered.
                        // Each accepted view type copies currPage and totalPage back into the
                        // counters before it shows the list.
                        if (shareEntity.errorMessage.equals("成功") && shareEntity.data.success) {
                            if (mRootView instanceof TalentListFragment) {
                                // Example: a reply with currPage 2 and totalPage 2 sets fansPage
                                // to 2, so the next load-more raises it to 3 and stops without a
                                // request.
                                fansPage = shareEntity.data.body.data.currPage;
                                fansTotalPage = shareEntity.data.body.data.totalPage;
                                ((TalentListFragment) mRootView).showTalentList(shareEntity.data.body.data.list, pullToRefresh);
                            } else if (mRootView instanceof SearchTalentActivity) {
                                // A SearchTalentActivity view gets the same paging update but
                                // through showTalents. Other view types receive nothing and leave
                                // the counters unchanged.
                                fansPage = shareEntity.data.body.data.currPage;
                                fansTotalPage = shareEntity.data.body.data.totalPage;
                                ((SearchTalentActivity) mRootView).showTalents(shareEntity.data.body.data.list, pullToRefresh);
                            }
                        }
                    }
                });
    }

    /**
     * Starts the comment list over for talentSid. The 1 passed as page is not read by
     * loadComments, which resets the shared page field itself.
     */
    public void refreshTalents(String talentSid, int pageSize) {
        loadComments(true, 1, pageSize, talentSid);
    }

    /**
     * Fetches the next comment page using the shared page field and the fixed page size of 10.
     */
    public void loadMoreTalents(String talentSid) {
        loadComments(false, page, pageSize, talentSid);
    }

    /**
     * Compresses one picture and uploads it as a multipart part. On success it publishes the
     * talent post through publishTalent with the returned picture names. An empty path stops with
     * a message before any work is done.
     */
    public void uploadImage(String talentSid, String imagePath, String content, Activity context) {
        if (TextUtils.isEmpty(imagePath)) {
            mRootView.showMessage("图片解析失败，请重新选择");
            return;
        }
        imagePath = imagePath.replace("file://", "");
        long timestamp = System.currentTimeMillis();
        // The name passed here is rebuilt under AppStorage.storageDir on the next lines, so both
        // must stay in step. Example: timestamp 123 gives image_123.jpg in both places.
        boolean compressSuccess = ImageUtils.saveBitmapScaled(null, imagePath, context, compressSize, compressSize, "image_" + timestamp + ".jpg", 600.0F);
        if (compressSuccess) {
            compressedFile = new File(AppStorage.storageDir.getAbsolutePath() + "/image_" + timestamp + ".jpg");
        }
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
        // The file goes out in the form field uploadFile, with the compressed file's name as the
        // part's filename.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("uploadFile", compressedFile.getName(), requestBody);

        addSubscrebe(mModel.uploadImage(filePart)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 20))
                .subscribeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.mainThread())
                .map(new Func1() {
                    @Override
                    public Object call(Object uploadImageBean) {
                        UploadImageEntity entity = (UploadImageEntity) uploadImageBean;
                        return extractUploadedImage(entity);
                    }

                    // A failed upload is reported with the fixed upload-failure message whatever
                    // desc holds, and the spinner is hidden before the throw.
                    UploadImageEntity.BodyBean.EntityBean extractUploadedImage(UploadImageEntity uploadImageBean) {
                        if (!uploadImageBean.isSuccess()) {
                            mRootView.hideLoading();
                            throw new ResultException("上传图片失败,稍后重试");
                        }
                        UploadImageEntity.BodyBean bodyBean = uploadImageBean.getBody();
                        return bodyBean.getEntity();
                    }
                })
                .subscribe(new NetworkSubscriber<UploadImageEntity.BodyBean.EntityBean>(errorHandler) {
                    @Override
                    public void onNext(UploadImageEntity.BodyBean.EntityBean uploadImageBean) {
                        handleUploadedImage(uploadImageBean);
                    }

                    // The compressed copy is removed on failure as well, so this attempt leaves no
                    // temp file; a failed delete is only logged.
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        boolean isDeleted = compressedFile.delete();
                        if (!isDeleted) {
                            DebugLog.log("CompressPicAsyncTask", String.format("Couldn't remove compress file in path: %s", compressedFile.getAbsolutePath()));
                        }
                        if (mRootView instanceof TalentContract.TalentView) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                mRootView.showMessage("上传图片失败,稍后重试");
                            }
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    // The temp file is deleted first, then the publish is chained: pictureName
                    // goes in as the url and smallPicture as rawPic.
                    public void handleUploadedImage(UploadImageEntity.BodyBean.EntityBean uploadImageBean) {
                        boolean isDeleted = compressedFile.delete();
                        if (!isDeleted) {
                            DebugLog.log("CompressPicAsyncTask", String.format("Couldn't remove compress file in path: %s", compressedFile.getAbsolutePath()));
                        }
                        if (mRootView instanceof TalentContract.TalentView) {
                            publishTalent(talentSid, uploadImageBean.getPictureName(), uploadImageBean.getSmallPicture(), content);
                        }
                    }
                }));
    }

    /**
     * Sends a text post with one picture. Bracketed tokens are stripped from content first.
     * talentSid selects the fallback error text: one message when it is set and another when it is
     * empty.
     */
    public void publishTalent(String talentSid, String url, String rawPic, String content) {
        // strip "[...]" placeholders from the text
        StringBuilder textBuilder = new StringBuilder(content.toString());
        if (!TextUtils.isEmpty(textBuilder)) {
            // Example: "Hi[a]there[b]" first finds a and removes "[a]", giving "Hithere[b]", then
            // finds b and ends as "Hithere". Pattern.quote makes each token literal, so "[a.b]"
            // removes only that exact text. A repeated token such as "[x][x]" is fully removed by
            // the first replaceAll, and the second match replaces nothing.
            Pattern pattern = Pattern.compile("\\[(.*?)\\]");
            Matcher matcher = pattern.matcher(textBuilder);
            while (matcher.find()) {
                // Every pass builds a new StringBuilder, but the matcher keeps scanning the
                // original text, so each token found there is removed from the latest copy.
                textBuilder = new StringBuilder(textBuilder.toString().replaceAll("\\[" + Pattern.quote(matcher.group(1)) + "\\]", ""));
            }
        }
        String contentText;
        // Content that is empty, or becomes empty after stripping, is sent as an empty string.
        if (TextUtils.isEmpty(textBuilder)) {
            contentText = "";
        } else {
            contentText = textBuilder.toString();
        }
        addSubscrebe(mModel.publishTalentWithPictures(talentSid, url, rawPic, contentText)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 20))
                .subscribeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.mainThread())
                .map(new Func1() {
                    @Override
                    public Object call(Object publishTalentBean) {
                        PublishTalentEntity entity = (PublishTalentEntity) publishTalentBean;
                        return extractSid(entity);
                    }

                    // A failed publish hides the spinner and throws with desc. On success the new
                    // post's sid goes on to handlePublished.
                    Integer extractSid(PublishTalentEntity publishTalentBean) {
                        if (!publishTalentBean.isSuccess()) {
                            mRootView.hideLoading();
                            throw new ResultException(publishTalentBean.desc);
                        }
                        return publishTalentBean.getBody().getEntity().getSid();
                    }
                })
                .subscribe(new NetworkSubscriber<Integer>(errorHandler) {
                    @Override
                    public void onNext(Integer sid) {
                        handlePublished(sid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentView) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                if (!TextUtils.isEmpty(talentSid)) {
                                    mRootView.showMessage("修改失败,稍后重试");
                                } else {
                                    mRootView.showMessage("发布失败,稍后重试");
                                }
                            }
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    // The new sid reaches the view through showCount, and the spinner is hidden
                    // after that.
                    public void handlePublished(Integer sid) {
                        if (mRootView instanceof TalentContract.TalentView) {
                            mRootView.showCount(sid);
                            mRootView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * Sends a praise for talentSid by memberSid through mModel.praiseTalent. A reply counts as
     * success only when its errorMessage equals "成功". The view then gets updatePraiseState with 0
     * as the first argument, where updateFollowStatus passes 1.
     */
    public void praise(Context context, int position, String talentSid, String memberSid) {
        addSubscrebe(mModel.praiseTalent(context, memberSid, talentSid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 20))
                .subscribeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.mainThread())
                .map(new Func1() {
                    @Override
                    public Object call(Object praiseResultEntity) {
                        PraiseResultEntity entity = (PraiseResultEntity) praiseResultEntity;
                        return checkPraiseResult(entity);
                    }

                    // A reply that is not a success throws with desc, or with a fixed
                    // praise-failure message when desc is empty. The next map repeats the same
                    // check on the same entity.
                    PraiseResultEntity checkPraiseResult(PraiseResultEntity praiseResultEntity) {
                        if (!praiseResultEntity.errorMessage.equals("成功")) {
                            if (!TextUtils.isEmpty(praiseResultEntity.desc)) {
                                throw new ResultException(praiseResultEntity.desc);
                            } else {
                                throw new ResultException("点赞失败,稍后重试");
                            }
                        }
                        return praiseResultEntity;
                    }
                })
                .map(new Func1() {
                    @Override
                    public Object call(Object praiseResultEntity) {
                        PraiseResultEntity entity = (PraiseResultEntity) praiseResultEntity;
                        return checkPraiseResult(entity);
                    }

                    PraiseResultEntity checkPraiseResult(PraiseResultEntity praiseResultEntity) {
                        if (!praiseResultEntity.errorMessage.equals("成功")) {
                            if (!TextUtils.isEmpty(praiseResultEntity.desc)) {
                                throw new ResultException(praiseResultEntity.desc);
                            } else {
                                throw new ResultException("点赞失败,稍后重试");
                            }
                        }
                        return praiseResultEntity;
                    }
                })
                .subscribe(new NetworkSubscriber<PraiseResultEntity>(errorHandler) {

                    @Override
                    public void onNext(PraiseResultEntity praiseResultEntity) {
                        handlePraise(praiseResultEntity);
                    }

                    // Unlike the other Rx loaders, this one shows the spinner without checking
                    // AppLike.isNetConn.
                    @Override
                    public void onStart() {
                        super.onStart();
                        mRootView.showLoading();
                    }

                    // On failure the view gets refreshAdapter(0), and then the error text or the
                    // fixed fallback is shown.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentView) {
                            ((TalentContract.TalentView) mRootView).refreshAdapter(0);
                        }
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        } else {
                            mRootView.showMessage("点赞失败,稍后重试");
                        }
                    }

                    // Entities that reach this point have already passed the "成功" check in both
                    // map steps.
                    public void handlePraise(PraiseResultEntity praiseResultEntity) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentView) {
                            if (praiseResultEntity.errorMessage.equals("成功")) {
                                ((TalentContract.TalentView) mRootView).updatePraiseState(0, praiseResultEntity, talentSid);
                            } else {
                                ((TalentContract.TalentView) mRootView).refreshAdapter(0);
                                mRootView.showMessage("点赞失败,稍后重试");
                            }
                        }
                    }
                }));
    }

    /**
     * Changes the follow state for guideNo with a direct POST carrying status, guideNo and the
     * cached user's memberSid, so a cached user must exist. Results run on the main looper of the
     * given context. position is copied into the reply entity that goes to updatePraiseState.
     */
    public void updateFollowStatus(Context context, int position, String guideNo, String status) {
        mRootView.showLoading();
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestParams.builder()
                .put("status", status)
                .put("guideNo", guideNo)
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .build();

        client.newCall(new Request.Builder()
                .url(ApiConstants.UPDATE_FOLLOW_STATUS_URL)
                .post(body)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failure only hides the spinner; no message is shown.
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        final String responseBody = response.body().string();
                        // hideLoading and the update after it are posted to the main looper.
                        final Gson gson = new Gson();
                        // Parsing happens on OkHttp's thread. A reply that Gson turns into null,
                        // such as an empty body, leads to the follow-failure message.
                        final PraiseResultEntity entity = gson.fromJson(responseBody, PraiseResultEntity.class);
                        Looper mainLooper = context.getMainLooper();
                        Handler handler = new Handler(mainLooper);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.hideLoading();
                                if (entity != null && entity.errorMessage.equals("成功")) {
                                    // position travels on the entity. The first argument 1 and
                                    // guideNo mark this as a follow update rather than a praise
                                    // update.
                                    entity.position = position;
                                    ((TalentContract.TalentView) mRootView).updatePraiseState(1, entity, guideNo);
                                } else {
                                    ((TalentContract.TalentView) mRootView).showMessage("关注失败,稍后重试");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Deletes an invitation by posting invitationSid, status "2" and guideNo. The reply is read as
     * a BrandDetailWrapper only for its message. On "成功" the view gets onDeleteSuccess; any other
     * reply shows nothing.
     */
    public void deleteInvitation(String invitationSid, String guideNo) {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestParams.builder()
                .put("invitationSid", invitationSid)
                .put("status", "2")
                .put("guideNo", guideNo)
                .build();

        client.newCall(new Request.Builder()
                .url(ApiConstants.DELETE_INVITATION_URL)
                .post(body)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp answers on its own thread; the message and the views are the main thread's.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.showMessage("删除失败");
                                mRootView.hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String responseBody = response.body().string();
                        Log.e("dbg", responseBody);
                        Gson gson = new Gson();
                        BrandDetailWrapper w = gson.fromJson(responseBody, BrandDetailWrapper.class);
                        String result = w.getMessage().toString();
                        if (!result.equals("成功")) {
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // "" + invitationSid passes the sid as a string, so a null sid
                                // arrives as "null".
                                if (mRootView instanceof TalentContract.TalentView) {
                                    ((TalentContract.TalentView) mRootView).onDeleteSuccess("" + invitationSid);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds share data for one message. A GET to SHARE_INFO_URL returns a label whose value is
     * joined with the invitation id. On the main looper the view then receives a ShareEntity built
     * from that text, together with the first picture and the message content. Failures are
     * ignored, so the view gets no callback.
     */
    public void loadShareInfo(final Activity context, final TalentListEntity.Message message) {
        final OkHttpClient infoClient = new OkHttpClient();
        infoClient.newCall(new Request.Builder()
                .url(ApiConstants.SHARE_INFO_URL)
                .get()
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseBody = response.body().string();
                        Gson gson = new Gson();
                        final PublishShareLabel shareLabel = gson.fromJson(responseBody, PublishShareLabel.class);
                        // In this reply the status text is read from iconUrl. Anything other than
                        // "成功" ends the call without telling the view.
                        if (shareLabel.iconUrl.equals("成功")) {
                            Log.e("dbg", "share Url = " + responseBody + message.getInvitationId());

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    TalentShareEntity shareEntity = new TalentShareEntity();
                                    // The entity is built from value followed by the invitation
                                    // id. Example: value "p/" and id 42 give "p/42".
                                    TalentShareEntity.ShareEntity share = shareEntity.new ShareEntity(shareLabel.value + message.getInvitationId());
                                    // Uses the first picture when the message has one.
                                    if (message.getPicList() != null && !message.getPicList().isEmpty()) {
                                        share.rarPicture = (String) message.getPicList().get(0);
                                    }
                                    share.desc = message.getContent();
                                    ((TalentContract.TalentView) mRootView).showShareDetail(share);
                                }
                            });
                        }

                    }
                });
    }

    /**
     * Fetches shareUrl and only logs the body. The view is not touched, and failures are ignored.
     */
    public void fetchShareData(final Context context, String shareUrl) {
        final OkHttpClient infoClient = new OkHttpClient();
        infoClient.newCall(new Request.Builder()
                .url(shareUrl).get()
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseBody = response.body().string();
                        Gson gson = new Gson();
                        Log.e("dbg", "share data = " + responseBody);
                    }
                });
    }

    /**
     * Loads share details for inviatationSid for the logged-in user. Without a login it calls
     * ActivityStack.openLRD(context, 0) and sends no request.
     */
    public void loadShareEntity(Activity context, String inviatationSid) {
        if (!UserCache.isLoggedIn()) {
            ActivityStack.openLRD(context, 0);
            return;
        }
        addSubscrebe(mModel.shareTalent(UserCache.getCachedUser().getMemberSid(), inviatationSid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 20))
                .subscribeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.mainThread())
                .map(new Func1() {
                    @Override
                    public Object call(Object talentShareEntity) {
                        TalentShareEntity shareEntity = (TalentShareEntity) talentShareEntity;
                        return extractShareEntity(shareEntity);
                    }

                    // Success is read from the success field, and the entity inside body goes to
                    // handleShareEntity unchanged.
                    TalentShareEntity.ShareEntity extractShareEntity(TalentShareEntity shareEntity) {
                        if (!shareEntity.success) {
                            mRootView.hideLoading();
                            throw new ResultException(shareEntity.desc);
                        }
                        TalentShareEntity.ShareEntity item = shareEntity.body.entity;
                        return item;
                    }
                })
                .subscribe(new NetworkSubscriber<TalentShareEntity.ShareEntity>(errorHandler) {
                    @Override
                    public void onNext(TalentShareEntity.ShareEntity shareEntity) {
                        handleShareEntity(shareEntity);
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
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentView) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                mRootView.showMessage("获取分享失败,稍后重试");
                            }
                        }
                        super.onError(e);
                    }

                    // The entity goes straight to showShareDetail, the same view call that
                    // loadShareInfo uses.
                    public void handleShareEntity(TalentShareEntity.ShareEntity shareEntity) {
                        mRootView.hideLoading();
                        ((TalentContract.TalentView) mRootView).showShareDetail(shareEntity);
                    }
                }));
    }

    /**
     * Sends account together with the cached user's profile, filling empty fields with defaults:
     * gender "1", and empty strings for birthdate, profession, income, idCard and address.
     * headPic, headPicMini and realName go through as they are, null included.
     */
    public void saveUserInfo(String account) {
        UserEntity user = UserCache.getCachedUser();
        final String sex = TextUtils.isEmpty(user.getGender()) ? "1" : user.getGender();
        // birthdate is held as epoch milliseconds in a string and sent as yyyy-MM-dd. A
        // non-numeric value makes Long.parseLong throw before any request is made.
        String birthdate = TextUtils.isEmpty(user.getBirthdate()) ? "" : formatBirthdate(new Date(Long.parseLong(user.getBirthdate())));
        String profession = TextUtils.isEmpty(user.profession) ? "" : user.profession;
        String personIncome = TextUtils.isEmpty(user.income) ? "" : user.income;
        String idCardNo = TextUtils.isEmpty(user.idCard) ? "" : user.idCard;
        String memberAddress = TextUtils.isEmpty(user.getMemberAddress()) ? "" : user.getMemberAddress();
        String headPic = user.headPic;
        String headPicMini = user.headPicMini;
        String realName = user.realName;

        // No subscribeOn or observeOn is applied here, so the threading is whatever
        // service.saveUserInfo provides. The stream is bound to the view's lifecycle.
        addSubscrebe(service.saveUserInfo(account, sex, birthdate, profession, personIncome, idCardNo,
                memberAddress, headPic, headPicMini, realName)
                .compose(LifecycleTransformer.<SaveUserInfoEntity>bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber<SaveUserInfoEntity>(errorHandler) {
                    @Override
                    public void onNext(SaveUserInfoEntity baseResp) {
                        handleSaveUserInfo(baseResp);
                    }

                    // Only nickName is copied from the reply into the cached user before the view
                    // is told the refresh is done.
                    public void handleSaveUserInfo(SaveUserInfoEntity baseResp) {
                        mRootView.hideLoading();
                        UserCache.getCachedUser().nickName = baseResp.nickName;
                        ((TalentContract.TalentView) mRootView).onRefreshDone();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mRootView.hideLoading();
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            mRootView.showMessage(throwable.getMessage());
                        }
                    }

                    // On completion the spinner is hidden again, after onNext has already hidden
                    // it.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();
                    }
                }));
    }

    /**
     * Formats a Date as yyyy-MM-dd in the device's default time zone. A new SimpleDateFormat is
     * made for each call, so no instance is shared between threads.
     */
    public static String formatBirthdate(Date date) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            return df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If formatting throws, for example on a null date, the cached raw birthdate string is
        // returned instead.
        return UserCache.getCachedUser().getBirthdate();
    }

    /**
     * Uploads the chosen pictures, then publishes them with their labels. Entries whose picUrl is
     * "showAdd" are not pictures and are skipped. If list is empty, or no real picture remains,
     * the view asks for a picture and nothing is sent.
     */
    public void uploadPictures(final List<PicAndLabelEntity> list, final String content, final
    PublishShareBody post) {
        if (list.isEmpty()) {
            mRootView.showMessage("请选择图片");
            return;
        }

        List<String> picList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!"showAdd".equals(list.get(i).picUrl)) {
                picList.add(list.get(i).picUrl);
            }
        }
        if (picList.isEmpty()) {
            mRootView.showMessage("请选择图片");
            return;
        }
        mRootView.showLoading();
        // compressAndUpload receives only the real picture paths. Each upload result is checked
        // and mapped, and toList gathers them into one list, so a single failed upload sends the
        // whole batch to onError. This subscriber takes its error hub from the app component
        // rather than errorHandler.
        addSubscrebe(mModel.compressAndUpload(mRootView.getActivityContext(), picList)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 20))
                .subscribeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.mainThread())
                .map(new Func1() {
                    @Override
                    public Object call(Object uploadPictureEntity) {
                        UploadImageEntity entity = (UploadImageEntity) uploadPictureEntity;
                        return extractUploadedPicture(entity);
                    }

                    // A failed upload hides the spinner and throws with desc; a successful one
                    // yields the entity with the stored picture names.
                    UploadImageEntity.BodyBean.EntityBean extractUploadedPicture(UploadImageEntity uploadPictureEntity) {
                        if (!uploadPictureEntity.isSuccess()) {
                            mRootView.hideLoading();
                            throw new ResultException(uploadPictureEntity.desc);
                        }
                        UploadImageEntity.BodyBean bodyBean = uploadPictureEntity.getBody();
                        return bodyBean.getEntity();
                    }
                })
                .toList()
                .subscribe(new NetworkSubscriber<List<UploadImageEntity.BodyBean.EntityBean>>(AppLike.getAppComponent().provideRequestErrorHub()) {
                    @Override
                    public void onNext(List<UploadImageEntity.BodyBean.EntityBean> uploadPictureEntities) {
                        handleUploadedPictures(uploadPictureEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentView) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                mRootView.showMessage("上传图片失败,稍后重试");
                            }
                        }
                        deleteCompressedFiles();
                    }

                    // Temp files are removed before publishing. The uploaded entries must line up
                    // by index with the first entries of list.
                    public void handleUploadedPictures(List<UploadImageEntity.BodyBean.EntityBean> uploadPictureEntities) {
                        deleteCompressedFiles();
                        publishWithPictures(list, uploadPictureEntities, content, post);
                    }
                }));
    }

    /**
     * Deletes every compressed file the model recorded. A null or empty record does nothing, and a
     * failed delete is only logged.
     */
    private void deleteCompressedFiles() {
        if (mModel.getCompressedFiles() == null || mModel.getCompressedFiles().isEmpty())
            return;
        DebugLog.log("上传图片的大小===" + mModel.getCompressedFiles().size());
        for (File compressedFile : mModel.getCompressedFiles()) {
            boolean isDeleted = compressedFile.delete();
            if (!isDeleted) {
                DebugLog.log("CompressPicAsyncTask", String.format("Couldn't remove compress file in" +
                        " path: %s", compressedFile.getAbsolutePath()));
            }
        }
    }

    /**
     * Replaces local picture paths with the uploaded names, turns each picture and its tags into
     * InvitationPictureListEntity objects, serialises them to JSON and publishes them with the
     * stripped text. The bracket stripping works the same way as in publishTalent.
     */
    private void publishWithPictures(List<PicAndLabelEntity> list, List<UploadImageEntity
            .BodyBean.EntityBean> uploadPictureEntityList, String content, PublishShareBody post) {
        // Tag positions are divided by this width, and both the left and the top offset use it.
        int screenWidth = ScreenUtils.getScreenWidth(AppLike.getContext());
        StringBuilder textBuilder = new StringBuilder(content.toString());
        if (!TextUtils.isEmpty(textBuilder)) {
            Pattern pattern = Pattern.compile("\\[(.*?)\\]");
            Matcher matcher = pattern.matcher(textBuilder);
            while (matcher.find()) {
                textBuilder = new StringBuilder(textBuilder.toString().replaceAll("\\[" + Pattern.quote(matcher
                        .group(1)) + "\\]", ""));
            }
        }
        final String contentText;
        if (TextUtils.isEmpty(textBuilder)) {
            contentText = "";
        } else {
            contentText = textBuilder.toString();
        }
        // Upload results overwrite picUrl and smallPicture by index. Example: list [p1, p2,
        // showAdd] with two results replaces p1 and p2 and leaves showAdd, which the next loop
        // skips. The placeholder must therefore come after the real pictures.
        for (int i = 0; i < uploadPictureEntityList.size(); i++) {
            list.get(i).picUrl = uploadPictureEntityList.get(i).getPictureName();
            list.get(i).smallPicture = uploadPictureEntityList.get(i).getSmallPicture();
        }
        final List<InvitationPictureListEntity> invitationPictureListEntity = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            InvitationPictureListEntity listEntity = new InvitationPictureListEntity();
            // Only real pictures become entries; each carries its full-size name as picture and
            // its small name as rarPicture.
            if (!"showAdd".equals(list.get(i).picUrl)) {
                listEntity.picture = list.get(i).picUrl;
                listEntity.rarPicture = list.get(i).smallPicture;
                List<InvitationPictureLabelListEntity> invitationPictureLabelListEntity = new
                        ArrayList<>();
                // A picture without TagItem gets an empty label list, not null. Each tag records
                // its label name, the goodsNo and merchantNo of its bought item, a side, and its
                // offsets.
                if (list.get(i).TagItem != null) {
                    for (int j = 0; j < list.get(i).TagItem.size(); j++) {
                        InvitationPictureLabelListEntity labelListEntity = new
                                InvitationPictureLabelListEntity();
                        labelListEntity.label = list.get(i).TagItem.get(j).getName();
                        labelListEntity.productsid = list.get(i).TagItem.get(j).itemGoodsForBuyedEntity
                                .goodsNo;
                        labelListEntity.supplysid = list.get(i).TagItem.get(j).itemGoodsForBuyedEntity
                                .merchantNo;
                        //标签方向（1右,2左）
                        labelListEntity.orientation = list.get(i).TagItem.get(j).isLeft() ? 2 : 1;
                        // Each offset is stored as the string form of the position divided by the
                        // screen width; topoffset is divided by the width too, not by the height.
                        labelListEntity.leftoffset = String.valueOf(list.get(i).TagItem.get(j)
                                .positionleft / screenWidth);
                        labelListEntity.topoffset = String.valueOf(list.get(i).TagItem.get(j)
                                .positiontop / screenWidth);
                        invitationPictureLabelListEntity.add(labelListEntity);
                    }
                }

                listEntity.invitationPictureLabelList = invitationPictureLabelListEntity;
                invitationPictureListEntity.add(listEntity);
            }
        }
        List<File> files = new ArrayList<>();
        files.add(new File("name"));

        // The pictures with their labels go out as the invitationPictureList field.
        String shareJson = JsonUtils.toJson(invitationPictureListEntity);
        DebugLog.log("上传数据===" + shareJson);
        // This publishTalent on the model takes the stripped text and the picture JSON, unlike the
        // four-argument publishTalentWithPictures used for a single picture.
        addSubscrebe(mModel.publishTalent(contentText, shareJson)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 20))
                .subscribeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.mainThread())
                .map(new Func1() {
                    @Override
                    public Object call(Object publishTalentBean) {
                        PublishTalentEntity entity = (PublishTalentEntity) publishTalentBean;
                        return extractSid(entity);
                    }

                    Integer extractSid(PublishTalentEntity publishTalentBean) {
                        if (!publishTalentBean.isSuccess()) {
                            mRootView.hideLoading();
                            throw new ResultException(publishTalentBean.desc);
                        }
                        return publishTalentBean.getBody().getEntity().getSid();
                    }
                })
                .subscribe(new NetworkSubscriber<Integer>(errorHandler) {
                    @Override
                    public void onNext(Integer sid) {
                        handlePublished(sid);
                    }

                    // With a non-empty error text the view gets two messages: the fixed
                    // publish-failure text and then the error text. With no error text it gets
                    // only the fixed text.
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentView) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                ((TalentContract.TalentView) mRootView).showMessage("发布失败,稍后重试");
                                mRootView.showMessage(e.getMessage());
                            } else {
                                mRootView.showMessage("发布失败,稍后重试");
                            }
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    public void handlePublished(Integer sid) {
                        if (mRootView instanceof TalentContract.TalentView) {
                            mRootView.showCount(sid);
                            mRootView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * Loads a published post by invitationSid and hands the whole entity to showPublishResult.
     * There is no map or retry step, so the entity reaches the view without a success check.
     */
    public void loadPublishedTalent(String invitationSid) {
        addSubscrebe(mModel.fetchGuideTalents(invitationSid)
                .subscribeOn(Schedulers.io())
                .subscribeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<PublishTalentEntity>(errorHandler) {
                    @Override
                    public void onNext(PublishTalentEntity publishedTalentEntity) {
                        handlePublishedTalent(publishedTalentEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentView) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                mRootView.showMessage("发布失败,稍后重试");
                            }
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    // The spinner is hidden only when the view is a TalentView.
                    public void handlePublishedTalent(PublishTalentEntity entity) {
                        if (mRootView instanceof TalentContract.TalentView) {
                            mRootView.showPublishResult(entity);
                            mRootView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * Looks up a style number by sending kuanhao as proSku, rsid as supplySid and sshopsid as
     * shopSid. On "成功" the raw JSON goes to onDeleteSuccess, called on OkHttp's callback thread
     * because nothing is posted; other replies are dropped.
     */
    public void loadStyleNumber(String kuanhao, String rsid, String sshopsid) {
        final OkHttpClient infoClient = new OkHttpClient();

        RequestBody body = RequestParams.builder()
                .put("proSku", kuanhao)
                .put("supplySid", rsid)
                .put("shopSid", sshopsid)
                .build();

        infoClient.newCall(new Request.Builder()
                .url(ApiConstants.STYLE_NUMBER_URL)
                .post(body)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.showMessage("获取款号失败");
                                mRootView.hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        String responseBody = response.body().string();
                        Log.e("dbg  获取款号 ", responseBody);
                        Gson gson = new Gson();
                        BrandDetailWrapper w = gson.fromJson(responseBody, BrandDetailWrapper.class);
                        String result = w.getMessage().toString();
                        if (!result.equals("成功")) return;
                        mRootView.onDeleteSuccess(responseBody);
                    }
                });
    }

    /**
     * Fetches categories or brands for flag with a POST to CATEGORY_URL. The raw JSON is handed to
     * the view for parsing.
     */
    public void loadCategories(final String flag) {
        final OkHttpClient infoClient = new OkHttpClient();

        RequestBody body = RequestParams.builder()
                .put("flag", flag)
                .build();

        infoClient.newCall(new Request.Builder()
                .url(ApiConstants.CATEGORY_URL)
                .post(body)
                .build())
                .enqueue(new Callback() {
                    // A failure only hides the spinner; no message is shown.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        String responseBody = response.body().string();
                        Log.e("dbg  品类 品牌 ", "flag= " + flag + "----" + responseBody);
                        Gson gson = new Gson();
                        BrandDetailWrapper w = gson.fromJson(responseBody, BrandDetailWrapper.class);
                        String result = w.getMessage().toString();
                        if (!result.equals("成功")) return;
                        // flag "1" asks for categories and "2" for brands; any other flag is
                        // dropped. Only a SearchTalentActivity view receives them.
                        if (!(mRootView instanceof SearchTalentActivity)) return;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (flag.equals("1")) {
                                    ((SearchTalentActivity) mRootView).parseCategories(responseBody);
                                } else if (flag.equals("2")) {
                                    ((SearchTalentActivity) mRootView).parseBrands(responseBody);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Validates the style number against VALIDATE_TALENT_URL, sending sshopsid as proSku with
     * supplysid and shopsid, and then submits the form through submitTalent.
     */
    public void prepareTalentSubmit(final List<String> photos, final Map<String, String> map, final String sshopsid, String supplysid, String shopsid) {
        final OkHttpClient infoClient = new OkHttpClient();

        RequestBody body = RequestParams.builder()
                .put("proSku", sshopsid)
                .put("supplySid", supplysid)
                .put("shopSid", shopsid)
                .build();
        Log.e("dbg  kuanhao ", sshopsid + "--" + supplysid + "--" + shopsid);
        // The spinner shown here stays up through submitTalent, whose reply handlers hide it.
        mRootView.showLoading();
        infoClient.newCall(new Request.Builder()
                .url(ApiConstants.VALIDATE_TALENT_URL)
                .post(body)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.showMessage("提交失败");
                                mRootView.hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        String responseBody = response.body().string();
                        Gson gson = new Gson();
                        PublishTalentEntity w = gson.fromJson(responseBody, PublishTalentEntity.class);
                        String result = w.getErrorMessage().toString();
                        // A reply other than "成功" hides the spinner, shows the submit-failure
                        // message and stops before submitting.
                        if (!result.equals("成功")) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    mRootView.hideLoading();
                                    mRootView.showMessage("提交失败");
                                }
                            });
                            return;
                        }
                        // The first listed result supplies categoryName and categorySid. They are
                        // written into the caller's map and so become query fields in
                        // submitTalent.
                        PublishTalentEntity.Data.Message message = (PublishTalentEntity.Data.Message) w.getData().getResult().getList().get(0);
                        map.put("categoryName", message.categoryName);
                        map.put("categorySid", message.categorySid);

                        // submitTalent is started from OkHttp's callback thread. Its own request
                        // is asynchronous, and its reply is posted to the main looper.
                        submitTalent(photos, map, ApiConstants.SUBMIT_TALENT_URL);
                    }
                });
    }

    /**
     * Sends up to nine pictures as a multipart form to url, with the map fields and device data in
     * the query string. On "成功" the view gets showCount(99999); any other result text is shown as
     * the message, or a fixed one when the text is empty.
     */
    public void submitTalent(final List<String> photos, final Map<String, String> map, final String
            url) {
        if (photos.isEmpty()) {
            mRootView.showMessage("请选择图片");
            return;
        }
        final OkHttpClient infoClient = new OkHttpClient();

        StringBuilder builder = new StringBuilder();
        // The map fields go into the URL query string URL encoded; the device fields are added
        // as they are.
        builder.append("?");

        final MultipartBody.Builder body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // Example: a map with name "a b" and sku "7" gives "?name=a+b&sku=7&" before the device
        // fields, because URLEncoder turns a space into +. The pairs follow the map's iteration
        // order.
        for (String key : map.keySet()) {
            builder.append(encodeQueryValue(key) + "=");
            builder.append(encodeQueryValue(map.get(key)) + "&");
        }
        // The device fields end the query. versionNo comes last with no trailing &, so the query
        // string is complete.
        builder.append("os=0&");
        builder.append("deviceSn=" + AppVersionUtils.getDeviceSn(AppLike.getContext()) + "&");
        builder.append("appVersion=" + AppVersionUtils.getVersionName(AppLike.getContext()) + "&");
        builder.append("systemVersion=" + AppVersionUtils.getSystemVersion() + "&");
        builder.append("versionNo=" + String.valueOf(AppVersionUtils.getVersionNo(AppLike
                .getContext())));
        Log.e("dbg", builder.toString());

        // at most 9 pictures are sent
        int size = photos.size() < 9 ? photos.size() : 9;
        // The cap counts entries, not files: a "share_camera" entry among the first nine uses a
        // slot and adds nothing. Example: ten paths with one "share_camera" in the first nine send
        // eight files.
        for (int i = 0; i < size; i++) {
            String path = photos.get(i);
            if (path.equals("share_camera")) continue;
            File file = new File(path);
            Log.e("dbg", file.length() + "commit file lenght");

            // Every part uses the field name uploadFile, the full path as its filename and
            // image/png as its media type, whatever the file's real format.
            body.addFormDataPart("uploadFile", path, RequestBody.create(MediaType.parse("image/png"), file));
        }

        infoClient.newCall(new Request.Builder()
                .url(url + builder.toString())
                .post(body.build())
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.showMessage("提交失败");
                                mRootView.hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        String responseBody = response.body().string();
                        Log.e("dbg  json ", responseBody);
                        Gson gson = new Gson();
                        PublishTalentEntity w = gson.fromJson(responseBody, PublishTalentEntity.class);
                        String result = w.getErrorMessage().toString();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (result.equals("成功")) {
                                    ((TalentContract.TalentView) mRootView).showCount(99999);
                                    mRootView.hideLoading();
                                } else {
                                    mRootView.hideLoading();
                                    if (result.equals("请核对信息是否正确")) {

                                    }
                                    // The result text is used as the message, so the server's
                                    // wording reaches the view; an empty result falls back to the
                                    // fixed failure text.
                                    mRootView.showMessage(TextUtils.isEmpty(result) ? "提交失败" : result);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * URL-encodes a query key or value as UTF-8; a null becomes the text "null" through
     * String.valueOf. Java always supports UTF-8, and the catch returns the raw text unencoded.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Fetches color and size data with params as the POST body. The activity's runOnUiThread
     * carries both outcomes back, and a failure only hides the spinner.
     */
    public void loadColorAndSize(final BaseActivity activity, final HashMap<String, String> params) {
        mRootView.showLoading();
        final OkHttpClient client = new OkHttpClient();
        RequestParams.Builder builder = RequestParams.builder();
        // Each entry of params becomes one request parameter; no other fields are added.
        for (final String key : params.keySet()) {
            builder.put(key, params.get(key));
        }
        RequestBody body = builder.build();
        client.newCall(new Request.Builder()
                .url(ApiConstants.COLOR_SIZE_URL)
                .post(body)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        final String responseBody = response.body().string();
                        Gson gson = new Gson();
                        final ProductTreeBean productTreeBean = gson.fromJson(responseBody, ProductTreeBean.class);
                        Log.e("dbg", "color size==" + responseBody);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.hideLoading();
                                // Only a title of "A00000" lets the reply through; anything else
                                // shows a fixed message. The raw JSON is passed on, not the parsed
                                // bean.
                                if (productTreeBean.title.equals("A00000")) {
                                    Log.e("dbg", "colorAndSizeBean.code==" + productTreeBean.title);
                                    // A TalentShareActivity view publishes the share from the
                                    // JSON; any other view receives it through onDeleteSuccess.
                                    if (mRootView instanceof TalentShareActivity) {
                                        Log.e("dbg", "cTalentShareActivity========");
                                        ((TalentShareActivity) mRootView).publishShare(responseBody);
                                    } else {
                                        ((TalentContract.TalentView) mRootView).onDeleteSuccess(responseBody);
                                    }
                                } else {
                                    mRootView.showMessage("暂无库存");
                                }
                            }
                        });

                    }
                });
    }
}
