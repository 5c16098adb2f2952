package com.beltatro.android_m.core;

import java.io.File;

/**
 * The app's folders, set by AppLike when the app starts: storageDir is the app's own storage,
 * imageDir holds compressed and cropped images, photoDir the photos taken with the camera.
 */
public class AppStorage {

    /**
     * All three stay null until AppLike.initStorage runs.
     */
    public static File storageDir;

    public static File imageDir;

    public static File photoDir;
}
