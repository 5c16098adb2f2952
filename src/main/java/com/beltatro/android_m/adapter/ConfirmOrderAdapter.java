/*
 * Feeds an expandable list on the order confirmation screen with a single group, the shop header,
 * whose children are the cart items of a CartToConfirmEntity. Each child row picks its price
 * through a per-item flag from showFlags, shows freight on the last row only, and offers two
 * pickers: order-activity discounts and brand coupons grouped by brand. Picks go to the presenter,
 * which also shows the popup windows, and the adapter marks the chosen entry selected so the next
 * bind redraws it. selectedBrandPositions is shared across binds so each brand's coupon row
 * appears on one child, and updateData clears it when new data arrives.
 */
package com.beltatro.android_m.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.BaseWrapWheelString;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.entity.CouponEntity;
import com.beltatro.android_m.entity.OrderActivityEntity;
import com.beltatro.android_m.entity.OrderInitAgainEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.vp.order.OrderContract;
import com.beltatro.android_m.widget.popupwindow.BasePopupwindow;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;
import com.beltatro.commonlibrary.adapter.CommonViewHolder;

import app.image.GlideImages;
import util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ConfirmOrderAdapter extends BaseExpandableListAdapter {
    /**
     * Receives discount and brand coupon picks and is asked to display the selector popups.
     */
    OrderContract.OrderContractView presenter;
    private Context context;
    private List<CartItemEntity> items;
    private CartToConfirmEntity confirmEntity;
    private WheelSelectorWindow<CouponEntity> couponSelector;
    /**
     * Created on the first discount click and kept for later ones; its map is replaced with the
     * clicked row's list on each click.
     */
    private WheelSelectorWindow<OrderActivityEntity> discountSelector;
    /**
     * Created on the first brand row click and kept; its map is replaced with the clicked brand's
     * list on each click.
     */
    private WheelSelectorWindow<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> brandCouponSelector;
    private int selectedPosition;
    /**
     * Values are parsed as integers in getChildView, so each must be a numeric string; while this
     * map is null every item uses the regular price.
     */
    private Map<String, String> showFlags;//商品明细sid对应的价格标识
    /**
     * Label shown in parentheses after the price for items flagged 2; nothing is shown while it is
     * null or empty.
     */
    private String flagText = "";
    private int defaultGroup = 0;
    private String remark = null;
    /**
     * Maps a brand sid to the child position that owns that brand's coupon row; filled during
     * binding and emptied when the coupon map is empty or when updateData runs.
     */
    private HashMap<String, Integer> selectedBrandPositions = new HashMap<>();


    /**
     * Missing flag data leaves showFlags null and flagText empty, so every row falls back to the
     * regular price with no label.
     */
    public ConfirmOrderAdapter(CartToConfirmEntity confirmEntity, Context context, OrderContract.OrderContractView presenter) {
        this.confirmEntity = confirmEntity;
        this.items = confirmEntity.getList();
        if (confirmEntity.getShowFlag()!=null){
            showFlags=confirmEntity.getShowFlag();
        }
        if (confirmEntity.getFlagShow()!=null){
            flagText=confirmEntity.getFlagShow();
        }
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getGroupCount() {
        // Everything sits under one shop header, so the group count is fixed at one and every
        // child belongs to group 0.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return confirmEntity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the item list changes, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled header view is reused when given; the name view is found through
        // CommonViewHolder's cache.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.confirm_order_adapter_group_head_layout, null);
        }
        TextView mTvMerchantName = CommonViewHolder.findCachedView(convertView, R.id.mTvMerchantName);
        mTvMerchantName.setText(confirmEntity.getShopName());
        return convertView;
    }

    /**
     * Binds one cart item: image, name, color and size, price by flag, quantity, freight, discount
     * row and brand coupon row. Click listeners are set anew on each bind so they capture this
     * row's entity and views.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.condirm_order_adapter_child_layout, null);
        }
        ImageView confirmImage = CommonViewHolder.findCachedView(convertView, R.id.iv_confirm_order);
        TextView name = CommonViewHolder.findCachedView(convertView, R.id.iv_confirm_order_name);
        TextView colorAndSize = CommonViewHolder.findCachedView(convertView, R.id.tv_confirm_order_color_and_size);
        TextView amount = CommonViewHolder.findCachedView(convertView, R.id.tv_confirm_order_amount);
        TextView price = CommonViewHolder.findCachedView(convertView, R.id.tv_confirm_order_price);
        TextView show = CommonViewHolder.findCachedView(convertView, R.id.tv_confirm_order_show);

        RelativeLayout discountInfoLayout = CommonViewHolder.findCachedView(convertView, R.id.rl_confirm_order_discount_info);
        TextView discountInfo = CommonViewHolder.findCachedView(convertView, R.id.tv_confirm_order_discount_info);
        // Final copies let the click listeners below update this row's text after a pick.
        final TextView finalDiscountInfo = discountInfo;

        LinearLayout brandLayout = CommonViewHolder.findCachedView(convertView, R.id.li_confirm_order_brand_info);
        TextView tvBrandInfo = CommonViewHolder.findCachedView(convertView, R.id.tv_confirm_order_brand_info);
        final TextView finalTvBrandInfo = tvBrandInfo;
        final LinearLayout finalBrandLayout = brandLayout;

        LinearLayout freightLayout = CommonViewHolder.findCachedView(convertView, R.id.ll_freight);
        TextView freightPrice = CommonViewHolder.findCachedView(convertView, R.id.tv_confirm_order_freight);
        final CartItemEntity entity = items.get(childPosition);
        GlideImages.loadImage(context, confirmImage, "http://images.store.example/images", entity.getProPicture(), R.mipmap.placehold);
        name.setText(entity.getName());
        colorAndSize.setText(ResourceUtils.getStringFormatted(R.string.colorx, entity.getColor(),(entity.getSize())));
        //0：加载普通价  1：加载促销价  2：加载促销价并显示标识
        show.setVisibility(View.GONE);
        // getPriceFlag returns a string that is parsed here; a non-numeric value throws
        // NumberFormatException. Example: showFlags {"A1": "2"} and an item with detail sid A1
        // give flag 2, so the promotion price is shown with the label.
        int flag = Integer.valueOf(getPriceFlag(entity));
        // Default for flags outside 0 to 2, which match no case and keep the promotion price.
        String priceString = entity.getPromotionPrice();
        Log.e("dbg",flag+"------flag");
        switch (flag){
            case 0:
                priceString=entity.getCurrentPrice();
                break;
            case 1:
                priceString=entity.getPromotionPrice();
                break;
            case 2:
                priceString = entity.getPromotionPrice();
                if (flagText != null && !flagText.isEmpty()){
                    show.setText(" ("+flagText +")");
                    show.setVisibility(View.VISIBLE);
                }
                break;
        }
        price.setText(priceString);
        amount.setText(String.valueOf(entity.getQty()));
        // Freight belongs to the whole order, so it is drawn once, under the last child; the fee
        // string must parse as a double.
        if (isLastChild) {
            freightPrice.setText(NumberUtils.format(Double.valueOf(entity.getFee())));
            freightLayout.setVisibility(View.VISIBLE);
        } else {
            freightLayout.setVisibility(View.GONE);
        }
        List<OrderActivityEntity> discountList = entity.getDiscountList();
        // If no activity is marked selected, discountInfo is left empty.
        if (discountList != null && discountList.size() > 0) {
            // Cleared first because a recycled row may still hold the previous item's message.
            discountInfo.setText("");
            for (OrderActivityEntity activity : discountList) {
                if (activity.isSelected()) {
                    discountInfo.setText(activity.getGoodMsg());
                    break;
                }
            }
            discountInfoLayout.setVisibility(View.VISIBLE);
            // The list rides on the view's tag so the click handler reads the list of the item
            // currently bound to this recycled view.
            discountInfoLayout.setTag(discountList);
            discountInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.analysys.AnalysysAgent.track(context,"ViewreceiptPage_500005");
                    if (v.getTag() != null && v.getTag() instanceof List) {
                        final List<OrderActivityEntity> tag = (List<OrderActivityEntity>) v.getTag();
                        // Built once with the first clicked list; later clicks only swap the map
                        // through setMap below.
                        if (discountSelector == null) {
                            discountSelector = new WheelSelectorWindow<OrderActivityEntity>((Activity) context, mapDiscountsBySid(tag));
                        }
                        // The listener is replaced on each click so the callback closes over this
                        // click's list and text view.
                        discountSelector.setLisetener(new BasePopupwindow.OnSelectedListener() {
                            @Override
                            public void callBackSelectedItem(BaseWrapWheelString item) {
                                onDiscountPicked((OrderActivityEntity) item);
                            }

                            @Override
                            public void dismiss() {

                            }

                            // The presenter is told before the flags change; then every activity
                            // in the list is deselected and the one whose sid equals the pick's is
                            // marked, so the next bind of this row shows the picked message.
                            public void onDiscountPicked(OrderActivityEntity entity) {
                                presenter.onOrderActivitySelected(entity, tag);
                                finalDiscountInfo.setText(entity.getGoodMsg());
                                for (int i = 0; i < tag.size(); i++) {
                                    tag.get(i).setSelected(false);
                                    if (tag.get(i).getSid() == entity.getSid()) {
                                        tag.get(i).setSelected(true);
                                    }
                                }
                            }
                        });
                        discountSelector.setMap(mapDiscountsBySid(tag));
                        presenter.showWindow(discountSelector);
                    }
                }
            });
        } else {
            discountInfoLayout.setVisibility(View.GONE);
        }
        // Rebuilt on each child bind from confirmEntity.brandcoupons; the real coupon beans are
        // the entity's own objects, so their selected flags last across binds while the synthetic
        // entries are new each time.
        final HashMap<String, List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean>> brandCouponMap = buildBrandCouponMap();
        bindBrandCouponView(finalBrandLayout, finalTvBrandInfo, entity, brandCouponMap, childPosition);

        brandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click does nothing unless some row has claimed this item's brand in
                // selectedBrandPositions and the brand has coupons.
                if (selectedBrandPositions.containsKey(entity.getErpBrandSid())) {
                    if (brandCouponMap.get(entity.getErpBrandSid()) != null) {
                        final List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> couponsBeen = brandCouponMap.get(entity.getErpBrandSid());
                        if (brandCouponSelector == null) {
                            brandCouponSelector = new WheelSelectorWindow<OrderInitAgainEntity.SortProductBean.BrandcouponsBean>((Activity) context, mapBrandCouponsBySid(couponsBeen));
                        }
                        brandCouponSelector.setLisetener(new BasePopupwindow.OnSelectedListener() {

                            @Override
                            public void callBackSelectedItem(BaseWrapWheelString item) {
                                onBrandCouponPicked((OrderInitAgainEntity.SortProductBean.BrandcouponsBean) item);
                            }

                            @Override
                            public void dismiss() {

                            }

                            public void onBrandCouponPicked(OrderInitAgainEntity.SortProductBean.BrandcouponsBean entity) {
                                // The synthetic first entry is recognised by sn "-1" with value
                                // -1; picking it clears every real coupon below, so the next bind
                                // finds none selected and shows the not-participating text again.
                                if (entity.getSn() != null && entity.getSn().equals("-1") && entity.getValue() == -1) {
                                    finalTvBrandInfo.setText("不参与");
                                } else {
                                    finalTvBrandInfo.setText(entity.getBrandName() + ":优惠" + entity.getValue() + "元");
                                }
                                presenter.onBrandCouponSelected(entity);
                                // Every entry of the brand is deselected and only the pick is
                                // marked, keeping at most one selected coupon per brand.
                                for (int i = 0; i < couponsBeen.size(); i++) {
                                    couponsBeen.get(i).setCouponSeltccted(false);
                                }
                                entity.setCouponSeltccted(true);
                            }
                        });
                        brandCouponSelector.setMap(mapBrandCouponsBySid(couponsBeen));
                        presenter.showWindow(brandCouponSelector);
                    }
                }

            }
        });

        return convertView;
    }

    /**
     * Decides whether this child shows its brand's coupon row and with which text. Example:
     * children 0 and 1 both of brand 7 with coupons; binding child 0 records 7→0 and shows the
     * row, binding child 1 finds 7 mapped to 0, not 1, and hides it. The claim goes to whichever
     * child of the brand is bound first while the brand is unrecorded.
     */
    private void bindBrandCouponView(LinearLayout brandLayout, TextView tvBrandInfo, CartItemEntity entity, HashMap<String, List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean>> brandCouponMap, int childPosition) {
        Log.e("dbg showBrandCouponView",childPosition+"position");
        // With no brand coupons at all, earlier claims are dropped.
        if (brandCouponMap.size() == 0) {
            brandLayout.setVisibility(View.GONE);
            selectedBrandPositions.clear();
        } else {
            // a brand's coupon row is shown only on the first child of that brand
            if (selectedBrandPositions.containsKey(entity.getErpBrandSid()) && childPosition != selectedBrandPositions.get(entity.getErpBrandSid())) {
                brandLayout.setVisibility(View.GONE);
            } else if (brandCouponMap.containsKey(entity.getErpBrandSid())) {
                brandLayout.setVisibility(View.VISIBLE);
                List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> couponsBeen = brandCouponMap.get(entity.getErpBrandSid());
                OrderInitAgainEntity.SortProductBean.BrandcouponsBean coupon = null;
                // The first bean flagged selected wins; none flagged means the item takes no brand
                // coupon.
                for (OrderInitAgainEntity.SortProductBean.BrandcouponsBean bean : couponsBeen) {
                    if (bean.getCouponSeltccted()) {
                        coupon = bean;
                        break;
                    }
                }
                if (coupon == null) {
                    tvBrandInfo.setText("不参与");
                    if (couponsBeen.size() > 0) {
                        brandLayout.setTag(couponsBeen);
                        selectedBrandPositions.put(entity.getErpBrandSid(), childPosition);
                    }
                } else {
                    // Value -1 marks the synthetic not-participating entry.
                    if (coupon.getValue() == -1) {
                        tvBrandInfo.setText("不参与");
                    } else {
                        tvBrandInfo.setText(coupon.getBrandName() + ":优惠" + coupon.getValue() + "元");
                    }
                    if (couponsBeen.size() > 0) {
                        brandLayout.setTag(couponsBeen);
                        // The coupon's brand id equals the key its list was found under, which is
                        // this item's brand sid, so the claim lands on the same key as in the
                        // branch above.
                        selectedBrandPositions.put(coupon.getBrandId(), childPosition);
                    }
                }
            } else {
                brandLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Looks up the item's detail sid in showFlags; a null map, a null sid or a missing key all
     * yield "0", the regular price.
     */
    private String getPriceFlag(CartItemEntity entity) {
        if (showFlags != null) {
            String detailSid = entity.getProDetailSid();
            if (detailSid != null){
                if (showFlags.containsKey(detailSid))
                    return   showFlags.get(detailSid);
                return "0";
            }
        }
        return "0";
    }
    @NonNull
    private HashMap<String, List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean>> buildBrandCouponMap() {
        HashMap<String, List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean>> brandCouponMap = new HashMap<>();
        if (confirmEntity != null && confirmEntity.brandcoupons != null) {
            List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> couponsBeen = confirmEntity.brandcoupons;
            for (OrderInitAgainEntity.SortProductBean.BrandcouponsBean bean : couponsBeen) {
                String erpSid = bean.getBrandId();
                if (brandCouponMap.get(erpSid) != null) {
                    brandCouponMap.get(erpSid).add(bean);
                } else {
                    // each brand's list starts with a "not participating" entry
                    List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> brands = new ArrayList<>();
                    OrderInitAgainEntity.SortProductBean.BrandcouponsBean b = new OrderInitAgainEntity.SortProductBean.BrandcouponsBean();
                    b.setBrandId(erpSid);
                    b.setValue(-1);
                    b.setSn("-1");
                    b.setBrandName("不参与");
                    brands.add(b);
                    brands.add(bean);
                    brandCouponMap.put(erpSid, brands);

                }
            }
        }
        return brandCouponMap;
    }

    /**
     * The TreeMap orders the wheel entries by ascending sid; two activities with the same sid keep
     * only the later one.
     */
    private Map<Integer, OrderActivityEntity> mapDiscountsBySid(List<OrderActivityEntity> tag) {
        Map<Integer, OrderActivityEntity> map = new TreeMap<>();
        for (OrderActivityEntity entity : tag) {
            map.put(entity.getSid(), entity);
        }
        return map;
    }

    /**
     * Same keying for brand coupons; entries sharing a sid collapse to the last one.
     */
    private Map<Integer, OrderInitAgainEntity.SortProductBean.BrandcouponsBean> mapBrandCouponsBySid(List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> tag) {
        Map<Integer, OrderInitAgainEntity.SortProductBean.BrandcouponsBean> map = new TreeMap<>();
        for (OrderInitAgainEntity.SortProductBean.BrandcouponsBean entity : tag) {
            map.put(entity.getSid(), entity);
        }
        return map;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Swaps in a new order snapshot. Flag data is replaced only when present, so a null showFlag
     * or flagShow keeps the earlier values; brand claims are cleared so rows claim again against
     * the new list.
     */
    public void updateData(CartToConfirmEntity entity) {
        this.confirmEntity = entity;
        this.items = entity.getList();
        selectedBrandPositions.clear();
        if (entity.getShowFlag()!=null){
            showFlags=entity.getShowFlag();
        }
        if (entity.getFlagShow()!=null){
            flagText=entity.getFlagShow();
        }
        notifyDataSetChanged();
    }

    /**
     * Writes one freight value onto every item, since getChildView reads the fee from whichever
     * item is last. The check against the first item skips a redraw when nothing changed; items
     * must not be empty and freight must not be null.
     */
    public void setFreightFee(String freight) {
        if (freight.equals(items.get(0).getFee())) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setFee(freight);
        }
        notifyDataSetChanged();
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Unlike updateData, replaces both values even with null; stringPair must not be null because
     * of the keySet call.
     */
    public void updateShowFlags(Map<String, String> stringPair,String showFlag) {
        this.showFlags=stringPair;
        this.flagText=showFlag;
        Log.e("dbg",showFlag+"=====show"+stringPair.keySet().size());
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
