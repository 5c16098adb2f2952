/*
 * Extends BaseWrapWheelString with a title and attaches a ProvinceEntity and a CityEntity from the
 * district picker to one wheel entry.
 */
package com.beltatro.android_m.entity;

import com.beltatro.districtpicker.CityEntity;
import com.beltatro.districtpicker.ProvinceEntity;

public class WrapWheelProvinceEntity extends BaseWrapWheelString {
    private ProvinceEntity province;
    private CityEntity entity;

    public WrapWheelProvinceEntity(String title) {
        super( title);
    }

    public ProvinceEntity getProvince() {
        return province;
    }

    public void setProvince(ProvinceEntity province) {
        this.province = province;
    }

    /**
     * Reads the field named entity; the accessor name differs from the field's.
     */
    public CityEntity getCityEntity() {
        return entity;
    }

    public void setCityEntity(CityEntity entity) {
        this.entity = entity;
    }

}
