/*
 * Shows the member's coupons in one vertical list. The presenter is built by hand, initViews
 * creates the adapter, and initData asks the presenter to load. The presenter then calls back
 * showCoupons, which replaces the adapter's contents. That method uses the adapter without a null
 * check, so initViews must have run first.
 */
package com.beltatro.android_m.vp.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.CouponEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

import app.di.AppComponent;
import app.injection.presenter.OrderModel;

import java.util.List;

/**
 * 我的优惠券. Opened by ActivityStack.openCoupon without extras; lists the member's coupons by
 * their amount and the order money they need, as confirm order names them, or the empty view.
 */
public class CouponActivity extends TitleBaseActivity<CouponPresenter> implements CouponContract.View {

    private RecyclerArrayAdapter<CouponEntity> adapter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The presenter is constructed directly, not through a Dagger component. OrderModel gets
        // the API service and the data manager straight from the AppComponent.
        mPresenter = new CouponPresenter(new OrderModel(appComponent.provideApiService(),
                appComponent.provideDataManager()), this, appComponent.provideRequestErrorHub());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initIntentParams(Intent intent) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("我的优惠券");
        EasyRecyclerView list = (EasyRecyclerView) findViewById(R.id.rv_coupon_list);
        list.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new RecyclerArrayAdapter<CouponEntity>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(parent, R.layout.item_coupon) {
                    @Override
                    public void setData(Object data) {
                        // Each row's root view is cast to TextView, so the root of item_coupon
                        // must be a TextView. Its text is counponmention formatted with the coupon
                        // value and then the minimum order money, in that order.
                        CouponEntity coupon = (CouponEntity) data;
                        ((TextView) itemView).setText(ResourceUtils.getStringFormatted(R.string.counponmention,
                                coupon.getValue(), coupon.getMinOrderMoney()));
                    }
                };
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.loadCoupons();
    }

    @Override
    public void showCoupons(List<CouponEntity> coupons) {
        // Clearing first makes every load replace the list instead of appending to it. Calling
        // loadCoupons again therefore leaves no duplicate rows.
        adapter.clear();
        adapter.addAll(coupons);
        adapter.notifyDataSetChanged();
    }
}
