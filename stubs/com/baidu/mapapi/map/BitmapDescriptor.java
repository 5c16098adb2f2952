// Stand-in for Baidu Map SDK com.baidu.mapapi.map.BitmapDescriptor: the picture of a marker or info window (a resource id or a view; the stand-in map draws nothing).
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

    private int resourceId;
    private View view;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    BitmapDescriptor(View view) {
        this.view = view;
    }

    /**
     * Clears fields only; Baidu's frees its bitmap.
     */
    public void recycle() {
        resourceId = 0;
        view = null;
    }
}
