/*
 * Drives one payment attempt for an order. setupActivityComponent builds DaggerPayComponent with
 * this activity as PayContract.View, which supplies mPresenter. initData then hands orderNo to
 * requestPay, and order details reach the screen through showOrderInfo. The WeChat button asks for
 * a signature, onPaySign follows at once with a status query, and onPayResult either closes the
 * page or reports the order as unpaid. The only request state is orderNo and price, both read from
 * the launching intent.
 */
package com.beltatro.android_m.vp.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.OrderDetailAdapter;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.PayEntity;
import com.beltatro.android_m.entity.PaySignEntity;
import com.beltatro.android_m.utils.ToastUtils;

import app.di.AppComponent;

/**
 * 支付界面: shows the order's goods, asks the server for a payment signature and then for the
 * order's pay status. Started with extra "orderNo" (and "price" from the web pages).
 *
 * No payment SDK is part of the app, so the signed order is handed to no wallet: after the
 * signature the screen asks the server at once whether the order is paid. Only that answer marks
 * the order paid; anything else leaves it unpaid.
 */
public class PayActivity extends TitleBaseActivity<PayPresenter> implements PayContract.View, View.OnClickListener {

    /** The pay type the signature (PaySignEntity: appid, partnerid, prepayid, ...) is made for. */
    public static final String PAY_TYPE_WECHAT = "wechat";

    /** The order status the server reports for a paid order. */
    public static final String STATUS_PAID = "1";

    @BindView(R.id.tv_pay_price)
    TextView mPrice;
    @BindView(R.id.lv_pay_goods)
    ListView mGoods;
    @BindView(R.id.btn_pay_wechat)
    Button mPayWechat;

    /**
     * Null when the intent lacks the extra; that null then goes unchanged to requestPay,
     * requestPaySign and queryOrderStatus.
     */
    private String orderNo;
    private String price;
    /**
     * Created on the first showOrderInfo and reused afterwards, so later entities replace its data
     * instead of setting a new adapter on the list.
     */
    private OrderDetailAdapter adapter;

    @Override
    protected void initIntentParams(Intent intent) {
        orderNo = intent.getStringExtra("orderNo");
        price = intent.getStringExtra("price");
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPayComponent.builder().appComponent(appComponent)
                .payModule(new PayModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("支付订单");
        // The price comes only from the web pages; the confirm-order screen passes the order
        // number alone.
        if (TextUtils.isEmpty(price)) {
            mPrice.setVisibility(View.GONE);
        } else {
            mPrice.setText("应付金额：" + price);
        }
    }

    @Override
    protected void initData() {
        mPresenter.requestPay(orderNo);
    }

    @OnClick(R.id.btn_pay_wechat)
    @Override
    public void onClick(View v) {
        // Only the WeChat button is bound, so every handled click sends PAY_TYPE_WECHAT together
        // with the current orderNo.
        switch (v.getId()) {
            case R.id.btn_pay_wechat:
                mPresenter.requestPaySign(orderNo, PAY_TYPE_WECHAT);
                break;
            default:
                break;
        }
    }

    @Override
    public void showOrderInfo(PayEntity entity) {
        if (adapter == null) {
            adapter = new OrderDetailAdapter(entity);
            mGoods.setAdapter(adapter);
        } else {
            adapter.setPayEntity(entity);
        }
    }

    @Override
    public void onPaySign(PaySignEntity entity, String payType) {
        // No wallet can take the signed order here; the server's status decides.
        mPresenter.queryOrderStatus(orderNo, payType);
    }

    @Override
    public void onPayResult(String status) {
        // Comparing from the constant side means a null status counts as unpaid instead of
        // throwing.
        if (STATUS_PAID.equals(status)) {
            ToastUtils.showToast("支付成功");
            closePage();
        } else {
            showMessage("订单未支付");
        }
    }

    @Override
    public void onOrderStatusError() {
        // The presenter has already shown the error; the order stays unpaid and can be paid again.
    }

    @Override
    public void showOrderTimeoutDialog() {
        // Not cancelable, so back or an outside tap cannot dismiss it; the only way out is the
        // button, which also closes the page.
        new AlertDialog.Builder(this)
                .setMessage("订单已超时，请重新下单")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        closePage();
                    }
                })
                .show();
    }

    @Override
    public void closePage() {
        // Both the paid result and the timeout dialog leave the screen through this method.
        finish();
    }
}
