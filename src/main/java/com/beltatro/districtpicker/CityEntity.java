/*
 * Holds a city's sid and name, but equality and hashing use the name alone, so two entries with
 * different sids and the same name match each other in a list or hash set.
 */
package com.beltatro.districtpicker;

/**
 * A city of a province. Two cities are equal when their names are, so a located city name can be
 * looked up in a province's city list.
 */
public class CityEntity {

    private String sid;
    private String city;

    public String getSid() {
        return sid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        String other = ((CityEntity) o).city;
        return city == null ? other == null : city.equals(other);
    }

    @Override
    public int hashCode() {
        // Zero for a null name, in step with equals, which treats two null names as equal.
        return city == null ? 0 : city.hashCode();
    }
}
