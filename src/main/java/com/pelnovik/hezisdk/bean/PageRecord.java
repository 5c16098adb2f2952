/*
 * One row of page-visit data: the page, the page before it, a status, a launch flag and its timing
 * values.
 */
package com.pelnovik.hezisdk.bean;

/**
 * 一条页面访问记录（表 PAGE_INFO）
 */
public class PageRecord {

    public String pageName;
    public String lastPage;
    public String status;
    public int appLaunch;
    public long time;
    public long startTime;
    public long endTime;
}
