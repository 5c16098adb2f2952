/*
 * Shows a full-screen drop-down popup that lists category strings in a three-column grid. Tapping
 * a cell records its position and name, moves the adapter's highlight there and closes the popup.
 * Tapping the surrounding content or outside the popup also closes it. toggle() opens it one pixel
 * below an anchor, or closes it if it is already showing.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.beltatro.android_m.R;

import java.util.ArrayList;

public class GuideAllProductListPopWindow extends PopupWindow {
    private Context context;
    private ArrayList<String> categories;
    private String selectedCategory;
    /**
     * selectedIndex starts at 0; a tapped category sets it and selectedCategory.
     */
    private int selectedIndex=0;
    private RecyclerView recyclerView;
    private final GuideAllProductListPopCategoryAdapter adapter;
    /**
     * The same categories reference is handed to the adapter and read by the click handler, so a
     * position reported by the grid is looked up in this list.
     */
    public GuideAllProductListPopWindow(Context context, ArrayList<String> categories){
        this.context=context;
        this.categories=categories;
        View v= LayoutInflater.from(context).inflate(R.layout.popupwindow_guideallproductlist,null);
        recyclerView=(RecyclerView)v.findViewById(R.id.allproductlist_pop_recyclerivew);
        adapter=new GuideAllProductListPopCategoryAdapter(context,categories);
        adapter.setOnItemClickListener(new GuideAllProductListPopCategoryAdapter.PopCategoryClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedIndex = position;
                selectedCategory = categories.get(position);
                adapter.setSelectedPosition(position);
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context,3, GridLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        this.setContentView(v);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        // An empty ColorDrawable is still a background, which lets this outside-touchable popup be
        // closed by touches outside it.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setOutsideTouchable(true);
        this.update();
        this.setAnimationStyle(R.style.popGuide);
        // The root view fills the window, so a tap anywhere that no grid cell consumes closes the
        // popup.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Shows the popup with a 1px vertical offset below view when hidden, and dismisses it
     * otherwise, so two calls in a row open and then close it.
     */
    public void toggle(Context context, View view) {
        if (!this.isShowing()) {
            this.showAsDropDown(view, 0, 1);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

        @Override
        public void showAsDropDown(View parent, int xOff, int yOff) {
            // From API 24 on, limit the height to the screen space below the anchor
            if (Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                parent.getGlobalVisibleRect(visibleFrame);
                // Example: heightPixels 1920 and an anchor whose visible bottom is at 400 give a
                // height of 1520. This replaces the MATCH_PARENT set in the constructor.
                this.setHeight(parent.getResources().getDisplayMetrics().heightPixels
                        - visibleFrame.bottom);
            }
            super.showAsDropDown(parent, xOff, yOff);
    }

}
