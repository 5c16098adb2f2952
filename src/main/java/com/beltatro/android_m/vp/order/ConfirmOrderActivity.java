/*
 * Shows the order confirmation screen for the cart passed in the intent and lets the user choose a
 * delivery address, a points deduction, a coupon and an invoice before submitting.
 * initIntentParams reads the cart and decides whether delivery applies. initViews inflates the
 * address header (only when delivery applies) and the footer. initData sums quantities and asks
 * the injected presenter to load or init the order. The presenter answers through the view
 * callbacks (showOrder, showOrderInit, showFreight and the *Selected methods), and coupon, points,
 * address and brand-coupon picks go back to it through changeOrderOption. The invoice fields set
 * in the dialog are shared with onClick, which forwards them to the presenter just before
 * submitOrder.
 */
package com.beltatro.android_m.vp.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.ConfirmOrderAdapter;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.BaseWrapWheelString;
import com.beltatro.android_m.entity.OrderInitAgainEntity.SortProductBean.BrandcouponsBean;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.entity.CouponEntity;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.OrderActivityEntity;
import com.beltatro.android_m.entity.OrderInitAgainEntity;
import com.beltatro.android_m.entity.PointActivityEntity;
import com.beltatro.android_m.entity.SortProductEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressActivity;
import com.beltatro.android_m.widget.popupwindow.BasePopupwindow;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;

import app.di.AppComponent;
import app.holder.AddressSelectionHolder;
import app.holder.CartItemsHolder;
import app.holder.LogoutEvent2;

import util.NumberUtils;
import util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the submit button and as the view side of the order contract. It
 * also registers itself as the presenter's PriseListener in initData. An EventBus subscription,
 * registered in onCreate and removed in onDestroy, brings in address edits and logout events.
 */
public class ConfirmOrderActivity extends TitleBaseActivity<ConfirmOrderPresenter> implements View.OnClickListener, OrderContract.OrderContractView, ConfirmOrderPresenter.PriseListener {

    // region header的views
    @BindView(R.id.mListView) ExpandableListView mListView;
    /**
     * Anchor view for the wheel popups; showWindow places each window at the bottom centre of it.
     */
    @BindView(R.id.ll_confirm_container) LinearLayout mContainer;
    /**
     * Hidden until the first showOrder call, which makes it visible.
     */
    @BindView(R.id.rl_confirm_container) RelativeLayout mConfirmContainer;
    /**
     * Written by showOrderInit and showFreight from the same format string, using totalQty and the
     * entity's send cost.
     */
    @BindView(R.id.tv_confirm_amountx_freight) TextView mAmountAndFreight;

    /**
     * Visible when showAddress receives null. The header click reads its visibility to tell the
     * address screen that no address exists yet.
     */
    TextView emptyAddressView;
    /**
     * These and addressContainer are bound only when headerView is inflated, that is, only when
     * the order needs delivery.
     */
    TextView nameView, phoneView, addressView;
    View addressContainer;
    // endregion

    // region footer的views
    private TextView integralView;
    private TextView discountAmountView;// 优惠金额
    private TextView integralAmountView;// 使用积分
    private TextView ticketView;
    /**
     * Set from the entity's totalReducePoint in showOrderInit, and from the picked item in
     * onPointSelected.
     */
    private TextView activityTakeOffView;// 活动优惠
    private TextView couponView;// 优惠券
    private LinearLayout couponLayout;// 优惠券

    /**
     * Holds the summary view of the confirmed invoice. Every confirm path calls removeAllViews
     * before adding, so it shows at most one summary.
     */
    private LinearLayout ticketContainer;// 发票布局
    private LinearLayout integralToCashLayout;
    private LinearLayout integralToTicketLayout;
    /**
     * Made visible when an invoice is confirmed and hidden when the "no invoice" option is
     * confirmed.
     */
    private LinearLayout outTicketContainer;
    // endregion

    // region 从footer的views提升的view
    @BindView(R.id.mTvMoney) TextView mTvMoney;
    @BindView(R.id.mTvConfirm) TextView mTvConfirm;
    // endregion

    private WheelSelectorWindow<PointActivityEntity> pointWindow;
    /**
     * Rebuilt on every click of the coupon row.
     */
    private WheelSelectorWindow<CouponEntity> couponWindow;

    /**
     * Set by the presenter through setDeliveryAddress. showOrder disables submit while it is null
     * and delivery applies, and the header click passes its sid to the address screen.
     */
    DeliveryAddressEntity deliveryAddress;
    ConfirmOrderAdapter adapter;

    // region 发票的views
    private String invoiceType = "不开具发票";
    /**
     * Empty until a target radio is checked. While it is empty, neither the person nor the company
     * branch in onClick matches, and only submitOrder runs.
     */
    private String invoiceTarget = "";
    private String paperType = "纸质发票";
    private String electronicType = "电子发票";
    private String noInvoiceType = "不开具发票";
    private String personTarget = "个人";
    private String companyTarget = "单位";
    /**
     * companyName, taxNo, taxEmail and taxPhone are filled only when the dialog's confirm button
     * passes validation. onClick then forwards them according to invoiceType and invoiceTarget.
     */
    private String companyName;
    private String taxNo;
    private String taxEmail;
    private String taxPhone;

    // 发票公司信息
    private TextView eletricCompanyNameView, eletricCompanyNumberView, eletricTaxPhoneView, eletricTaxEmailView;
    // 发票个人信息
    private TextView personTaxPhoneView, personTaxEmailView;
    // 发票纸质发票信息
    private TextView paperCompanyNameView, paperTaxCodeView;
    // endregion

    private int couponSid, pointSid;

    /**
     * Parcelable cart from the intent. It is also the object the adapter renders, and showOrder
     * and updateBrandCoupons change its fee, flags and brand coupons in place.
     */
    CartToConfirmEntity confirmEntity;

    /**
     * True when the first cart item's express type is "0". It suppresses the address header and
     * lets submit be enabled without an address.
     */
    private boolean noDelivery;

