/*
 * Mall-name picker popup that inflates the same list layout used for home styles and fills it
 * through a MallNameAdapter. It hands the tapped Mall to an OnStyleSelect callback and then
 * closes. Showing goes through the inherited showAtLocation, so the base class's dimming and
 * dismiss handling apply.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.MallNameAdapter;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import java.util.List;

public class MallsPop extends BasePopupwindow {

    private Activity     context;
    private MallNameAdapter styleAdapter;
    private List<Mall>        styles;
    private OnStyleSelect onBtnClick;

    public MallsPop(Activity context, final List<Mall> styles) {
        super(context);
        this.context = context;
        this.styles = styles;

        View view = View.inflate(context, R.layout.popupwindow_home_style, null);
        ListView homeStyleList = (ListView) view.findViewById(R.id.lv_home_style);
        styleAdapter = new MallNameAdapter(context, styles);
        homeStyleList.setAdapter(styleAdapter);
        styleAdapter.notifyDataSetChanged();

        styleAdapter.setItemClickListener(new ItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                // Position maps directly into the styles list passed to the constructor;
                // onBtnClick has no null check, so the listener must be set before the first tap.
                onBtnClick.setOnStyleSelectListener(styles.get(position));
                dismiss();
            }
        });

        setContentView(view);
        setWidth(ResourceUtils.getDimenPixels(R.dimen.DIMEN_200_0PX));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, together with a background drawable and outside-touchable, lets taps outside
        // the popup close it.
        setFocusable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    public void show() {
        // Anchors on the activity's decor view and places the popup at the bottom-right corner
        // with no offset.
        showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    public void show(View v) {
        showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    public void setOnStyleSelectListener(OnStyleSelect onBtnClick) {
        this.onBtnClick = onBtnClick;
    }


    public interface OnStyleSelect {
        void setOnStyleSelectListener(Mall obj);
    }
}
