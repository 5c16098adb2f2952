/*
 * Static helpers that bind a Glide request to the given context and draw its result into an
 * ImageView. The result is drawn unchanged, with one drawable reused for both the loading and the
 * error state, or as a center-cropped bitmap wrapped in a RoundedBitmapDrawable with rounded or
 * circular corners. Methods that take a base address build the final string through join before
 * the request starts, and the overload without a placeholder simply delegates with 0.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Static Glide helpers for the lists and screens. A placeholder of 0 means none. Where a base
 * URL and a path are given, they are joined with one "/" between them.
 */
public class GlideImages {

    /**
     * Corner radius of loadRoundedUrl, in dp.
     */
    private static final float CORNER_RADIUS_DP = 4f;

    /**
     * The private constructor keeps the class from being instantiated, since every member is
     * static.
     */
    private GlideImages() {
    }

    public static void load(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadWithPlaceholder(Context context, ImageView view, String url, int placeholder) {
        // The same resource is passed to placeholder and error, so a failed load leaves the
        // placeholder visible instead of an empty view.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /**
     * The image at path under baseUrl.
     */
    public static void loadImage(Context context, ImageView view, String baseUrl, String path, int placeholder) {
        loadWithPlaceholder(context, view, join(baseUrl, path), placeholder);
    }

    /**
     * The image named name in the folder dir under baseUrl.
     */
    public static void loadUrl(Context context, ImageView view, String baseUrl, String dir, String name, int placeholder) {
        // join is applied twice: base img, dir shop and name a.png give img/shop and then
        // img/shop/a.png.
        loadWithPlaceholder(context, view, join(join(baseUrl, dir), name), placeholder);
    }

    public static void loadResource(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).into(view);
    }

    /**
     * The image at path under baseUrl, cropped to the view with rounded corners.
     */
    public static void loadRoundedUrl(final Context context, ImageView view, String baseUrl, String path, int placeholder) {
        Glide.with(context).load(join(baseUrl, path)).asBitmap().centerCrop()
                .placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The dp radius is scaled to pixels by display density; at density 3.0 the
                        // 4dp radius becomes 12px.
                        drawable.setCornerRadius(CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density);
                        getView().setImageDrawable(drawable);
                    }
                });
    }

    public static void loadCircle(Context context, ImageView view, String url) {
        loadCircle(context, view, url, 0);
    }

    /**
     * The image cropped to a circle, as for avatars.
     */
    public static void loadCircle(final Context context, ImageView view, String url, int placeholder) {
        Glide.with(context).load(url).asBitmap().centerCrop()
                .placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // setCircular makes the drawable draw as a circle instead of using a
                        // corner radius.
                        drawable.setCircular(true);
                        getView().setImageDrawable(drawable);
                    }
                });
    }

    private static String join(String baseUrl, String path) {
        // A null path becomes empty, so base img then yields img/ because neither side carries a
        // slash. A null baseUrl is not guarded and throws NullPointerException at endsWith.
        if (path == null) {
            path = "";
        }
        // When either side already has the slash, none is added, so img/ and /a.png keep both and
        // give img//a.png.
        if (baseUrl.endsWith("/") || path.startsWith("/")) {
            return baseUrl + path;
        }
        return baseUrl + "/" + path;
    }
}
