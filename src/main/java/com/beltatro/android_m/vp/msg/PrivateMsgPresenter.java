/*
 * Presenter for the private message screen: loadMessages posts the cached member sid, the current
 * page and the model's page size to the message list URL, turns an unsuccessful reply into an
 * error, and hands the list to the view; updateReadState sends one message to the model and then
 * posts an EventBus event. The page counter is the only state kept between calls and changes only
 * in onNext or on refresh.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.entity.MsgEntitys;
import com.beltatro.android_m.entity.MsgRead;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.exception.ResultException;

import app.di.ApiConstants;
import app.di.RequestParams;
import subscriber.NetworkSubscriber;
import app.holder.PrivateMsgHolder;
import app.injection.presenter.PrivateMsgModel;
import event.RequestErrorHub;
import mvp.BasePresenter;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import scheduler.RxSchedulers;
import util.LifecycleTransformer;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * Paged loading of the member's private messages, and marking them read. A failed first page
 * shows the error view, a failed later page pauses load-more.
 */
@ActivityScope
public class PrivateMsgPresenter extends BasePresenter<PrivateMsgContract.MsgModel, PrivateMsgContract.MsgView> {

    /**
     * Page numbers start at 1 and are reset on refresh.
     */
    private int page = 1;
    private RequestErrorHub errorHandler;

    @Inject
    public PrivateMsgPresenter(PrivateMsgContract.MsgModel model, PrivateMsgContract.MsgView rootView, RequestErrorHub errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void loadMessages(final boolean refresh) {
        // Example: two successful loads leave page at 3; a refresh sends page 1 and its success
        // sets page to 2, while a failed load-more keeps 3.
        if (refresh)
            page = 1;
        // The member sid is read from UserCache on every call, not stored.
        RequestBody body = RequestParams.builder()
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .put("page", page)
                .put("size", PrivateMsgModel.PAGE_SIZE)
                .build();
        // subscribeOn puts the request on io and observeOn moves everything after it to the main
        // thread, so the map below and both callbacks run there.
        addSubscrebe(mModel.fetchMessages(ApiConstants.MSG_LIST_URL, body)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .map(new Func1<MsgEntitys, List<PrivateMsgEntity>>() {
                    @Override
                    public List<PrivateMsgEntity> call(MsgEntitys msgEntitys) {
                        // An unsuccessful reply throws ResultException inside map, so it reaches
                        // onError like a network failure and takes the same refresh or load-more
                        // branch.
                        if (!msgEntitys.isSuccess()) {
                            throw new ResultException("获取消息失败,稍后重试");
                        }
                        return msgEntitys.getBody().getData();
                    }
                })
                .compose(LifecycleTransformer.<List<PrivateMsgEntity>>bindLifecycle(mRootView))
                .subscribe(new NetworkSubscriber<List<PrivateMsgEntity>>(errorHandler) {
                    @Override
                    public void onNext(List<PrivateMsgEntity> messages) {
                        // page advances only on success, so a failed load-more asks for the same
                        // page again.
                        page++;
                        mRootView.hideLoading();
                        mRootView.showMessages(messages, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading runs in both branches; refresh decides between the full
                        // error view and pausing load-more.
                        mRootView.hideLoading();
                        if (refresh)
                            mRootView.showError();
                        else
                            mRootView.pauseLoadMore();
                        // The base subscriber's handling runs last, after the view is updated.
                        super.onError(e);
                    }
                }));
    }

    /**
     * Marks the member's messages read, then tells the screens showing the unread count.
     */
    public void updateReadState(final PrivateMsgEntity msg) {
        // Request on io, result on the main thread, where the event is posted.
        addSubscrebe(mModel.markAsRead(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<MsgRead>(errorHandler) {
                    @Override
                    public void onNext(MsgRead msgRead) {
                        // Posted only on success, carrying the message passed in rather than the
                        // reply; a failure posts nothing.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PrivateMsgHolder(msg));
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hub reference is dropped after the base presenter's own teardown.
        errorHandler = null;
    }
}
