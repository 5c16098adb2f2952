// Stand-in for Baidu Map SDK com.baidu.mapapi.map.Polyline: a line overlay (the type of BaiduMap.OnPolylineClickListener's argument).
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {

    Polyline() {
    }
}
