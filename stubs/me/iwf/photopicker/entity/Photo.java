// Stands in for PhotoPicker's me.iwf.photopicker.entity.Photo (not served): one picture of the gallery.
package me.iwf.photopicker.entity;

/**
 * A picture: its MediaStore id (or any id the caller gives) and its file path. Two photos are
 * equal when their ids are.
 */
public class Photo {

    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        return id == ((Photo) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
