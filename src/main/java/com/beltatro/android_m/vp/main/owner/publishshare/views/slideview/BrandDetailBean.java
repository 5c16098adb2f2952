/*
 * Serializable record of one brand's name, ids, spelling and images, in public fields.
 */
package com.beltatro.android_m.vp.main.owner.publishshare.views.slideview;

import java.io.Serializable;

public class BrandDetailBean implements Serializable{
    //品牌名称
    public String brandName;
    public int brandSid;
    public String brandErpSid;
    //品牌拼写
    public String brandNameSpell;
    public String logoPict;
    public String brandPict;

    /**
     * Only brandName is set here; every other field keeps its default (null or 0) until assigned
     * directly.
     */
    public BrandDetailBean(String name){
        this.brandName = name;
    }
}
