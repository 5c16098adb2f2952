/*
 * Packs a size and a two-bit mode into one int like View.MeasureSpec: the mode sits in the top two
 * bits (shift 30) and the size in the low 30 bits.
 */
package com.beltatro.android_m.adapter;

import android.os.Build;

public class MeasureSpecs {

    private static final int MODE_SHIFT = 0x1e;

    public static final int MODE_AT_MOST = 0x2 << MODE_SHIFT;

    public static final int MODE_EXACTLY = 0x1 << MODE_SHIFT;

    public static final int MODE_UNSPECIFIED = 0x0 << MODE_SHIFT;

    private static final int MODE_MASK = 0x3 << MODE_SHIFT;

    private static boolean legacyMode;

    public static int makeMeasureSpec(int size, int mode) {
        // API 17 及以下直接相加
        legacyMode = (Build.VERSION.SDK_INT <= 17);
        // On API 17 or lower, size and mode are added without masking, so size must already fit in
        // 30 bits. For example, size 100 with MODE_EXACTLY gives 0x40000064 on both paths.
        return legacyMode ? (size + mode) : ((size & (~MODE_MASK)) | (mode & MODE_MASK));
    }

    public static int getMode(int measureSpec) {
        return (measureSpec & MODE_MASK);
    }

    public static int getSize(int measureSpec) {
        return (measureSpec & ~MODE_MASK);
    }
}
