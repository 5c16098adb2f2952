package com.beltatro.android_m.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * One keyword of the goods search history. The keyword is the primary key, so searching it again
 * replaces its row with the newer date.
 */
@Entity
public class SearchRecordEntity {

    @Id
    @NotNull
    private String keyword;

    /**
     * occurDate is text, so ordering by it sorts characters and follows time only if the format
     * does.
     */
    @NotNull
    private String occurDate;

    public SearchRecordEntity(String keyword, String occurDate) {
        this.keyword = keyword;
        this.occurDate = occurDate;
    }

    public SearchRecordEntity() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }
}
