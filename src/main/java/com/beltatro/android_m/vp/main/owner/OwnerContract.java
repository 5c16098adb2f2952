/*
 * Defines what the owner screen's presenter and its collaborators exchange: Model exposes Rx
 * streams for the owner record, a wrapped message and a guide, and View receives loaded data,
 * talent pages and error states.
 */
package com.beltatro.android_m.vp.main.owner;

import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.OwnerEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsg;

import api.ApiResult;

import mvp.IPresenter;
import mvp.IView;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface OwnerContract {

    /**
     * Data source for the owner screen; OwnerModule supplies a MemberModel for it.
     */
    interface Model extends IPresenter {
        Observable<ApiResult<OwnerEntity>> fetchOwner(RequestBody body);
        Observable<WrapMsg> fetchWrapMsg();
        Observable<GuideEntity> fetchGuide(String guideId);

    }

    interface View extends IView {
        void showGuide(GuideEntity id);

        void showOwner(OwnerEntity guideId);

        void showUser(UserEntity guideId);

        /**
         * needClear is true on a refresh, telling the view to replace its items rather than
         * append; OwnerPresenter passes its whole accumulated list each time.
         */
        void showTalentList(List<TalentListData> talentList, boolean needClear);

        void showSignResult(String result);

        void showLoadMoreError();

        void showRefreshError();
    }

}
