/*
 * Turns a product SKU JSON string into a small popup that lists, per color, the sizes found for
 * it. showColorSize parses the string with Gson into ProductTreeBean and takes the items at
 * parent.child.items. It groups them with groupSizesByColor and hands the map to showPopup.
 * showPopup builds one line per color and shows the window above the anchor view. Any exception on
 * that path is caught and shown as a toast.
 */
package com.beltatro.android_m.vp.main.owner.publishshare.bean;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.widget.clipimage.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColorSizePopup {

    public Activity activity;

    public ColorSizePopup(Activity activity) {
        this.activity = activity;
    }

    public void showColorSize(String productSku, View view) {
        try {
            Gson gson = new Gson();
            ProductTreeBean productTreeBean = gson.fromJson(productSku, ProductTreeBean.class);
            List<ProductTreeBean.ProductItemBean> list = productTreeBean.parent.child.items;
            Log.e("ldd", "list size ====" + list.size());
            // An empty item list shows nothing, and no toast either.
            if (list.size() > 0) {
                HashMap<String, List> pP = groupSizesByColor(list);
                showPopup(view, pP);//展示View
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("暂无库存");

        }
    }

    private void showPopup(View view, HashMap<String, List> p) {
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.popup_color_size, null);

        TextView tv_title = new TextView(activity);
        tv_title.setText("颜色尺码表");
        layout.addView(tv_title);
        // HashMap iteration order is unspecified, so the color lines appear in no fixed order.
        for (String key : p.keySet()) {
            TextView goodSku = new TextView(activity);
            ArrayList<String> size = (ArrayList) p.get(key);
            StringBuilder str = new StringBuilder();
            str.append(key + "： ");
            for (String s : size) {
                s = s + " ";
                str.append(s);
            }
            goodSku.setText(str.toString());
            layout.addView(goodSku);
        }
        PopupWindow popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);//点击外部隐藏
        popupWindow.setTouchable(true);//设置可触摸

        // 0 for both specs is MeasureSpec.UNSPECIFIED, so the layout is measured at its natural
        // size.
        layout.measure(0, 0);//手动测量宽高
        int measuredHeight = layout.getMeasuredHeight();

        int y_off = (int) activity.getResources().getDimension(R.dimen.dp60);
        int x_off = (int) activity.getResources().getDimension(R.dimen.dp8);
        Log.e("ldd", "-------measuredHeight----" + measuredHeight);
        // showAsDropDown places the popup below the anchor; shifting it up by its own height plus
        // dp60 puts it above. Example: a height of 300 px and dp60 at 180 px give a y offset of
        // -480.
        popupWindow.showAsDropDown(view, x_off, -(measuredHeight + y_off));
    }

    /**
     * Example: items (red, "S,M"), (red, "L") and (blue, "M") give red → [M, L] and blue → [M].
     */
    private HashMap<String, List> groupSizesByColor(List<ProductTreeBean.ProductItemBean> list) {
        HashMap<String, List> hashMap = new HashMap<>();
        for (ProductTreeBean.ProductItemBean bean : list) {
            List list1 = hashMap.get(bean.getColorName());
            // split drops trailing empty strings, so "S,M" and "S,M," both yield M as the last
            // size, and "" yields one empty string.
            String[] split = bean.getSizeList().split(",");

            if (list1 == null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(split[split.length - 1]);//取得最后一个尺码
                hashMap.put(bean.getColorName(), arrayList);
            } else {
                list1.add(split[split.length - 1]);
                hashMap.put(bean.getColorName(), list1);
            }
        }
        for (String str : hashMap.keySet()) {
            Log.e("ldd", str + "    p-----------所有颜色");
        }
        return hashMap;
    }
}
