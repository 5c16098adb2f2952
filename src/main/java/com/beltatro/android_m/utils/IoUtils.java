package com.beltatro.android_m.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Closing streams and deleting files without checked exceptions.
 */
public class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the stream, ignoring null and any IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Deletes the file, or the folder with everything in it; returns whether it is gone.
     */
    public static boolean deleteFile(File file) {
        // Children go first, since File.delete fails on a folder that is not empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // A file that did not exist counts as deleted. A child that could not be deleted keeps its
        // folder, which then gives false.
        return file.delete() || !file.exists();
    }
}
