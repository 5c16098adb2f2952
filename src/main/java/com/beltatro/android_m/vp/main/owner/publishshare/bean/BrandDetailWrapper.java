package com.beltatro.android_m.vp.main.owner.publishshare.bean;

import java.util.List;

/**
 * Common answer of the talent requests read from raw OkHttp bodies: message is "成功" on success;
 * for the style number search data holds the matching products.
 */
public class BrandDetailWrapper {

    /**
     * No field has a default, so a body without message, data or list leaves that field null.
     * Check before reading getList.
     */
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BrandDetailBean> list;

        public List<BrandDetailBean> getList() {
            return list;
        }
    }
}
