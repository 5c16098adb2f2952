package com.beltatro.android_m.vp.main.owner.integral;

import com.beltatro.android_m.entity.IntegralRecordEntity;

import java.util.List;

import api.ApiResult;
import rx.Observable;

public interface IntegralRecordContract {
    /**
     * The model side is typed as a presenter interface, and the module supplies MemberModel
     * for it.
     */
    interface Model extends mvp.IPresenter {
        /**
         * page is counted from 1 by the caller; force is passed through.
         */
        Observable<ApiResult<List<IntegralRecordEntity>>> fetchRecords(int page, boolean force);
    }

    interface View extends mvp.IView {
        /**
         * clear tells the view whether to replace its rows or append these.
         */
        void showRecords(List<IntegralRecordEntity> records, boolean clear);

        void showError();

        void pauseLoadMore();
    }
}