    /**
     * Stays null when the intent carries no cart. initData iterates it to sum quantities.
     */
    List<CartItemEntity> cartItems = null;

    List<SortProductEntity.ProductBean> productList;
    List<BrandcouponsBean> brandCoupon;
    /**
     * Starts as an empty list and is replaced by updateBrandCoupons. showOrder copies it into
     * confirmEntity whenever it is non-null.
     */
    List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> brandCoupons = new ArrayList<>();


    /**
     * Parsed from the address sid in showAddress.
     */
    int addressSid;

    private int totalQty;

    /**
     * headerView exists only for delivery orders, while footerView is always inflated. Both are
     * found by id in the bind methods.
     */
    View headerView, footerView;

    @Override
    protected void initIntentParams(Intent intent) {
        // getParcelableExtra returns null when the extra is absent, and in that case cartItems
        // stays null.
        confirmEntity = intent.getParcelableExtra("cart");
        if (confirmEntity != null) {
            cartItems = confirmEntity.getList();
        }

        if (cartItems != null && cartItems.size() > 0) {
            // Only the first item decides. A cart whose items have express types "0" and "1", in
            // that order, is still treated as having no delivery.
            if (TextUtils.equals(cartItems.get(0).getExpressType(), "0")) {
                noDelivery = true;
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setHeaderTitle("确认订单");

        // Header and footer are attached here, before showOrder sets the adapter, so the list has
        // them from its first layout with data.
        if (!noDelivery) {
            headerView = View.inflate(ConfirmOrderActivity.this, R.layout.confirm_order_head_layout, null);
            bindAddressHeader();
            // The count check means a header is added only when the list has none yet; the footer
            // below uses the same guard.
            if (mListView.getHeaderViewsCount() == 0) {
                mListView.addHeaderView(headerView);
            }
        }

        footerView = View.inflate(ConfirmOrderActivity.this, R.layout.confirm_order_foot_layout, null);
        bindFooter();
        if (mListView.getFooterViewsCount() == 0) {
            mListView.addFooterView(footerView);
        }

        showLoading();
    }

    /**
     * 地址绑定
     */
    private void bindAddressHeader() {
        emptyAddressView = (TextView) headerView.findViewById(R.id.mEmptyAddress);
        nameView = (TextView) headerView.findViewById(R.id.mTvName);
        phoneView = (TextView) headerView.findViewById(R.id.mTvPhone);
        addressView = (TextView) headerView.findViewById(R.id.mTvAddress);
        addressContainer = headerView.findViewById(R.id.ll_mAddress);

        // Opens the address list with request code 100. onActivityResult handles both a picked
        // address and a cleared one under that code.
        headerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmOrderActivity.this, DeliveryAddressActivity.class);
                if (deliveryAddress != null) {
                    intent.putExtra("IntentAddress", deliveryAddress.getSid());
                }
                // The empty placeholder is visible exactly when showAddress last received null on
                // a delivery order. This is how "noAddress" is passed.
                if (emptyAddressView.getVisibility() == View.VISIBLE) {
                    AnalysysAgent.track(getActivity(), "ViewreceiptPage_500001");
                    intent.putExtra("noAddress", true);
                }
                intent.putExtra("selectAddress", true);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * footview绑定
     */
    private void bindFooter() {
        // These lookups must run before showOrderInit and bindPoints write to the views. initViews
        // guarantees this by calling bindFooter during setup.
        integralView = (TextView) footerView.findViewById(R.id.tv_confirm_integral);
        integralToCashLayout = (LinearLayout) footerView.findViewById(R.id.ll_confirm_integral_to_cash);
        // region 优惠券
        couponLayout = (LinearLayout) footerView.findViewById(R.id.ll_confirm_coupon);
        couponView = (TextView) footerView.findViewById(R.id.tv_confirm_coupon);
        // endregion
        discountAmountView = (TextView) footerView.findViewById(R.id.tv_confirm_discount_amount);
        integralAmountView = (TextView) footerView.findViewById(R.id.tv_confirm_integral_amount);
        activityTakeOffView = (TextView) footerView.findViewById(R.id.tv_confirm_activity_take_off);
        ticketView = (TextView) footerView.findViewById(R.id.tv_confirm_ticket);
        integralToTicketLayout = (LinearLayout) footerView.findViewById(R.id.ll_confirm_integral_to_ticket);
        ticketContainer = (LinearLayout) footerView.findViewById(R.id.ticket_container);
        outTicketContainer = (LinearLayout) footerView.findViewById(R.id.out_ticket_container);
        //开发票对话框绑定
        bindTicketDialog();
    }

    @Override
    protected void initData() {

        getTitleHeaderBar().enableShowDivider(true);
        // Total quantity is the sum of item quantities, not the number of lines. For example, two
        // items with qty 2 and 3 give 5, which appears in the amount-and-freight line. It must be
        // summed before the presenter call so that a later showOrderInit or showFreight has the
        // full count. It starts from zero, since initData runs again after the login round-trip.
        totalQty = 0;
        for (CartItemEntity sIt : cartItems) {
            totalQty += sIt.getQty();
        }
        // Delivery orders go through loadOrder and orders without delivery through initOrder. Both
        // receive the same cart items.
        if (!noDelivery) {
            mPresenter.loadOrder(cartItems);
        } else {
            mPresenter.initOrder(cartItems);
        }

        // The listener is attached after the load call, so showHint and showPriseFlag reach this
        // activity from then on.
        mPresenter.setPriseListener(this);

    }

    @Override
    @OnClick(R.id.mTvConfirm)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvConfirm:
                // 对发票的内容进行判断
                AnalysysAgent.track(this, "ViewreceiptPage_500006");
                // Codes sent are "1" for paper and "2" for electronic. For example, paper with
                // company target calls setDetailInvoiceWithTaxpayer("1", companyName, taxNo),
                // while electronic with person target passes the stored phone and email.
                if (invoiceType.equals(paperType)) {
                    if (invoiceTarget.equals(personTarget)) {
                        // 纸质，个人
                        mPresenter.setDetailInvoice("1", "个人");
                    } else if (invoiceTarget.equals(companyTarget)) {
                        // 纸质，单位
                        mPresenter.setDetailInvoiceWithTaxpayer("1", companyName, taxNo);
                    }
                } else if (invoiceType.equals(electronicType)) {
                    if (invoiceTarget.equals(personTarget)) {
                        // 电子，个人
                        mPresenter.setCategoryInvoice("2", "个人", taxPhone, taxEmail);
                    } else if (invoiceTarget.equals(companyTarget)) {
                        // 电子，单位
                        mPresenter.setCategoryInvoiceWithTaxpayer("2", companyName, taxPhone, taxEmail, taxNo);
                    }
                }
                // 不开发票则不调用上面的方法
                // 提交订单
                mPresenter.submitOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAddress(DeliveryAddressEntity entity) {
        // A non-null entity fills the header and parses its sid into addressSid. Integer.valueOf
        // throws NumberFormatException for a sid that is not a plain integer.
        if (entity != null) {
            addressContainer.setVisibility(View.VISIBLE);
            emptyAddressView.setVisibility(View.GONE);
            nameView.setText(entity.getRecipientName());
            addressView.setText(StringUtils.concat(entity.getProvince(), entity.getCity(), entity.getAddress()));
            phoneView.setText(entity.getMobile());
            addressSid = Integer.valueOf(entity.getSid());
        } else {
            // With null, the placeholder is shown only for delivery orders, since orders without
            // delivery have no header views.
            if (!noDelivery) {
                addressContainer.setVisibility(View.GONE);
                emptyAddressView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setDeliveryAddress(DeliveryAddressEntity address) {
        this.deliveryAddress = address;
    }

    @Override
    public void onSubmitSuccess(String id, String payInfo) {

        // Posts a CartItemsHolder on the default bus before closing, so subscribers can refresh
        // their cart state.
        EventBus.getDefault().post(new CartItemsHolder());

        // 提交订单成功，关闭此页面
        finish();
    }

    @Override
    public void setSubmitEnabled(boolean b) {
        // Enabling restores the red selector and re-attaches this as the click listener. Disabling
        // swaps in a flat pressed colour, and a disabled view delivers no clicks.
        if (b) {
            mTvConfirm.setEnabled(true);
            mTvConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bottom_btn_red));
            mTvConfirm.setOnClickListener(this);
        } else {
            mTvConfirm.setEnabled(false);
            mTvConfirm.setBackgroundColor(getResources().getColor(R.color.bottom_btn_redpress_color));
        }
    }

    @Override
    public void showOrder(String remark, Map<String, String> showFlags, String flagText) {
        // Every presenter refresh runs this. The container is shown, submit is re-evaluated,
        // presenter data is copied into confirmEntity, and the adapter is created once and then
        // updated.
        if (mConfirmContainer.getVisibility() != View.VISIBLE)
            mConfirmContainer.setVisibility(View.VISIBLE);

        // 如果地址为空 或者没填写时不允许提交订单
        if (deliveryAddress == null && !noDelivery) {
            setSubmitEnabled(false);
        } else {
            setSubmitEnabled(true);
        }
        // The presenter's remark is written as the fee on every cart line of the entity the
        // adapter shows.
        for (CartItemEntity cartItemEntity : confirmEntity.getList()) {
            cartItemEntity.setFee(remark);
        }
        // brandCoupons is null here only if updateBrandCoupons was handed null; otherwise the
        // latest list replaces the entity's.
        if (brandCoupons != null) {
            confirmEntity.brandcoupons = brandCoupons;
        }
        if (showFlags != null) {
            confirmEntity.setShowFlag(showFlags);
        }

        // An empty flag text leaves the entity's previous flag text in place.
        if (flagText != null && !flagText.isEmpty()) {
            confirmEntity.setFlagShow(flagText);
        }

        if (adapter == null) {
            adapter = new ConfirmOrderAdapter(confirmEntity, ConfirmOrderActivity.this, this);
            mListView.setAdapter(adapter);
        } else {
            adapter.updateData(confirmEntity);
        }
        // Every group is expanded after each bind, so new or updated groups open fully.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so the user cannot collapse the groups
                // expanded above.
                return true;
            }
        });

    }

