// Stands in for PhotoPicker's me.iwf.photopicker.entity.PhotoDirectory (not served): a gallery folder and its pictures.
package me.iwf.photopicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures (a MediaStore bucket, or all pictures): its id, name, cover picture and
 * pictures, newest first. Two folders are equal when their ids are.
 */
public class PhotoDirectory {

    private String id;
    private String coverPath;
    private String name;
    private List<Photo> photos = new ArrayList<>();

    public PhotoDirectory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public List<String> getPhotoPaths() {
        List<String> paths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    public void addPhoto(int id, String path) {
        photos.add(new Photo(id, path));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoDirectory)) {
            return false;
        }
        String otherId = ((PhotoDirectory) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
