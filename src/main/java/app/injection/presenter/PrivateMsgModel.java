/*
 * Model for private messages. fetchMessages posts a caller-built body to a caller-chosen URL, and
 * markAsRead posts the cached user's member id to the fixed read URL. Both return the message
 * API's Observable without subscribing.
 */
package app.injection.presenter;

import com.beltatro.android_m.entity.MsgEntitys;
import com.beltatro.android_m.entity.MsgRead;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.msg.PrivateMsgContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.ApiConstants;
import app.di.RequestParams;
import app.remote.ApiService;
import data.DataManager;
import mvp.BaseModel;
import rx.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class PrivateMsgModel extends BaseModel<ApiService, DataManager> implements PrivateMsgContract.MsgModel {
    /**
     * Page size for message lists.
     */
    public static final int PAGE_SIZE = 10;

    @Inject
    public PrivateMsgModel(ApiService apiService, DataManager dataManager) {
        super(apiService, dataManager);
    }


    @Override
    public Observable<MsgEntitys> fetchMessages(String url, RequestBody body) {
        // The URL is passed through as given, so the caller decides which message list is fetched.
        return apiService.msgApi().fetchMessages(url, body);
    }

    @Override
    public Observable<MsgRead> markAsRead(PrivateMsgEntity targetMsg) {
        // The body holds only memberSid, read from UserCache, so a cached user must exist when
        // this is called.
        RequestBody body = RequestParams.builder().put("memberSid", UserCache.getCachedUser().getMemberSid()).build();
        return apiService.msgApi().markMessageRead(ApiConstants.MSG_READ_URL, body);
    }
}
