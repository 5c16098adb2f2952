/*
 * Wraps the guide number answer in data, whose success flag is false and guideChestNo null when
 * not filled in.
 */
package com.beltatro.android_m.entity;

/**
 * Answer of the guide number request.
 */
public class GuideNoEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String guideChestNo;
        private boolean success;

        public String getGuideChestNo() {
            return guideChestNo;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
