package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the private message list request (read by vp.msg.PrivateMsgPresenter).
 */
public class MsgEntitys {
    private BodyBean body;
    private boolean success;

    public BodyBean getBody() {
        return body;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class BodyBean {
        /**
         * Messages sit at body.data. Check success and body before reading, since body and the
         * list may be null.
         */
        private List<PrivateMsgEntity> data;

        public List<PrivateMsgEntity> getData() {
            return data;
        }
    }
}
