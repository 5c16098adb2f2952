package com.beltatro.districtpicker;

import java.util.List;

/**
 * The region list: the provinces, each with its cities.
 */
public class WrapAddressEntity {

    private List<ProvinceEntity> provinceList;

    /**
     * May be null; CharacterPickerView.setPicker treats a null list as empty.
     */
    public List<ProvinceEntity> getProvinceList() {
        return provinceList;
    }
}
