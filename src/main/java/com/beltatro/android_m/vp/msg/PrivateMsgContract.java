/*
 * Declares the two sides of the private message screen: the view that receives message lists,
 * load-more pauses and errors, and the model whose reactive calls fetch message pages and report
 * read status.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.entity.MsgEntitys;
import com.beltatro.android_m.entity.MsgRead;
import com.beltatro.android_m.entity.PrivateMsgEntity;

import java.util.List;

import okhttp3.RequestBody;

import mvp.IModel;
import mvp.IView;
import rx.Observable;

public class PrivateMsgContract {

    public interface MsgView extends IView {

        void showMessages(List<PrivateMsgEntity> messages, boolean refresh);

        public void pauseLoadMore();

        public void showError();

    }

    public interface MsgModel extends IModel {

        public Observable<MsgEntitys> fetchMessages(String url,RequestBody requestBody);

        //更新消息状态
        public Observable<MsgRead> markAsRead(PrivateMsgEntity info);

    }
}
