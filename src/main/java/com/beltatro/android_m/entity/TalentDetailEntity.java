/*
 * Wraps a success flag, desc and a body holding one TalentListData entity.
 */
package com.beltatro.android_m.entity;

public class TalentDetailEntity {

    public boolean success;
    public String desc;
    public DetailBody body;

    public class DetailBody {

        public TalentListData entity;
    }
}
