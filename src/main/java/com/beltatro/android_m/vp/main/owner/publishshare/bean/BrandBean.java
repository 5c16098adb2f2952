/*
 * Serializable container of twenty-six public lists of BrandDetailBean, one per field named A to
 * Z; each list is null until something assigns it.
 */
package com.beltatro.android_m.vp.main.owner.publishshare.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandBean implements Serializable {

    /**
     * Serialization needs every element to be Serializable, which BrandDetailBean is, and a null
     * list is written as null. Fields are matched by name, so renaming one changes the serialized
     * form.
     */
    public ArrayList<BrandDetailBean> A;
    public ArrayList<BrandDetailBean> B;
    public ArrayList<BrandDetailBean> C;
    public ArrayList<BrandDetailBean> D;
    public ArrayList<BrandDetailBean> E;
    public ArrayList<BrandDetailBean> F;
    public ArrayList<BrandDetailBean> G;
    public ArrayList<BrandDetailBean> H;
    public ArrayList<BrandDetailBean> I;
    public ArrayList<BrandDetailBean> J;
    public ArrayList<BrandDetailBean> K;
    public ArrayList<BrandDetailBean> L;
    public ArrayList<BrandDetailBean> M;
    public ArrayList<BrandDetailBean> N;
    public ArrayList<BrandDetailBean> O;
    public ArrayList<BrandDetailBean> P;
    public ArrayList<BrandDetailBean> Q;
    public ArrayList<BrandDetailBean> R;
    public ArrayList<BrandDetailBean> S;
    public ArrayList<BrandDetailBean> T;
    public ArrayList<BrandDetailBean> U;
    public ArrayList<BrandDetailBean> V;
    public ArrayList<BrandDetailBean> W;
    public ArrayList<BrandDetailBean> X;
    public ArrayList<BrandDetailBean> Y;
    public ArrayList<BrandDetailBean> Z;
}
