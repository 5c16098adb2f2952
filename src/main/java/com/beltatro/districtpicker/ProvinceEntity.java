package com.beltatro.districtpicker;

import java.util.List;

/**
 * A province of the region list with its cities. Two provinces are equal when their names are,
 * so a located province name can be looked up in the list.
 */
public class ProvinceEntity {

    private String sid;
    private String province;
    private List<CityEntity> cityList;

    public String getSid() {
        return sid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    /**
     * Compares names only; sid and cityList are ignored, so an entity holding just a name finds
     * the listed one with indexOf.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        String other = ((ProvinceEntity) o).province;
        return province == null ? other == null : province.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashed by name alone, so it agrees with equals.
        return province == null ? 0 : province.hashCode();
    }
}
