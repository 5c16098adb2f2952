/*
 * Shows a full-width filter panel where the user checks options in grouped attribute lists and
 * types a price range, then reports the choice through DataCallBack when the panel closes. setData
 * must run after onCreateView has inflated the views, since it binds a new adapter to
 * selectionList. Clicks on reset, apply or the close area only set a flag and dismiss. onDismiss
 * reads those flags, gathers the checked options and prices, calls back, and clears the flags. On
 * OPPO, Huawei and vivo devices that report a notch, the bottom bar's margin is raised.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.SaleAttributeNameAdapter;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SaleAttributeVo;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.sortview.CustomRadioGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SortDialog extends BaseDialog implements DialogInterface.OnDismissListener, View.OnClickListener, View.OnFocusChangeListener, CustomRadioGroup.OnCheckedChangeListener {

    TextView mBtnLeft;
    TextView mBtnRight;
    EditText mEtLeft;
    EditText mEtRight;
    /**
     * Passed unchanged as the first callback argument; resetSort puts it back to -1.
     */
    int position = -1;
    /**
     * Texts last read from the left and right price fields in onDismiss; they keep the field order
     * even when the callback swaps the values.
     */
    String mMinPrice;
    String mMaxPrice;
    DataCallBack callBack;
    private ListView selectionList;
    private List<SaleAttributeNameVo> itemData;//排序数据
    private SaleAttributeNameAdapter adapter;
    /**
     * isConfirm, reset and doNothinJustRestTempChecked are each set by a click just before dismiss
     * and cleared at the end of onDismiss, so each flag applies to one close only.
     */
    private boolean isConfirm;
    private boolean doNothinJustRestTempChecked;//不是点击确定按钮
    private View mCloseView;
    private boolean reset;//是否是重置操作
    /**
     * Null until the first apply or close; each apply replaces it with a new list, and resetSort
     * empties the current list in place.
     */
    private List<SaleAttributeNameVo> results;//已经选定的排序结果
    boolean hasSortResult = false;//是否进入了排序，有选择排序结果
    public static final int VIVO_FILLET = 0x00000008; // 是否为圆角屏幕
    public static final int VIVO_NOTCH = 0x00000020; // 是否为刘海屏
    private Context mContext;

    public SortDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public View onCreateView() {
        this.widthScale(1);
        heightScale(1);
        setIsMove(false);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        View view = View.inflate(this.context.get(), R.layout.dialog_sort_view, null);
        mBtnLeft = (TextView) view.findViewById(R.id.mBtnLeft);
        mBtnRight = (TextView) view.findViewById(R.id.mBtnRight);
        mCloseView = view.findViewById(R.id.closeView);
        selectionList = (ListView) view.findViewById(R.id.selection_list);
        mEtLeft = (EditText) view.findViewById(R.id.et_low_price);
        mEtRight = (EditText) view.findViewById(R.id.et_high_price);
        LinearLayout llBottom = (LinearLayout) view.findViewById(R.id.llBottom);
        // These are the bottom bar's live params, so setMargins below changes its margin directly;
        // the cast requires llBottom's params to be LinearLayout params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBottom.getLayoutParams();


        mCloseView.setOnClickListener(this);
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mEtLeft.setOnFocusChangeListener(this);
        mEtRight.setOnFocusChangeListener(this);

        // The brand is read once; with a notch the bottom margin gains 80. Brands are compared
        // ignoring case (Huawei reports "HUAWEI").
        String brand = android.os.Build.BRAND;
        if (brand.equalsIgnoreCase("OPPO")) {
            if (hasNotchAtOPPO(mContext)) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) (layoutParams.bottomMargin + (80)));
            } else {
                // Sets the margins to their current values, leaving the bar as laid out.
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        } else if (brand.equalsIgnoreCase("huawei")) {
            if (hasNotchAtHuawei(mContext)) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) (layoutParams.bottomMargin + (80)));
            } else {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        } else if (brand.equalsIgnoreCase("vivo")) {
            if (hasNotchAtVivo(mContext)) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) (layoutParams.bottomMargin + (80)));
            } else {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        }

        // Registering itself as dismiss listener routes each close, from a button or otherwise,
        // into onDismiss.
        this.setOnDismissListener(this);
        return view;
    }

    /**
     * OPPO 手机是否为刘海屏
     */
    public static boolean hasNotchAtOPPO(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 通过 HwNotchSizeUtil 类中的 hasNotchInScreen 获取是否是刘海屏
     * 刘海屏手机判断方法
     */
    public static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // The vendor class is looked up by name at run time; hasNotchInScreen is static, so
            // the receiver passed to invoke is ignored.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        // If the class or method is absent, or any other error is thrown, the catch blocks leave
        // ret false, so the device counts as having no notch.
        return ret;
    }

    /**
     * vivo 手机是否为刘海屏
     */
    public static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Asks the static isFeatureSupport for feature VIVO_NOTCH; as in the Huawei check, any
            // thrown error leaves the result false.
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return ret;
    }

    //价格输入框selecta选中的条目需要取消
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus matters: options in the group whose name equals the price string
        // resource are unchecked and the list redrawn. itemData must already be set by setData.
        if (hasFocus) {
            for (SaleAttributeNameVo vo : itemData) {
                if (TextUtils.equals(vo.getName(), ResourceUtils.getString(R.string.price))) {
                    List<SaleAttributeVo> arr = vo.getSaleVo();
                    for (SaleAttributeVo savaAttr : arr) {
                        savaAttr.setChecked(false);
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setData() {
        initData();
    }

    private void initData() {
    }

    @Override
    public boolean setUiBeforShow() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeView:
                // In onDismiss this flag is handled like apply, so closing still collects the
                // current checks and prices and sends them to the callback.
                doNothinJustRestTempChecked = true;
                dismiss();
                break;
            case R.id.mBtnLeft://重置按钮
                // Unchecks every option in every group; these are the same objects as in the list
                // passed to setData.
                for (SaleAttributeNameVo vo : itemData) {
                    List<SaleAttributeVo> arr = vo.getSaleVo();
                    for (SaleAttributeVo savaAttr : arr) {
                        savaAttr.setChecked(false);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                reset = true;
                dismiss();
                break;
            case R.id.mBtnRight://应用按钮
                isConfirm = true;
                this.dismiss();
                break;
        }
    }

    /**
     * Clears only the price texts and field focus; checked options, position and results are kept.
     */
    public void resetPriceSort() {
        //清除价格相关
        mMinPrice = null;
        mMaxPrice = null;
        mEtLeft.setText("");
        mEtRight.setText("");
        clearFocus();
    }

    /**
     * Clears position, prices, fields and results but not the options' checked flags or field
     * focus; the reset button unchecks the options itself.
     */
    public void resetSort() {
        //清除价格相关
        //清除数据
        position = -1;
        mMinPrice = null;
        mMaxPrice = null;
        mEtLeft.setText("");
        mEtRight.setText("");
        hasSortResult = false;
        if (results != null) {
            results.clear();
        }
    }

    @Override
    public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Nothing happens until setData has supplied itemData. Reset takes priority over the other
        // flags; a dismissal that set no flag skips both branches and only clears focus and flags.
        if (itemData != null) {
            if (reset) {//重置操作
                resetSort();//重置排序选项
                if (callBack != null) {
                    // Both prices are null here, and results is the just-emptied list, or null if
                    // nothing was applied before.
                    callBack.onCallBack(position, null, null, results);
                }
            } else if (isConfirm || doNothinJustRestTempChecked) {
                // Field text is taken as is, so either price may be an empty string.
                mMaxPrice = mEtRight.getText() != null ? mEtRight.getText().toString() : null;
                mMinPrice = mEtLeft.getText() != null ? mEtLeft.getText().toString() : null;
                hasSortResult = true;//进入了排序界面，有排序选定的条目
                //分析选择排序结果
                results = new ArrayList<>();
                for (SaleAttributeNameVo vo : itemData) {
                    List<SaleAttributeVo> arr = vo.getSaleVo();
                    List<SaleAttributeVo> tmp = new ArrayList<>();
                    SaleAttributeNameVo cache = null;
                    for (SaleAttributeVo savaAttr : arr) {
                        // One entry is added per group, on its first checked option; groups with
                        // no checked option add nothing.
                        if (savaAttr.isChecked()) {
                            if (cache == null) {
                                cache = new SaleAttributeNameVo();
                                results.add(cache);
                            }
                            tmp.add(savaAttr);
                            // tmp belongs to the group's single entry, so each checked option in
                            // the group is appended to its list.
                            cache.setSaleVo(tmp);
                            cache.setNameId(vo.getNameId());
                            cache.setName(vo.getName());
                            cache.setSaleAttr(vo.getSaleAttr());
                        }
                    }
                }
                // When both prices are present they are compared as long values, and the larger
                // always goes as the second callback argument. For example, with left 500 and
                // right 100: 100 < 500, so the fields are rewritten to 100 and 500 and the
                // callback gets "500" then "100".
                if (!TextUtils.isEmpty(mMaxPrice) && !TextUtils.isEmpty(mMinPrice)) {//价格区间选择，价格左右大小做一下区分
                    if (Long.valueOf(mMaxPrice) < Long.valueOf(mMinPrice)) {
                        mEtRight.setText(mMinPrice);
                        mEtLeft.setText(mMaxPrice);
                        if (callBack != null) {
                            callBack.onCallBack(position, mMinPrice, mMaxPrice, results);
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onCallBack(position, mMaxPrice, mMinPrice, results);
                        }
                    }
                } else {//单个数值或空值
                    // With a price empty no comparison is made; the right-field text goes second
                    // and the left-field text third.
                    if (callBack != null) {
                        callBack.onCallBack(position, mMaxPrice, mMinPrice, results);
                    }
                }
            }
            // Runs after each dismissal once itemData is set: focus leaves the left field and the
            // apply button, and the three flags are cleared.
            mEtLeft.clearFocus();
            mBtnRight.clearFocus();
            reset = false;
            isConfirm = false;
            doNothinJustRestTempChecked = false;
        }
    }

    /**
     * Copies the list but shares its elements, so checks made in the dialog change the caller's
     * option objects. Needs selectionList from onCreateView; each call builds a new adapter.
     */
    public void setData(List<SaleAttributeNameVo> lists) {
        itemData = new ArrayList<>();
        itemData.addAll(lists);
        adapter = new SaleAttributeNameAdapter(context.get(), itemData);
        selectionList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the window token of the left price field, or null while that field is not attached
     * to a window.
     */
    public IBinder getEditText() {

        return mEtLeft.getWindowToken();
    }

    public void clearFocus() {
        mEtLeft.clearFocus();
        mEtRight.clearFocus();
    }

    public void setDataCallBack(DataCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the result: position, the two price texts (larger first when both are set) and one
     * entry per group that has checked options.
     */
    public interface DataCallBack {
        void onCallBack(int position, String mEtLeft, String mEtRight, List<SaleAttributeNameVo> results);

        void hasSortResult(boolean result);
    }
}
