package com.beltatro.android_m.entity;

/**
 * A points offer of the order. The list the server sends (pointActity) fills the points wheel with
 * one entry per offer (needPoint points for reduceMoney off); the offer in use comes back as
 * pointActivity with its totals. An id of 0 is the "do not join" entry.
 */
public class PointActivityEntity extends BaseWrapWheelString {

    private int id;
    private boolean isSelected;
    private int sid;
    private boolean flag;
    private String needPoint;
    private String reduceMoney;
    private String discountInfo;
    private int totalReducePoint;
    private double totalReduceMoney;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getNeedPoint() {
        return needPoint;
    }

    public String getReduceMoney() {
        return reduceMoney;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public int getTotalReducePoint() {
        return totalReducePoint;
    }

    public double getTotalReduceMoney() {
        return totalReduceMoney;
    }
}
