package com.beltatro.android_m.entity;

/**
 * One choice of the home style lists in Constants: an id and the label shown.
 */
public class HomeStyleEntity {

    /**
     * id has no getter, so only name can be read back after construction.
     */
    private int id;
    private String name;

    public HomeStyleEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
