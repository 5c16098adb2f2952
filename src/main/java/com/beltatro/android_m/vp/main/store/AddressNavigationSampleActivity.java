/*
 * Shows a store's location on a Baidu map and passes route planning to an external map app. The
 * store coordinates and name arrive as intent extras. initViews draws a store marker with a
 * tappable info window and requests location permission. Once permission resolves, each location
 * fix is kept in the location field and drawn as the user's position. The car, bus and walk tabs
 * and the info window plan a route from that fix to the store in Baidu Map, and do nothing until a
 * fix exists. The other-map button picks a route path by which supported map apps are installed.
 */
package com.beltatro.android_m.vp.main.store;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.permission.PermissionRequest;
import com.beltatro.android_m.utils.LocationManager;
import com.beltatro.android_m.widget.ThumbnailContainerView;
import com.beltatro.android_m.widget.dialog.OtherMapBottomSheetDialog;

import util.DebugLog;
import app.di.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class AddressNavigationSampleActivity extends TitleBaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_navigation_title_bar_left)
    ThumbnailContainerView mTitleBarLeft;

    @BindView(R.id.rl_navigation_car)
    RelativeLayout mCar;

    @BindView(R.id.rl_navigation_bus)
    RelativeLayout mBus;

    @BindView(R.id.rl_navigation_walk)
    RelativeLayout mWalk;

    @BindView(R.id.tv_other_map)
    TextView mOtherMap;

    @BindView(R.id.map)
    MapView mMapView;

    private String storeName;
    /**
     * Line view under the currently highlighted tab; highlightTab clears its background before it
     * moves to another tab.
     */
    private View selectedLineView;
    private int selectedIndex = -1;

    BaiduMap baiduMap = null;

    /**
     * Icon for the store marker, created with the activity and recycled in onDestroy, so it must
     * not be used after that.
     */
    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);

    /**
     * Store coordinates from the intent; a missing extra leaves 0.
     */
    double longitude;
    double latitude;

    /**
     * Lets onClick ignore taps on the tab that is already active; the start value of -1 matches no
     * tab, so the first tap on any tab goes through.
     */
    int currentTab = -1; //1表示驾车、2表示公交、3表示步行

    /**
     * 定位SDK的核心类
     */
    LocationClient locationClient;
    /**
     * Latest fix from the location listener, read by the route methods and the other-map handler;
     * null until the first fix arrives.
     */
    private BDLocation location;
    /**
     * Makes showStoreMarker center and zoom on the store only on its first call.
     */
    boolean firstLocate = true;
    private InfoWindow infoWindow;
    private Handler handler = new Handler();
    private Context context;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sample_navigation;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // Both extras default to 0, so a 0 in either coordinate counts as a missing store position
        // and triggers the message; showStoreMarker later reads these same fields.
        longitude = intent.getDoubleExtra("longitude", 0);
        latitude = intent.getDoubleExtra("latitude", 0);
        storeName = intent.getStringExtra("storeName");
        if (0 == latitude || 0 == longitude)
            showMessage("");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Used as the context for the installed-app checks, the other-map dialog, the route intent
        // and the info-window inflation.
        context = this;
        getTitleHeaderBar().setVisibility(View.GONE);

        // The map must be taken from the bound MapView before any layer, overlay or status call
        // below.
        baiduMap = mMapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //申请定位权限
        List<PermissionItem> permissionItems = new ArrayList<>();
        // Only fine location is requested; its string argument becomes the item's label.
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "", R.drawable.permission_ic_location));
        // The request answers through callbacks. onFinish and onGuarantee start the same location
        // updates. onClose and onDeny start none, so location stays null and the route tabs do
        // nothing.
        PermissionRequest.with(this).title(getString(R.string.permission_cus_title)).permissions(permissionItems).message(getString(R.string.permission_cus_msg3)).animStyle(R.style.PermissionAnimScale).callback(new PermissionCallback() {
            @Override
            public void onClose() {
            }

            @Override
            public void onFinish() {
                LocationManager.requestLocation(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // Each fix replaces the stored location that route planning and the
                        // other-map paths read; a null fix stops location updates instead of
                        // drawing.
                        location = bdLocation;
                        if (location != null) {
                            DebugLog.log("" + location.getLatitude() + "" + location.getLongitude());
                            // 设置定位数据
                            MyLocationData myLocationData = new MyLocationData.Builder().accuracy(location.getRadius()).
                                    // 此处设置开发者获取到的方向信息，顺时针0-360
                                            direction(100).latitude(location.getLatitude()).
                                            longitude(location.getLongitude()).build();
                            // Drawn on the my-location layer enabled above; the heading is the
                            // fixed value 100, not one read from the fix.
                            baiduMap.setMyLocationData(myLocationData);
                        } else {
                            LocationManager.stopLocation();
                        }
                    }
                });
            }

            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {
                // Same listener as in onFinish, so either callback starts identical updates.
                LocationManager.requestLocation(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        location = bdLocation;
                        if (location != null) {
                            DebugLog.log("" + location.getLatitude() + "" + location.getLongitude());
                            // 设置定位数据
                            MyLocationData myLocationData = new MyLocationData.Builder().accuracy(location.getRadius()).
                                    // 此处设置开发者获取到的方向信息，顺时针0-360
                                            direction(100).latitude(location.getLatitude()).
                                            longitude(location.getLongitude()).build();
                            baiduMap.setMyLocationData(myLocationData);
                        } else {
                            LocationManager.stopLocation();
                        }
                    }
                });
            }
        });
        //标定图层缩放级别
        MapStatusUpdate msUpdate = null;
        // Zoom 14 is set first, but showStoreMarker right after animates to zoom 18 centered on
        // the store. So this level only shows until that animation runs.
        msUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
        baiduMap.setMapStatus(msUpdate);

        //展示门店位置标记
        showStoreMarker();

        // All five clickable views share this activity's onClick, which switches on the view id.
        mTitleBarLeft.setOnClickListener(this);

        mCar.setOnClickListener(this);

        mBus.setOnClickListener(this);

        mWalk.setOnClickListener(this);

        mOtherMap.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_other_map:
                // The two checks select one of four paths: a chooser dialog when both apps are
                // present, a direct route intent when only one is, and a message when neither is.
                boolean isGDB = isAppInstalled(context, "com.autonavi.minimap");
                boolean isBDB = isAppInstalled(context, "com.baidu.BaiduMap");
                if (isGDB && isBDB) {
                    // The dialog gets the store coordinates and the current fix, which may still
                    // be null if no fix has arrived.
                    OtherMapBottomSheetDialog otherMapBottomSheetDialog = new OtherMapBottomSheetDialog(context, latitude, longitude,location);
                    otherMapBottomSheetDialog.show(R.style.AnimBottom);
                    otherMapBottomSheetDialog.setCanceledOnTouchOutside(true);
                } else if (isGDB) {
                    /**
                     * 高德地图打开驾车路线
                     * */
                    try {
                        // Only the store is passed as the destination in this route URI; any
                        // failure to start the activity is caught and printed.
                        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://route?sourceApplication=" + "示例商城" + "&dlat=" + latitude + "&dlon=" + longitude + "&dev=0&t=0"));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isBDB) {
                    /**
                     * 百度地图打开路线
                     * */
                    try {
                        Intent intent = new Intent();
                        // Uses the current fix as the origin and transit mode. setPackage limits
                        // the intent to the Baidu Map app, so no other handler can take it.
                        intent.setData(Uri.parse("baidumap://map/direction?origin=name:我的位置|latlng:" + location.getLatitude() + "," + location.getLongitude() + "&destination=" + latitude + "," + longitude + "&mode=transit&sy=0&index=0&target=0"));
                        intent.setPackage("com.baidu.BaiduMap");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showMessage("暂无检测到百度地图或高德地图");
                }
                break;
            case R.id.rl_navigation_car:
                // Each tab runs only when it differs from currentTab, so repeated taps on the
                // active tab neither re-highlight nor reopen a route. Note that highlightTab takes
                // 0 to 2 while currentTab uses 1 to 3.
                if (currentTab != 1) {
                    currentTab = 1;
                    //0表示驾车、1表示公交、2表示步行
                    highlightTab(R.id.view_car_line, 0);
                    openDrivingRoute();
                }
                break;
            case R.id.rl_navigation_bus:
                if (currentTab != 2) {
                    highlightTab(R.id.view_bus_line, 1);
                    currentTab = 2;
                    openTransitRoute();
                }
                break;
            case R.id.rl_navigation_walk:
                if (currentTab != 3) {
                    highlightTab(R.id.view_walk_line, 2);
                    currentTab = 3;
                    openWalkingRoute();
                }
                break;
            case R.id.rl_navigation_title_bar_left:
                // The custom back button in the layout closes the screen, since the base title bar
                // is hidden in initViews.
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        // MapView needs the activity's pause and resume forwarded so the map can pause and resume
        // its rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        // The map view is destroyed and dropped before super.onDestroy. After that the marker icon
        // is recycled and location updates are stopped, so nothing touches the map after this
        // point.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        //回收 BitmapDescriptor 对象
        markerIcon.recycle();
        LocationManager.stopLocation();
    }

    private Marker marker;

    /**
     * Adds a draggable marker at the store coordinates and an info window above it, built from an
     * inflated layout that shows storeName. Tapping the window opens the driving route, the same
     * as the car tab without its highlight.
     */
    public void showStoreMarker() {
        //定义MarkerOptions，用于在地图上添加覆盖物
        LatLng chengqu = new LatLng(latitude, longitude);

        // 添加标记
        MarkerOptions mMarkerOptions = new MarkerOptions().position(chengqu).icon(markerIcon).zIndex(9).draggable(true);
        // Kept so the info window can be anchored at the marker's position.
        marker = (Marker) (baiduMap.addOverlay(mMarkerOptions));
        //设置地址信息布局并展示
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_map_top, null);
        LinearLayout showTop = (LinearLayout) convertView.findViewById(R.id.ll_show_top);
        TextView tvShowAddress = (TextView) convertView.findViewById(R.id.tv_show_address);
        if (TextUtils.isEmpty(storeName) == false) {
            tvShowAddress.setText(storeName);
        } else {
            tvShowAddress.setText("");
        }
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                openDrivingRoute();
            }
        };
        //定义在Marker坐标上方的InfoWindow
        LatLng ll = marker.getPosition();
        // The inflated view is turned into a bitmap here, and -47 is the window's vertical offset
        // from the marker position.
        infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(convertView), ll, -47, listener);
        //显示
        baiduMap.showInfoWindow(infoWindow);

        //设置中心点
        if (firstLocate) {
            // Cleared so any later call adds overlays without moving the camera again.
            firstLocate = false;
            //设置中心点并放大显示
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(chengqu).zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * 发起路线规划
     */
    public void openDrivingRoute() {
        // Without a fix there is no start point, so the request is dropped silently; the tab still
        // stays highlighted.
        if (location == null)
            return;
        // Start is the latest fix and end is the store. For example, a fix at 22.5,114.0 and a
        // store at 22.6,114.1 give a route from the first point to the second.
        LatLng SHENZHEN = new LatLng(location.getLatitude(), location.getLongitude());
        LatLng HENGPING = new LatLng(latitude, longitude);
        RouteParaOption mroutePara = new RouteParaOption().startPoint(SHENZHEN).endPoint(HENGPING);
        try {
            // Any exception from opening the route leads to the install prompt below instead of
            // crashing.
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(mroutePara, this);

        } catch (Exception e) {
            e.printStackTrace();
            showInstallMapDialog();
        }
    }

    /**
     * 发起路线规划
     */
    public void openTransitRoute() {
        if (location == null)
            return;
        LatLng SHENZHEN = new LatLng(location.getLatitude(), location.getLongitude());
        LatLng HENGPING = new LatLng(latitude, longitude);
        // Same start and end as the driving route, plus the SDK's recommended bus strategy.
        RouteParaOption mroutePara = new RouteParaOption().startPoint(SHENZHEN).endPoint(HENGPING).busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);
        try {
            BaiduMapRoutePlan.openBaiduMapTransitRoute(mroutePara, this);

        } catch (Exception e) {
            e.printStackTrace();
            showInstallMapDialog();
        }
    }

    /**
     * 发起路线规划
     */
    public void openWalkingRoute() {
        if (location == null)
            return;
        LatLng SHENZHEN = new LatLng(location.getLatitude(), location.getLongitude());
        LatLng HENGPING = new LatLng(latitude, longitude);
        RouteParaOption mroutePara = new RouteParaOption().startPoint(SHENZHEN).endPoint(HENGPING);
        try {
            BaiduMapRoutePlan.openBaiduMapWalkingRoute(mroutePara, this);

        } catch (Exception e) {
            e.printStackTrace();
            showInstallMapDialog();
        }
    }

    /**
     * 提示未安装百度地图app或app版本过低
     */
    public void showInstallMapDialog() {
        // Message only: the title and both button labels are set from the given strings.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("");
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The positive button dismisses the dialog first, then passes the activity to the
                // SDK helper named for getting the latest Baidu Map app.
                OpenClientUtil.getLatestBaiduMapApp(AddressNavigationSampleActivity.this);
            }
        });

        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * 高德地图 百度地图
     */
    public boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {

            // getPackageInfo throws NameNotFoundException for a package that is not installed. The
            // catch turns that into a null packageInfo and so a false result.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
            packageInfo = null;

        }

        if (packageInfo == null) {
            //未安装
            return false;
        } else {
            //已安装
            return true;
        }

    }

    /**
     * 高亮当前tab
     */
    private void highlightTab(int lineViewId, int selectType) {
        // Removes the previous tab's highlight, if one was set, before the new line view is looked
        // up and turned white.
        if (selectedIndex != selectType && selectedLineView != null) {
            //取消前一个view的高亮
            selectedLineView.setBackgroundResource(R.color.transparent);
        }

        selectedLineView = null;
        // lineViewId must exist in this layout, because the result is used right away without a
        // null check.
        selectedLineView = findViewById(lineViewId);
        selectedLineView.setBackgroundResource(R.color.white);
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

}
