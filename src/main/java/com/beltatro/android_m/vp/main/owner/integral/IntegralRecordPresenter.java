/*
 * Loads pages of integral records and pushes them to the view. loadRecords builds an Observable
 * over one result and binds it to the view's lifecycle through LifecycleTransformer. On success it
 * advances the page, mirrors the shown items in records and calls showRecords. On failure it picks
 * the full error view for a reload or the paused footer for a load-more.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import subscriber.NetworkSubscriber;

import com.beltatro.android_m.entity.IntegralRecordEntity;
import com.beltatro.android_m.utils.MockData;

import event.RequestErrorHub;
import util.LifecycleTransformer;
import mvp.BasePresenter;
import api.ApiResult;
import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class IntegralRecordPresenter extends BasePresenter<IntegralRecordContract.Model, IntegralRecordContract.View> {

    private int page = 1;
    private List<IntegralRecordEntity> records = new ArrayList<>();
    private RequestErrorHub errorHandler;

    @Inject
    public IntegralRecordPresenter(IntegralRecordContract.Model model, IntegralRecordContract.View rootView, RequestErrorHub errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * Example: loadRecords(true) sets page to 1, and a success makes it 2 and replaces records; a
     * following loadRecords(false) keeps 2, then raises it to 3 and appends.
     */
    public void loadRecords(final boolean clearData) {
        if (clearData)
            page = 1;
        // Records are emitted from local mock data
        Observable.create(new Observable.OnSubscribe<ApiResult<List<IntegralRecordEntity>>>() {
            @Override
            public void call(Subscriber<? super ApiResult<List<IntegralRecordEntity>>> subscriber) {
                subscriber.onNext(MockData.mockIntegralRecords());
            }
        })
                .compose(LifecycleTransformer.bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber<List<IntegralRecordEntity>>(errorHandler) {
                    @Override
                    public void onNext(List<IntegralRecordEntity> elements) {
                        page += 1;
                        if (clearData)
                            records.clear();
                        records.addAll(elements);
                        // The same elements go to the view with the clearData flag, so the view
                        // and the records list clear or append together.
                        if (mRootView instanceof IntegralRecordContract.View)
                            ((IntegralRecordContract.View) mRootView).showRecords(elements, clearData);

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mRootView instanceof IntegralRecordContract.View) {
                            if (clearData)
                                ((IntegralRecordContract.View) mRootView).showError();
                            else
                                ((IntegralRecordContract.View) mRootView).pauseLoadMore();
                        }
                        // The view is told first, then NetworkSubscriber's own onError runs with
                        // the throwable.
                        super.onError(t);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after the base teardown, so the presenter holds no error handler once destroyed.
        errorHandler = null;
    }
}
