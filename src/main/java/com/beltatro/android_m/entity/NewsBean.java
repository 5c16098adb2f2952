package com.beltatro.android_m.entity;

/**
 * One pushed news item kept in AppLike.news: the push topic as its title and the page it opens.
 */
public class NewsBean {

    /**
     * Both values are set only by the constructor, and nothing here changes them later.
     */
    private String title;
    private String url;

    public NewsBean(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
