/*
 * Pairs one filter attribute's name and id with its list of values, and each value holds its own
 * checked flag. Every field has a setter, so the objects can be built and ticked in place.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * A sale attribute (colour, size ...) of the search filter with its values.
 */
public class SaleAttributeNameVo {
    private String name;
    private String nameId;
    /**
     * nameIsChecked is stored apart from the values' own flags, and nothing here keeps it in line
     * with them.
     */
    private boolean nameIsChecked;
    private String saleAttr;
    private List<SaleAttributeVo> saleVo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public boolean isNameIsChecked() {
        return nameIsChecked;
    }

    public void setNameIsChecked(boolean nameIsChecked) {
        this.nameIsChecked = nameIsChecked;
    }

    public String getSaleAttr() {
        return saleAttr;
    }

    public void setSaleAttr(String saleAttr) {
        this.saleAttr = saleAttr;
    }

    public List<SaleAttributeVo> getSaleVo() {
        return saleVo;
    }

    public void setSaleVo(List<SaleAttributeVo> saleVo) {
        this.saleVo = saleVo;
    }
}