    /**
     * 品牌优惠券
     */
    @Override
    public void onBrandCouponsLoaded(List brandCoupons) {
        // Passes update=false, so the coupons are only stored. The next showOrder copies them into
        // confirmEntity and refreshes the adapter.
        updateBrandCoupons(brandCoupons, false);
    }

    /**
     * 品牌优惠券
     */
    @Override
    public void updateBrandCoupons(List brandCoupons, boolean update) {
        // The raw list is kept as the new field value even when the adapter is not refreshed.
        this.brandCoupons = brandCoupons;

        // A null list is logged with a size of 0.
        Log.e("LogUtil", update + "---" + (brandCoupons == null ? 0 : brandCoupons.size()));
        // With update=true, the list goes into the entity straight away, and the adapter is
        // created or updated just as in showOrder.
        if (update) {
            if (this.brandCoupons != null) {
                confirmEntity.brandcoupons = this.brandCoupons;
            }
            if (adapter == null) {
                adapter = new ConfirmOrderAdapter(confirmEntity, ConfirmOrderActivity.this, this);
                mListView.setAdapter(adapter);
            } else {
                adapter.updateData(confirmEntity);
            }
        }
    }

    /**
     * 构建积分item列表数据
     */
    private Map<Integer, PointActivityEntity> buildPointMap(List<PointActivityEntity> pointActity) {
        // A TreeMap keyed by id, so the wheel shows items in ascending id order, and a duplicate
        // id keeps the last entity. showOrderInit numbers the point items 0..n, so the map order
        // matches the list order.
        TreeMap<Integer, PointActivityEntity> map = new TreeMap<>();
        for (PointActivityEntity pointActityEntity : pointActity) {
            map.put(pointActityEntity.getId(), pointActityEntity);
        }
        return map;
    }

