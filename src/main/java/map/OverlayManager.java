/*
 * Base for drawing a set of map overlays as a group. Subclasses supply OverlayOptions; show
 * replaces any overlays this manager drew before with fresh ones, clear removes them, and
 * zoomToFit fits the camera to the markers among them. The options list and the Overlay handles
 * are kept side by side and emptied together, and show, clear and zoomToFit do nothing when the
 * map is null.
 */
package map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
	BaiduMap map = null;
	private List<OverlayOptions> overlayOptions = null;
	List<Overlay> overlays = null;
	
	public OverlayManager(BaiduMap baiduMap) {
		this.map = baiduMap;
		if( overlayOptions == null ){
			overlayOptions = new ArrayList<OverlayOptions>();
		}
		if( overlays == null ){
			overlays = new ArrayList<Overlay>();
		}
	}
	
	public abstract List<OverlayOptions> createOptions();

	/**
	 * 显示覆盖物
	 */
	public final void show(){
		if( map != null ){
			//先清空一遍
			this.clear();
			
		    //将覆盖物添加到地图中
			if( this.createOptions() != null ){
				// A null list from createOptions leaves the map empty after the clear above.
				this.overlayOptions.addAll(this.createOptions());
			}
			for( OverlayOptions oo : this.overlayOptions ){
				// Each handle returned by addOverlay is kept so that clear can remove exactly what
				// this manager added.
				overlays.add(map.addOverlay(oo));
			}
		}
	}
	
	/**
	 * 清除所覆盖层
	 */
	public final void clear(){
		if( map != null ){
			for( Overlay overlay : this.overlays ){
				overlay.remove();
			}
			this.overlayOptions.clear();
			this.overlays.clear();
		}
	}
    
    public void zoomToFit(){
    	// With no overlays there are no bounds to build, so the camera stays as it is.
    	if( map != null && this.overlays.size() > 0 ){
    		LatLngBounds.Builder builder = new LatLngBounds.Builder();
    		//把经纬度放到覆盖到builder中
    		for( Overlay overlay : this.overlays ){
    			// Only markers contribute a position to the bounds; other overlay types are
    			// skipped.
    			if( overlay instanceof Marker ){
    				builder.include(((Marker)overlay).getPosition());
    			}
    		}
    		
    		MapStatusUpdate status = MapStatusUpdateFactory.newLatLngBounds(builder.build());
    		map.setMapStatus(status);
    	}
    }
}
