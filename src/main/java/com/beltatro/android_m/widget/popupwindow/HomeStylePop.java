/*
 * Drop-down list of home styles that reports the tapped entry to an OnStyleSelect callback and
 * then closes. The constructor inflates the list layout, binds a HomeStyleAdapter to the given
 * styles and wires row clicks. The show methods go through the inherited showAtLocation, so the
 * base class's dimming applies when it is enabled.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.HomeStyleAdapter;
import com.beltatro.android_m.entity.HomeStyleEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import java.util.List;

public class HomeStylePop extends BasePopupwindow {

    private Activity       context;
    private HomeStyleAdapter      styleAdapter;
    private List<HomeStyleEntity> styles;
    private OnStyleSelect         onBtnClick;

    public HomeStylePop(Activity context, final List<HomeStyleEntity> styles) {
        super(context);
        this.context = context;
        this.styles = styles;

        View view = View.inflate(context, R.layout.popupwindow_home_style, null);
        ListView homeStyleList = (ListView) view.findViewById(R.id.lv_home_style);
        styleAdapter = new HomeStyleAdapter(context, styles);
        homeStyleList.setAdapter(styleAdapter);
        styleAdapter.notifyDataSetChanged();

        styleAdapter.setItemClickListener(new ItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                // The row position indexes the same styles list given to the adapter, so the
                // adapter's String payload is ignored; setOnStyleSelectListener must be called
                // before any tap because onBtnClick is used without a null check.
                onBtnClick.setOnStyleSelectListener(styles.get(position));
                dismiss();
            }
        });

        setContentView(view);
        // Width is fixed from a dimension resource, while the height follows the list's content.
        setWidth(ResourceUtils.getDimenPixels(R.dimen.DIMEN_200_0PX));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    public void show() {
        // The decor view is used as the anchor since it exists whether or not any view has focus.
        showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    public void show(View v) {
        // With showAtLocation the view only supplies the window; Gravity.BOTTOM|RIGHT with zero
        // offsets puts the popup at that window's bottom-right corner.
        showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    public void setOnStyleSelectListener(OnStyleSelect onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public interface OnStyleSelect {
        void setOnStyleSelectListener(HomeStyleEntity obj);
    }
}