    /**
     * 构建优惠券列表数据
     */
    private Map<Integer, CouponEntity> buildCouponMap(List<CouponEntity> coupons) {
        // Same keyed TreeMap as buildPointMap. bindCoupons sets each id to its list index first,
        // so the wheel keeps list order with the "do not join" entry first.
        TreeMap<Integer, CouponEntity> map = new TreeMap<>();
        for (CouponEntity couponEntity : coupons) {
            map.put(couponEntity.getId(), couponEntity);
        }
        return map;
    }

    /**
     * Builds the points and coupon wheel lists from the init response and binds them. It then
     * writes the discount, points, activity deduction, quantity-and-freight line and total money
     * into the footer and bottom bar.
     */
    @Override
    public void showOrderInit(OrderInitAgainEntity entity) {

        // 积分抵扣
        List<PointActivityEntity> pointActity = entity.getPointActity();
        // 对pointActity进行修改
        int totalReducePoint = entity.getPointActivity().getTotalReducePoint();
        List<PointActivityEntity> list = new ArrayList<>();
        // 不加入活动
        if (pointActity.size() < 1) {
            PointActivityEntity pointActityEntity = new PointActivityEntity();
            pointActityEntity.setSid(0);
            pointActityEntity.setId(0);
            pointActityEntity.setWheelName(ResourceUtils.getString(R.string.donot_join));
            list.add(pointActityEntity);
        } else {
            PointActivityEntity pointActityEntity = new PointActivityEntity();
            pointActityEntity.setWheelName(ResourceUtils.getString(R.string.donot_join));
            pointActityEntity.setSid(0);
            pointActityEntity.setId(0);
            list.add(0, pointActityEntity);
            for (int i = 0; i < pointActity.size(); i++) {
                // Each copy keeps only sid, flag and a generated name, with id i+1. For example,
                // needPoint 100 and reduceMoney 1 give the wheel name "100积分抵扣1元" with id 1 for
                // the first entry.
                PointActivityEntity entity1 = new PointActivityEntity();
                entity1.setSid(pointActity.get(i).getSid());
                entity1.setId(i + 1);
                entity1.setWheelName(StringUtils.concat(pointActity.get(i).getNeedPoint(), "积分抵扣", pointActity.get(i).getReduceMoney(), "元"));
                // The server's flag marks the preselected option; bindPoints uses the first
                // flagged entry.
                entity1.setFlag(pointActity.get(i).isFlag());
                list.add(entity1);
            }
        }


        bindPoints(list);
        // 优惠券
        List<CouponEntity> coupons = entity.getCoupons();
        // Every coupon with maxFlag is marked selected, and bindCoupons takes the first of them.
        // If none is marked, or the list is empty or null, the "do not use" entry is selected
        // instead.
        boolean isselected = false;
        // 不使用优惠券
        CouponEntity couponEntity = new CouponEntity();
        couponEntity.setId(0);
        couponEntity.setWheelName(ResourceUtils.getString(R.string.donot_join));
        if (coupons != null && coupons.size() > 0) {
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).isMaxFlag()) {
                    coupons.get(i).setSelected(true);
                    isselected = true;
                }
            }
        } else {
            couponEntity.setSelected(true);
        }
        if (!isselected) {
            couponEntity.setSelected(true);
        }
        // A null coupon list is replaced by an empty one before the add. The "do not use" entry is
        // always placed at index 0.
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        // The entry is inserted into the server's own list. This shifts the coupons one place, so
        // after bindCoupons renumbers them the placeholder has id 0 and the coupons 1..n.
        coupons.add(0, couponEntity);
        bindCoupons(coupons);

        // 优惠金额
        double discountMoney = entity.getDiscountMoney();
        // String.valueOf of a double always yields digits, so the formatted discount is written on
        // every call.
        if (!TextUtils.isEmpty(String.valueOf(discountMoney))) {
            String discountText = NumberUtils.format(Double.valueOf(discountMoney));
            discountAmountView.setText(discountText);
        }

        // 积分金额
        integralAmountView.setText(String.valueOf(entity.getPoint()));
        // 活动优惠
        activityTakeOffView.setText(ResourceUtils.getStringFormatted(R.string.fen, totalReducePoint));
        // For example, items with quantities 2 and 3 give totalQty 5, shown together with the send
        // cost from this response.
        mAmountAndFreight.setText(ResourceUtils.getStringFormatted(R.string.total_amountx_and_freightx, totalQty, entity.getSendCost()));

        // The total is shown as the raw string form of getTotalMoney, without NumberUtils
        // formatting.
        mTvMoney.setText(entity.getTotalMoney() + "");
    }


    /**
     * 优惠券绑定事件
     */
    private void bindCoupons(final List<CouponEntity> orderInitActual) {

        for (int i = 0; i < orderInitActual.size(); i++) {
            CouponEntity item = orderInitActual.get(i);
            // Ids become list positions, so buildCouponMap keys are 0..n-1. For example, the
            // placeholder plus two coupons gives keys 0, 1 and 2.
            item.setId(i);
            // Index 0 keeps its "do not join" name; every later item is named from its value and
            // minimum order money.
            if (i > 0) {
                item.setWheelName(ResourceUtils.getStringFormatted(R.string.counponmention, item.getValue(), item.getMinOrderMoney()));
            }
        }

        boolean carrySelected = false;
        String carrySelectedName = null;


        // Only the first selected item counts; its sid, serial number and value go to initParam
        // and its sid to couponSid.
        for (CouponEntity item : orderInitActual) {
            if (item.isSelected()) {
                carrySelectedName = item.getWheelName();
                mPresenter.initParam.setCouponSid((long) item.getSid());
                mPresenter.initParam.setTicketSn(item.getSn());
                mPresenter.initParam.setTicketSnMoney(item.getValue());
                couponSid = item.getSid();
                carrySelected = true;
                break;
            }
        }

        // When nothing is selected, the init parameters are set to coupon sid 0 with null serial
        // and amount, and the row shows "do not join".
        if (!carrySelected) {
            carrySelectedName = ResourceUtils.getString(R.string.donot_join);

            couponSid = 0;
            mPresenter.initParam.setCouponSid(0L);
            mPresenter.initParam.setTicketSn(null);
            mPresenter.initParam.setTicketSnMoney(null);
        }

        // 当优惠券未选中时,显示 "不参加活动"
        if (!TextUtils.isEmpty(carrySelectedName)) {
            couponView.setText(carrySelectedName);
        }

        // Each bindCoupons call replaces the row's listener, so the wheel always works on the list
        // from the latest init response.
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponWindow = new WheelSelectorWindow<>(ConfirmOrderActivity.this, buildCouponMap(orderInitActual));
                couponWindow.setLisetener(new BasePopupwindow.OnSelectedListener() {
                    @Override
                    public void callBackSelectedItem(BaseWrapWheelString item) {
                        pickCoupon((CouponEntity) item);
                    }

                    @Override
                    public void dismiss() {

                    }

                    public void pickCoupon(CouponEntity coupon) {
                        // Picking the coupon whose sid matches couponSid does nothing, which
                        // avoids a presenter round-trip for an unchanged choice.
                        if (coupon.getSid() == couponSid) {
                            return;
                        }
                        mPresenter.changeOrderOption(coupon);

                    }
                });
                // The window is built with a map and then given a second, freshly built map from
                // the same list.
                couponWindow.setMap(buildCouponMap(orderInitActual));
                showWindow(couponWindow);
            }
        });
    }

    /**
     * 积分抵现绑定
     */
    private void bindPoints(final List<PointActivityEntity> orderInitActual) {
        // The first entry with its flag set becomes the current points option, and pointSid and
        // initParam take its sid. If no entry is flagged, both fall back to 0 and the row shows
        // "do not join".
        boolean carrySelectedPoint = false;
        String carrySelectedPointName = null;

        // 选择积分
        for (PointActivityEntity item : orderInitActual) {
            if (item.isFlag()) {// 当前被选中
                carrySelectedPointName = item.getWheelName();
                pointSid = item.getSid();
                carrySelectedPoint = true;
                mPresenter.initParam.setPointSid(pointSid);
                break;
            }
        }

        if (!carrySelectedPoint) {
            carrySelectedPointName = ResourceUtils.getString(R.string.donot_join);
            pointSid = 0;
            mPresenter.initParam.setPointSid(0);
        }

        // 当积分未选中时,显示 "不参加活动"
        if (!TextUtils.isEmpty(carrySelectedPointName)) {
            integralView.setText(carrySelectedPointName);
        }

        // 积分兑现
        integralToCashLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalysysAgent.track(ConfirmOrderActivity.this, "ViewreceiptPage_500004");
                // The window is built once. Later clicks reuse it but replace its listener and
                // map, so it shows the list captured by the newest bindPoints call.
                if (pointWindow == null)
                    pointWindow = new WheelSelectorWindow<>(ConfirmOrderActivity.this, buildPointMap(orderInitActual));
                pointWindow.setLisetener(new BasePopupwindow.OnSelectedListener() {
                    @Override
                    public void callBackSelectedItem(BaseWrapWheelString item) {
                        pickPoint((PointActivityEntity) item);
                    }

                    public void pickPoint(PointActivityEntity point) {
                        // Re-picking the current option returns early; any other choice goes to
                        // changeOrderOption.
                        if (point.getSid() == pointSid) {
                            return;
                        }
                        mPresenter.changeOrderOption(point);
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                pointWindow.setMap(buildPointMap(orderInitActual));
                showWindow(pointWindow);
            }
        });
    }

    @Override
    public void showWindow(WheelSelectorWindow window) {
        // Shown at offset 0,0 from the bottom centre of mContainer.
        window.showAtLocation(mContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showError(String mMessage) {
        // Any error the presenter reports is shown as a message and then closes the screen.
        showMessage(mMessage);
        finish();
    }

    @Override
    public void onOrderActivityPicked(OrderActivityEntity item) {
        mPresenter.changeOrderOption(item);
    }

    @Override
    public void showFreight(OrderInitAgainEntity entity) {
        //送货费
        mAmountAndFreight.setText(ResourceUtils.getStringFormatted(R.string.total_amountx_and_freightx, totalQty, entity.getSendCost()));
        // Expects the adapter to exist already, as created by showOrder or updateBrandCoupons.
        adapter.setFreightFee(entity.getSendCost());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCouponSelected(CouponEntity item, List<CouponEntity> coupons) {// 选中

        // Keeps a single selection: every other coupon in the list, compared with equals, is
        // cleared before the picked one is marked.
        couponView.setText(item.getWheelName());

        // 其他的不选中
        for (CouponEntity coupon : coupons) {
            if (!coupon.equals(item))
                coupon.setSelected(false);
        }
        item.setSelected(true);

    }

    @Override
    public void onPointSelected(PointActivityEntity item) {
        integralView.setText(item.getWheelName());
        // 选中
        // 其他的都不选中
        for (PointActivityEntity point : pointWindow.getList()) {
            if (!point.equals(item))
                point.setFlag(false);
        }
        // 优惠金额变更
        activityTakeOffView.setText(ResourceUtils.getStringFormatted(R.string.fen, item.getTotalReducePoint()));
        item.setSelected(true);
    }

    @Override
    public void onOrderActivitySelected(OrderActivityEntity item, List<OrderActivityEntity> activities) {
        // 其他的都不选中
        for (OrderActivityEntity activity : activities) {
            if (!activity.equals(item)) {
                activity.setSelected(false);
            }
        }
        item.setSelected(true);
    }

    @Override
    public void onOrderActivityChanged(OrderActivityEntity item, List<OrderActivityEntity> activities) {
        // A changed activity goes to refreshOrder with the whole list, rather than through
        // changeOrderOption.
        mPresenter.refreshOrder(item, activities);
    }

    /**
     * 品牌优惠券点击
     */
    @Override
    public void onBrandCouponSelected(OrderInitAgainEntity.SortProductBean.BrandcouponsBean item) {
        // Brand coupon picks from the adapter are passed through to the presenter unchanged.
        mPresenter.changeOrderOption(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The checks run in order. A returned address under code 100 is applied. Code 100 with no
        // data and result code 100 clears the address. Request code 1 reloads everything.
        if (requestCode == 100 && data != null) {
            Serializable addressSerial = data.getSerializableExtra("address");
            if (addressSerial != null) {
                DeliveryAddressEntity address = (DeliveryAddressEntity) addressSerial;
                showAddress(address);
                // The address id is stored on the presenter's init parameters before
                // changeOrderOption, so any recalculation the presenter triggers already sees the
                // new id.
                mPresenter.initParam.setAddressId(Long.valueOf(address.getSid()));
                mPresenter.changeOrderOption(address);
            }
        } else if (requestCode == 100 && resultCode == 100) {
            // 在选择地址的地方进行收货地址的清除
            setSubmitEnabled(false);
            deliveryAddress = null;
            showAddress(null);
            // 在选择页面get一次，在这里进行清除
            mPresenter.clearSelectedAddress();
        } else if (requestCode == 1) {
            // initData re-sums totalQty and asks the presenter again, and the posted
            // CartItemsHolder lets cart subscribers refresh.
            initData();
            EventBus.getDefault().post(new CartItemsHolder());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Defers entirely to the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is balanced by unregister in onDestroy, so the subscriber methods stop
        // receiving events once the activity is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        // Builds the order component with this activity as the module's view and injects the
        // presenter.
        DaggerOrderComponent.builder().appComponent(appComponent)
                .orderModule(new OrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.confirm_order_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(AddressSelectionHolder ash) {
        // Applies only when the event's address has the same sid as the current one. An edit to
        // the chosen address is redrawn and sent to the presenter, while events for any other
        // address are ignored.
        DeliveryAddressEntity ad = ash.getAddress();
        if (deliveryAddress != null && ad != null && TextUtils.equals(deliveryAddress.getSid(), ad.getSid())) {
            deliveryAddress = ad;
            showAddress(deliveryAddress);
            mPresenter.changeOrderOption(deliveryAddress);
        }
    }

    @Subscribe
    public void onEventMainThread(LogoutEvent2 ev) {
        // A logout event closes the confirmation screen.
        finish();
    }

    protected boolean isValidPhone(String phoneStr) {
        // Empty or null input is rejected without running the regex. Otherwise the input must be
        // exactly 11 digits, starting with 1 and then one of 3 to 9; a number starting with 12
        // fails.
        boolean matches;
        if (TextUtils.isEmpty(phoneStr)) {
            matches = false;
        } else {
            matches = phoneStr.matches("[1][3456789]\\d{9}");
        }
        return matches;
    }

    public static boolean isValidEmail(String email) {
        // The local part allows letters, digits, underscore, hyphen and dot. The domain is either
        // dot-terminated labels followed by 2 to 4 letters, or a bracketed three-number prefix
        // followed by 1 to 3 digits. The pattern is compiled on every call, and a null argument
        // throws from matcher.
        Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean isValidTaxNo(String nsrseb) {
        // Only upper-case letters and digits are accepted, with a length of exactly 15, 17, 18 or
        // 20. A 16-character or lower-case value fails.
        String regex = "^[A-Z0-9]{15}$|^[A-Z0-9]{17}$|^[A-Z0-9]{18}$|^[A-Z0-9]{20}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(nsrseb);
        return matcher.matches();
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    private void bindTicketDialog() {
        // Each click builds a new dialog and new summary views. The invoice fields are shared with
        // onClick, so what the dialog leaves in them is what gets submitted.
        integralToTicketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysysAgent.track(ConfirmOrderActivity.this, "ViewreceiptPage_500003");
                final AlertDialog ticketDialog = new AlertDialog.Builder(ConfirmOrderActivity.this).create();
                // The radio listeners write invoiceType and invoiceTarget at once, so the values
                // at opening are kept to be restored if the dialog is cancelled.
                final String openInvoiceType = invoiceType;
                final String openInvoiceTarget = invoiceTarget;
                ticketDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        invoiceType = openInvoiceType;
                        invoiceTarget = openInvoiceTarget;
                    }
                });
                View view = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.dialog_ticket, null);
                ticketDialog.setView(view);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linear_close);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // cancel, not dismiss, is used here so the cancel listener runs and the
                        // radio changes are rolled back.
                        ticketDialog.cancel();
                    }
                });
                Button confirmTax = (Button) view.findViewById(R.id.btn_confirm_tax);
                final RadioButton paperRadio = (RadioButton) view.findViewById(R.id.rb_paper_ticket);
                final RadioButton eletricRadio = (RadioButton) view.findViewById(R.id.rb_eletric_ticket);
                final RadioButton noTicketRadio = (RadioButton) view.findViewById(R.id.rb_no_ticket);
                final RadioButton personRadio = (RadioButton) view.findViewById(R.id.rb_ticket_person);
                final RadioButton companyRadio = (RadioButton) view.findViewById(R.id.rb_ticket_company);
                final LinearLayout targetContainer = (LinearLayout) view.findViewById(R.id.linear_target);
                final LinearLayout eletricCompanyLayout = (LinearLayout) view.findViewById(R.id.linear_eletric_company);
                final LinearLayout eletricPersonLayout = (LinearLayout) view.findViewById(R.id.linear_eletric_person);
                final LinearLayout paperPersonLayout = (LinearLayout) view.findViewById(R.id.linear_paper_person);
                final LinearLayout paperCompanyLayout = (LinearLayout) view.findViewById(R.id.linear_paper_company);

                final EditText paperCompanyName = (EditText) view.findViewById(R.id.et_paper_company);
                final EditText taxPaper = (EditText) view.findViewById(R.id.et_tax_paper);
                final EditText eletricPersonPhone = (EditText) view.findViewById(R.id.et_eletric_person_phone);
                final EditText emailPerson = (EditText) view.findViewById(R.id.et_email_person);
                final EditText eletricCompanyName = (EditText) view.findViewById(R.id.et_eletric_company);
                final EditText eletricTax = (EditText) view.findViewById(R.id.et_eletric_tax);
                final EditText eletricPhone = (EditText) view.findViewById(R.id.et_eletric_phone);
                final EditText eletricEmail = (EditText) view.findViewById(R.id.et_eletric_email);

                // The summary views are inflated for every dialog and the class fields are pointed
                // at them, so confirm fills the views that are about to be added to
                // ticketContainer.
                final View eletricCompanyView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_tax_eletric_company, null);
                eletricCompanyNameView = (TextView) eletricCompanyView.findViewById(R.id.tv_company_name_eletric);
                eletricCompanyNumberView = (TextView) eletricCompanyView.findViewById(R.id.tv_company_number_eletric);
                eletricTaxPhoneView = (TextView) eletricCompanyView.findViewById(R.id.tv_tax_phone_eletric);
                eletricTaxEmailView = (TextView) eletricCompanyView.findViewById(R.id.tv_tax_email_eletric);

                final View eletricPersonView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_tax_eletric_person, null);
                personTaxPhoneView = (TextView) eletricPersonView.findViewById(R.id.tv_tax_phone_person);
                personTaxEmailView = (TextView) eletricPersonView.findViewById(R.id.tv_tax_email_person);

                final View paperCompanyView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_tax_paper_company, null);
                paperCompanyNameView = (TextView) paperCompanyView.findViewById(R.id.tv_company_name_paper);
                paperTaxCodeView = (TextView) paperCompanyView.findViewById(R.id.tv_tax_code_paper);

                // The radios are preselected from the footer text before any listener is attached.
                // These setChecked calls therefore leave invoiceType and invoiceTarget untouched,
                // and the target layouts stay hidden until the user picks a target.
                if (ticketView.getText().equals("纸质发票")) {
                    paperRadio.setChecked(true);
                    targetContainer.setVisibility(View.VISIBLE);
                } else if (ticketView.getText().equals("电子发票")) {
                    eletricRadio.setChecked(true);
                    targetContainer.setVisibility(View.VISIBLE);
                } else if (ticketView.getText().equals("不开局发票")) {
                    noTicketRadio.setChecked(true);
                    targetContainer.setVisibility(View.GONE);
                } else {
                    noTicketRadio.setChecked(true);
                    targetContainer.setVisibility(View.GONE);
                }
                // 发票最后确认按钮
                confirmTax.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (invoiceType.equals(paperType)) {// 纸质
                            if (invoiceTarget.equals(personTarget)) {
                                // 个人
                                ticketView.setText("纸质发票");
                                ticketContainer.removeAllViews();
                                View paperPersonView = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.layout_tax_paper_person, null);
                                ticketContainer.addView(paperPersonView);
                                outTicketContainer.setVisibility(View.VISIBLE);
                                ticketDialog.dismiss();
                            } else {
                                // For a company, the name must be non-empty and the trimmed tax
                                // number must pass isValidTaxNo. The stored taxNo is read from the
                                // field again.
                                if (TextUtils.isEmpty(paperCompanyName.getText().toString())) {
                                    ToastUtils.showToast("请填写公司名称");
                                } else {
                                    String tax = taxPaper.getText().toString().trim();
                                    boolean isvalid = isValidTaxNo(tax);
                                    if (isvalid) {
                                        ticketView.setText("纸质发票");
                                        ticketContainer.removeAllViews();
                                        outTicketContainer.setVisibility(View.VISIBLE);
                                        // 单位
                                        // 保存信息
                                        companyName = paperCompanyName.getText().toString();
                                        taxNo = taxPaper.getText().toString();
                                        paperCompanyNameView.setText(companyName);
                                        paperTaxCodeView.setText(taxNo);
                                        ticketContainer.addView(paperCompanyView);
                                        outTicketContainer.setVisibility(View.VISIBLE);
                                        ticketDialog.dismiss();
                                    } else {
                                        ToastUtils.showToast("请填写正确的纳税识别号");
                                    }
                                }
                            }
                        } else if (invoiceType.equals(electronicType)) {// 电子
                            if (invoiceTarget.equals(personTarget)) {
                                // 1.判断电话号码和邮箱的有效性
                                boolean isPhone = isValidPhone(eletricPersonPhone.getText().toString().trim());
                                boolean isEmail = isValidEmail(emailPerson.getText().toString().trim());
                                if (!isPhone) {
                                    ToastUtils.showToast("请填写正确的手机号");
                                } else if (!isEmail) {
                                    ToastUtils.showToast("请填写正确的邮箱");
                                } else {
                                    ticketView.setText("电子发票");
                                    ticketContainer.removeAllViews();
                                    taxPhone = eletricPersonPhone.getText().toString().trim();
                                    taxEmail = emailPerson.getText().toString().trim();
                                    personTaxPhoneView.setText(taxPhone);
                                    personTaxEmailView.setText(taxEmail);
                                    outTicketContainer.setVisibility(View.VISIBLE);
                                    ticketContainer.addView(eletricPersonView);
                                    ticketDialog.dismiss();
                                }
                            } else {
                                if (TextUtils.isEmpty(eletricCompanyName.getText().toString())) {
                                    ToastUtils.showToast("请填写公司名称");
                                } else {
                                    // 1.判定纳税号的有效性
                                    boolean Tax = isValidTaxNo(eletricTax.getText().toString().trim());
                                    if (!Tax) {
                                        ToastUtils.showToast("请填写正确的纳税识别号");
                                    } else {
                                        if (!isValidPhone(eletricPhone.getText().toString().trim())) {
                                            ToastUtils.showToast("请填写正确收票人手机号");
                                        } else {
                                            if (!isValidEmail(eletricEmail.getText().toString().trim())) {
                                                ToastUtils.showToast("请填写正确收票人邮箱");
                                            } else {
                                                ticketView.setText("电子发票");
                                                ticketContainer.removeAllViews();
                                                // 保存数据
                                                companyName = eletricCompanyName.getText().toString();
                                                taxNo = eletricTax.getText().toString();
                                                taxPhone = eletricPhone.getText().toString();
                                                taxEmail = eletricEmail.getText().toString();
                                                eletricCompanyNameView.setText(companyName);
                                                eletricCompanyNumberView.setText(taxNo);
                                                eletricTaxPhoneView.setText(taxPhone);
                                                eletricTaxEmailView.setText(taxEmail);
                                                outTicketContainer.setVisibility(View.VISIBLE);
                                                ticketContainer.addView(eletricCompanyView);
                                                ticketDialog.dismiss();
                                            }
                                        }
                                    }
                                }
                            }
                        } else {// 不开发票
                            ticketView.setText("不开具发票");
                            outTicketContainer.setVisibility(View.GONE);
                            ticketDialog.dismiss();
                        }
                    }
                });

                // 发票类型监听
                eletricRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {
                            // 发票类型变量修改
                            invoiceType = electronicType;
                            noTicketRadio.setChecked(false);
                            paperRadio.setChecked(false);

                            // 发票对象为空
                            personRadio.setChecked(false);
                            companyRadio.setChecked(false);

                            // 发票类型
                            targetContainer.setVisibility(View.VISIBLE);
                            paperCompanyLayout.setVisibility(View.GONE);
                            paperPersonLayout.setVisibility(View.GONE);
                            eletricCompanyLayout.setVisibility(View.GONE);
                            eletricPersonLayout.setVisibility(View.GONE);

                            // 默认选中个人
                            personRadio.setChecked(true);

                        }
                    }
                });
                paperRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // 发票类型
                            invoiceType = paperType;
                            eletricRadio.setChecked(false);
                            noTicketRadio.setChecked(false);

                            // 发票对象为空
                            personRadio.setChecked(false);
                            companyRadio.setChecked(false);

                            // 发票类型
                            targetContainer.setVisibility(View.VISIBLE);
                            paperCompanyLayout.setVisibility(View.GONE);
                            paperPersonLayout.setVisibility(View.GONE);
                            eletricCompanyLayout.setVisibility(View.GONE);
                            eletricPersonLayout.setVisibility(View.GONE);

                            // 默认选中个人
                            personRadio.setChecked(true);
                        }
                    }
                });
                // Choosing no invoice hides the target row and all detail layouts; invoiceTarget
                // keeps its last value, but onClick only reads it for paper or electronic.
                noTicketRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // 发票传输类型
                            invoiceType = noInvoiceType;
                            paperRadio.setChecked(false);
                            eletricRadio.setChecked(false);

                            // 发票对象为空
                            personRadio.setChecked(false);
                            companyRadio.setChecked(false);
                            // 发票类型
                            targetContainer.setVisibility(View.GONE);
                            eletricCompanyLayout.setVisibility(View.GONE);
                            eletricPersonLayout.setVisibility(View.GONE);
                            paperCompanyLayout.setVisibility(View.GONE);
                            paperPersonLayout.setVisibility(View.GONE);
                        }
                    }
                });
                // The layout shown depends on which type radio is checked. If neither or both are
                // checked, no detail layout changes.
                companyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // 发票对象
                            invoiceTarget = companyTarget;
                            personRadio.setChecked(false);
                            // 发票类型
                            if (paperRadio.isChecked() && !eletricRadio.isChecked()) {
                                paperCompanyLayout.setVisibility(View.VISIBLE);
                                eletricCompanyLayout.setVisibility(View.GONE);
                                eletricPersonLayout.setVisibility(View.GONE);
                                paperPersonLayout.setVisibility(View.GONE);
                            } else if (eletricRadio.isChecked() && !paperRadio.isChecked()) {
                                paperCompanyLayout.setVisibility(View.GONE);
                                eletricCompanyLayout.setVisibility(View.VISIBLE);
                                eletricPersonLayout.setVisibility(View.GONE);
                                paperPersonLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                // Mirrors the company listener. For example, with paper checked, the paper person
                // layout becomes visible and the three others are hidden.
                personRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            invoiceTarget = personTarget;
                            companyRadio.setChecked(false);
                            // 发票类型
                            if (paperRadio.isChecked() && !eletricRadio.isChecked()) {
                                paperCompanyLayout.setVisibility(View.GONE);
                                eletricCompanyLayout.setVisibility(View.GONE);
                                eletricPersonLayout.setVisibility(View.GONE);
                                paperPersonLayout.setVisibility(View.VISIBLE);
                            } else if (eletricRadio.isChecked() && !paperRadio.isChecked()) {
                                paperCompanyLayout.setVisibility(View.GONE);
                                eletricCompanyLayout.setVisibility(View.GONE);
                                eletricPersonLayout.setVisibility(View.VISIBLE);
                                paperPersonLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                // Touches outside do not close the dialog; only the close row, back (which
                // cancels) or a valid confirm does.
                ticketDialog.setCanceledOnTouchOutside(false);
                ticketDialog.show();
            }
        });
    }

    @Override
    public void showHint(String sid) {
        Log.e("sid_2",sid+"---");
        // The presenter's sid is passed to the adapter as its remark, which expects the adapter to
        // have been created already.
        adapter.setRemark(sid);
    }

    @Override
    public void showPriseFlag(Map<String, String> flag,String flagText) {
        // 加价购
        adapter.updateShowFlags(flag,flagText);
    }
}
