/*
 * Offers a full-width bottom sheet with two rows that hand a destination to an external navigation
 * app, either the package com.autonavi.minimap or com.baidu.BaiduMap. onCreateView inflates the
 * layout and finds the row views. setUiBeforShow then wires both rows to onClick and fills each
 * row's icon and label from the installed app through getAppIcon and getAppName, using a
 * placeholder image and a built-in name when the package is absent. onClick builds that app's
 * route URI from the stored coordinates, starts it, and dismisses whether or not the start worked.
 * setUiBeforShow uses the image and text views without null checks, so onCreateView must have run
 * first.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.beltatro.android_m.R;

public class OtherMapBottomSheetDialog extends BottomBaseDialog implements View.OnClickListener {
    private LinearLayout mGaode;
    private ImageView mGaoPic;
    private ImageView mBaiduPic;
    private TextView mGaoName;
    private TextView mBaidusName;
    private LinearLayout mBaidu;
    private Context mContext;
    /**
     * Destination coordinates; only the four-argument constructor sets them, otherwise they stay
     * 0.0.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Current position used as the route origin for the com.baidu.BaiduMap intent; null unless the
     * four-argument constructor supplied it.
     */
    private BDLocation mBdLocation;

    /**
     * Sets only the context; the coordinates stay 0.0 and mBdLocation stays null for this
     * instance.
     */
    public OtherMapBottomSheetDialog(Context context, View animation) {
        super(context, animation);
        this.mContext = context;

    }

    public OtherMapBottomSheetDialog(Context context, double latitude, double longitude, BDLocation bdLocation) {
        super(context);
        mContext = context;
        mLatitude = latitude;
        mLongitude = longitude;
        mBdLocation = bdLocation;
    }

    @Override
    public View onCreateView() {
        // Spans the full width, ignores touches outside the sheet, and sits at the bottom centre.
        widthScale(1.0f);
        setIsMove(false);
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View inflate = View.inflate(context.get(), R.layout.dialog_other_map, null);
        mGaode = inflate.findViewById(R.id.ll_gaode);
        mBaidu = inflate.findViewById(R.id.ll_baidu);
        mGaoPic = inflate.findViewById(R.id.iv_gaode_map);
        mBaiduPic = inflate.findViewById(R.id.iv_baidu_map);
        mGaoName = inflate.findViewById(R.id.tv_gaode_name);
        mBaidusName = inflate.findViewById(R.id.tv_baidu_name);


        return inflate;
    }

    @Override
    public boolean setUiBeforShow() {
        // Only the click wiring is null-checked; the image and text views below are used directly,
        // so the layout must contain all four.
        if (mGaode != null) {
            mGaode.setOnClickListener(this);
        }
        if (mBaidu != null) {
            mBaidu.setOnClickListener(this);
        }

        // Each package's icon and label are looked up twice, once to test and once to use; a
        // missing package gives null or an empty string, which selects the placeholder image or
        // the built-in name.
        if (getAppIcon("com.autonavi.minimap") != null)
            mGaoPic.setImageDrawable(getAppIcon("com.autonavi.minimap"));
        else
            mGaoPic.setImageResource(R.mipmap.placehold);
        if (!TextUtils.isEmpty(getAppName("com.autonavi.minimap")))
            mGaoName.setText(getAppName("com.autonavi.minimap"));
        else
            mGaoName.setText("高德地图");

        if (getAppIcon("com.baidu.BaiduMap") != null)
            mBaiduPic.setImageDrawable(getAppIcon("com.baidu.BaiduMap"));
        else
            mBaiduPic.setImageResource(R.mipmap.placehold);
        if (!TextUtils.isEmpty(getAppName("com.baidu.BaiduMap")))
            mBaidusName.setText(getAppName("com.baidu.BaiduMap"));
        else
            mBaidusName.setText("百度地图");
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_gaode:
                try {
                    // The URI carries only the destination as dlat and dlon, so the app chooses
                    // the origin itself; dev and t are sent as fixed values.
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("androidamap://route?sourceApplication=示例商城&dlat=" + mLatitude + "&dlon=" + mLongitude + "&dev=0&t=0"));
                    intent.addCategory("android.intent.category.DEFAULT");
                    // If no activity handles the scheme, startActivity throws; the catch prints it
                    // and the sheet still dismisses below.
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();

                break;
            case R.id.ll_baidu:
                try {
                    Intent intent = new Intent();
                    // The origin comes from mBdLocation and the destination from the stored
                    // coordinates; mode=transit requests a transit route.
                    intent.setData(Uri.parse("baidumap://map/direction?origin=name:" +
                            "我的位置|latlng:"
                            + mBdLocation.getLongitude() + "," + mBdLocation.getLatitude()
                            + "&destination=" + mLatitude + "," + mLongitude
                            + "&mode=transit&sy=0&index=0&target=0"
                    ));
                    // Pinning the intent to this package makes startActivity throw when that app
                    // is missing, and the catch below absorbs it.
                    intent.setPackage("com.baidu.BaiduMap");
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
        }
    }

    /**
     * Shared by getAppIcon and getAppName; each call reassigns it from mContext before use.
     */
    PackageManager pm;

    /**
     * 根据包名获取图标
     */
    public Drawable getAppIcon(String packname) {
        // Returns the application icon, or null when PackageManager throws NameNotFoundException
        // because the package is not installed.
        Drawable icon = null;
        pm = mContext.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packname, 0);
            icon = info.loadIcon(pm);
            return icon;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 根据包名获得软件名称
     */
    public String getAppName(String packname) {
        // Returns the app's display label as a String, or an empty string when the package is not
        // installed, which setUiBeforShow treats as a cue to show the built-in name.
        String appname = "";
        pm = mContext.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packname, 0);
            appname = info.loadLabel(pm).toString();
            return appname;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
