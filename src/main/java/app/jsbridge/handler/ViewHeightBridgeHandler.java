/*
 * Answers the page's size query with the status bar height and title bar height, each converted
 * from pixels to dp, plus the screen density, all in one ViewHeightEntity. The request data is
 * ignored.
 */
package app.jsbridge.handler;

import android.content.Context;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.entity.ViewHeightEntity;
import com.beltatro.android_m.utils.ResourceUtils;

import util.ScreenUtils;

/**
 * 获取首页TitleBar和StatusBar的高度
 * 分辨率参数
 */
public class ViewHeightBridgeHandler extends JsBridgeHandler {

    public ViewHeightBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    Object process(String data) {
        float density = ScreenUtils.getDensity(activity);
        float statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        float titleBarHeight = ResourceUtils.getDimenPixels(R.dimen.titlebar_height);
        ViewHeightEntity viewHeightEntity = new ViewHeightEntity();
        viewHeightEntity.setStatusBarHeight(ScreenUtils.pxToDp(activity,statusBarHeight));
        viewHeightEntity.setTitleBarHeight(ScreenUtils.pxToDp(activity,titleBarHeight));
        // Density is returned unconverted alongside the dp heights, so multiplying one by the
        // other gives pixels again: 24 dp at density 3 gives 72 px.
        viewHeightEntity.setDensity(density);
        return viewHeightEntity;
    }
}
