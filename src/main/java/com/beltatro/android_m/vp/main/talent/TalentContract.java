/*
 * Pairs the talent feature's view callbacks with its data calls: TalentComponent injects a
 * TalentPresenter built from a TalentContract.Model and a TalentView, the Model returns RxJava
 * Observables of entity types, and results come back to the screen through TalentView methods.
 * List callbacks carry a pullToRefresh flag, and paged model calls carry a page number and a more
 * flag.
 */
package com.beltatro.android_m.vp.main.talent;

import android.app.Activity;
import android.content.Context;

import com.beltatro.android_m.entity.CommentListEntity;
import com.beltatro.android_m.entity.CommentResultEntity;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.PraiseResultEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.TalentDetailEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.entity.UploadImageEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

import mvp.IPresenter;
import mvp.IView;
import okhttp3.MultipartBody;
import rx.Observable;

public interface TalentContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface TalentView extends IView {

        void showTalentDataList(List<TalentListData> talentListDatas, boolean pullToRefresh);

        /**
         * Same pullToRefresh flag as showTalentDataList, here for replies.
         */
        void showNoteReplies(List<NoteReplyList> noteReplyLists, boolean pullToRefresh);

        /**
         * Called once a comment has been sent.
         */
        void onEmptyData();

        void showTalentDetail(TalentListData talentListData);

        /**
         * Called once a post has been published, with its sid (99999 when the reply carries none).
         */
        void showCount(int count);

        void showPublishResult(PublishTalentEntity publishTalentEntity);

        /**
         * type 0 is a praise update, 1 a follow update; id is the post sid or the guide number.
         */
        void updatePraiseState(int type, PraiseEntity praiseEntity, String id);

        void refreshAdapter(int position);

        /**
         * Also receives the raw JSON of the colour/size and SKU replies.
         */
        void onDeleteSuccess(String id);

        /**
         * Takes the nested ShareEntity of the TalentShareEntity type that shareTalent returns.
         */
        void showShareDetail(TalentShareEntity.ShareEntity shareEntity);

        /**
         * A refresh failed.
         */
        void showErrorState();

        /**
         * A further page failed.
         */
        void pauseLoadMore();

        void finishLoadMore(boolean hasMore);

        /**
         * Called after the user info has been saved.
         */
        void onRefreshDone();

        /**
         * Returns an Activity, the type compressAndUpload on the Model takes.
         */
        Activity getActivityContext();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IPresenter {

        /**
         * fetchTalentList, fetchAttentionTalents and fetchMemberTalents all return
         * TalentListEntity; only fetchMemberTalents and fetchComments take an explicit pageSize.
         */
        Observable<TalentListEntity> fetchTalentList(int memberType, int queryType, Map<String, String> params, int pageNum, boolean more);

        Observable<TalentListEntity> fetchAttentionTalents(String sid, int pageNum, boolean more);

        Observable<CommentListEntity> fetchComments(String sid, int pageNum, int pageSize, boolean more);

        Observable<CommentResultEntity> postComment(String sid, String memberSid, String content, String commentSid);

        Observable<TalentDetailEntity> fetchTalentDetail(String sid, String memberSid);

        /**
         * Takes a single MultipartBody.Part, so one call uploads one part.
         */
        Observable<UploadImageEntity> uploadImage(MultipartBody.Part parts);

        /**
         * The publish, draft, guide and delete calls all return PublishTalentEntity, the type
         * showPublishResult receives.
         */
        Observable<PublishTalentEntity> publishTalentWithPictures(String sid, String picture, String rarPicture, String content);

        Observable<PublishTalentEntity> publishTalent(String picDetails, String picUrls);

        /**
         * Unlike publishTalent, the draft call also takes draftsSid.
         */
        Observable<PublishTalentEntity> saveTalentDraft(String picDetails, String picUrls, String draftsSid);

        Observable<PublishTalentEntity> fetchGuideTalents(String sid);

        /**
         * praiseTalent and followGuide both take a Context and a String status with the sid, and
         * both return PraiseResultEntity.
         */
        Observable<PraiseResultEntity> praiseTalent(Context context, String status, String sid);

        Observable<PraiseResultEntity> followGuide(Context context, String status, String sid);

        Observable<PublishTalentEntity> deleteTalent(String sid);

        Observable<TalentListEntity> fetchMemberTalents(String memberSid, int pageNum, int pageSize, boolean more);

        Observable<TalentShareEntity> shareTalent(String memberSid, String invitationSid);

        /**
         * Takes an Activity and the selected image paths; getCompressedFiles returns plain Files
         * without an Observable.
         */
        Observable<UploadImageEntity> compressAndUpload(Activity activity, List<String> selectImage);

        List<File> getCompressedFiles();
    }
}
