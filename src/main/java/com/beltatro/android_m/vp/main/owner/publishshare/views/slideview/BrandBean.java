/*
 * Holds brand and category entries in twenty-six public lists named A through Z. It is
 * Serializable so an instance can be passed whole, for example in an Intent extra or a Bundle.
 * There is no logic. Callers fill and read the lists directly.
 */
package com.beltatro.android_m.vp.main.owner.publishshare.views.slideview;

import com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandAndCategoryBean;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandBean implements Serializable {


    /**
     * Each list starts empty rather than null, so readers can call size() or iterate over any of
     * the twenty-six fields without a null check. Any letter that received no entries simply reads
     * as an empty list.
     */
    public ArrayList<BrandAndCategoryBean> A = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> B = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> C = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> D = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> E = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> F = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> G = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> H = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> I = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> J = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> K = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> L = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> M = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> N = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> O = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> P = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> Q = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> R = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> S = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> T = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> U = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> V = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> W = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> X = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> Y = new ArrayList<>();

    public ArrayList<BrandAndCategoryBean> Z = new ArrayList<>();
}
