// Stand-in for Baidu Map SDK com.baidu.mapapi.map.OverlayOptions: the description of an overlay, from which BaiduMap.addOverlay makes it.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
