package com.beltatro.districtpicker;

/**
 * One row of the area table: an area, the area it belongs to (parentId, 0 at the top) and its
 * sort key and type.
 */
public class AreaInfoBean {

    private int id;
    private String name;
    /**
     * 0 marks a top-level area; any other value is the id of another row.
     */
    private int parentId;
    /**
     * Held as text, so compared as strings "10" sorts before "9".
     */
    private String sort;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
