/*
 * Bundles a title, width, height and ImageView behind getters only; the fields are protected and
 * have no setters, so subclasses or package code must fill them.
 */
package app.image;

import android.widget.ImageView;

public class ImageTarget {
    protected String title;
    protected int width;
    protected int height;
    protected ImageView image;

    public String getTitle() {
        return title;
    }

    public ImageView getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
