/*
 * Wraps the message counts as body.data beside a success flag.
 */
package com.beltatro.android_m.entity;

/**
 * Answer of the message count request.
 */
public class WrapMsg {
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
         * The counts type is Parcelable, so the counts can be passed on after reading.
         */
        private WrapMsgCountEntity data;

        public WrapMsgCountEntity getData() {
            return data;
        }
    }
}
