/*
 * Wraps a WindowManager and one LayoutParams object for adding, moving and removing a floating
 * view. create looks up the window service, and addView or addFullScreenView attach the view at an
 * offset from the top-left corner. updateViewPosition moves the view, and removeView detaches it.
 * The layout params persist between calls, so a position set once carries over until removeView
 * drops the params.
 */
package floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelnovik.hezisdk.utils.DeviceInfo;

import app.sdk.HzSdkManager;

public class WindowFloater {

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;


    private WindowFloater(Context context) {
        initWindowManager(context);
    }
    /**
     * If the lookup throws, the exception is printed and windowManager keeps its previous value,
     * which may be null.
     */
    public WindowManager initWindowManager(Context context) {
        try {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return windowManager;
    }
    public static WindowFloater create(Context context) {
        WindowFloater windowFloater = new WindowFloater(context);

        return windowFloater;

    }

    /**
     * The params are built only on first use, so x and y apply only then; later calls keep the
     * stored position and just reset the size to wrap the content.
     */
    public void addView(Context context,View view,int x,int y){
        if (windowManager == null) {
            initWindowManager(context);
        }
        if(layoutParams==null){
            layoutParams = new WindowManager.LayoutParams();
            // A panel window sits over the app's own window, not focusable leaves key input to the
            // window below, and left-top gravity makes x and y pixel offsets from the top-left
            // corner.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = x;
            layoutParams.y = y;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }else{
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        windowManager.addView(view, layoutParams);
    }


    /**
     * Works like addView, but the size is the full screen as reported by HzSdkManager, read again
     * on each call.
     */
    public void addFullScreenView(Context context,View view,int x,int y){
        if (windowManager == null) {
            initWindowManager(context);
        }
        if(layoutParams==null){
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = x;
            layoutParams.y = y;
            int height= HzSdkManager.getInstance().getScreenHeight(context);
            layoutParams.height = height;
            layoutParams.width = HzSdkManager.getInstance().getScreenWidth(context) ;
        }else{
            layoutParams.height = HzSdkManager.getInstance().getScreenHeight(context);
            layoutParams.width =HzSdkManager.getInstance().getScreenWidth(context);
        }
        windowManager.addView(view, layoutParams);
    }
    /**
     * 更新位置
     * @param x
     * @param y
     */
    public void updateViewPosition(View view,int x, int y) {
        // Reuses the stored params for the new position. If the update fails, the manager is
        // cleared, so later moves do nothing until addView looks it up again.
        if(view!=null&&windowManager!=null) {
            try {
                layoutParams.x = x;
                layoutParams.y = y;
                windowManager.updateViewLayout(view, layoutParams);
            }catch (Exception e){
                e.printStackTrace();
                windowManager=null;
            }
        }
    }

    /**
     * 移除
     */
    public void removeView(View child, boolean keep) {
            // With keep, the view is removed but the params survive, so a later addView reuses the
            // old position. Without keep, the view is removed only if still attached, the params
            // are dropped, and its images are recycled.
            if(layoutParams!=null) {
                if (child != null ) {
                    try {
                        if (keep) {
                            windowManager.removeView(child);
                        } else {
                            if(child.getParent()!=null){
                                windowManager.removeView(child);
                            }
                            layoutParams=null;
                            // 将bitmap移除 防止泄露
                            if (child != null) {
                                if (child instanceof ViewGroup) {
                                    ViewGroup vg = (ViewGroup) child;
                                    // Only direct ImageView children are recycled; deeper ones are
                                    // not visited.
                                    for (int i = 0; i < vg.getChildCount(); i++) {
                                        View view = ((ViewGroup) child).getChildAt(i);
                                        if (view instanceof ImageView) {
                                            DeviceInfo.recycleImage(view);
                                        }
                                    }
                                } else if (child instanceof ImageView) {
                                    DeviceInfo.recycleImage(child);
                                }
                            }

                        }
                    } catch (Exception e) {
                        // A failure clears the window manager, so the next addView fetches a fresh
                        // one.
                        e.printStackTrace();
                        windowManager = null;
                    }
                }
            }
    }

}
