/*
 * Holds the profile fields a user saves, such as nickname, gender, birthdate, profession, income
 * and address, all kept as strings.
 */
package com.beltatro.android_m.entity;

public class SaveUserInfoEntity {
    public String idCard;
    public String headPic;
    public String nickName;
    public String gender;
    public String headPicMini;
    public String birthdate;
    public String profession;
    public String income;
    public String memberAddress;
    public String memberSid;
}
