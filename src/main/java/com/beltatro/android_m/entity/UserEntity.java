/*
 * Holds the member profile as mostly public fields, with getters and setters for only some of
 * them; showType is the only private one. Every field is text except isGuide and nowPoint.
 */
package com.beltatro.android_m.entity;

/**
 * The logged-in member as the server sends it and UserCache keeps it. memberSid, mType and
 * nowPoint are also handed to the web pages by getUserLoginInfo under these names.
 */
public class UserEntity {
    public String answer;
    /**
     * birthdate and registTime are kept as the text that was sent, and nothing here parses them.
     */
    public String birthdate;
    public String completeDate;
    public String gender;
    public String headPic;
    public String headPicMini;
    public String idCard;
    public String income;
    public String ipAddress;
    /**
     * isGuide is public yet also has isGuide() and setGuide(), and both reach the same field.
     */
    public boolean isGuide;
    /**
     * Its getter and setter are getmType and setmType, with a lowercase m that matches the field
     * name.
     */
    public String mType;
    public String memberAddress;
    public String memberSid;
    public String mobile;
    public String nickName;
    /**
     * nowPoint is a long, the only numeric field, and setNowPoint overwrites it with no range
     * check.
     */
    public long nowPoint;
    public String optUid;
    public String profession;
    public String question;
    public String realName;
    public String registFrom;
    public String registTime;
    /**
     * showType is the only private field, so outside code must use getShowType and setShowType.
     */
    private String showType;
    public String sid;

    public String getBirthdate() {
        return birthdate;
    }

    public String getGender() {
        return gender;
    }

    public boolean isGuide() {
        return isGuide;
    }

    public void setGuide(boolean guide) {
        this.isGuide = guide;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIncome() {
        return income;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getMemberAddress() {
        return memberAddress;
    }

    public String getMemberSid() {
        return memberSid;
    }

    public void setMemberSid(String memberSid) {
        this.memberSid = memberSid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public long getNowPoint() {
        return nowPoint;
    }

    public void setNowPoint(long nowPoint) {
        this.nowPoint = nowPoint;
    }

    public String getOptUid() {
        return optUid;
    }

    public String getProfession() {
        return profession;
    }

    public String getRealName() {
        return realName;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }
}
