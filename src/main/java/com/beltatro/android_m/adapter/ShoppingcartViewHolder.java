/*
 * Holds one shopping cart row whose views are injected by ButterKnife. It shows a selection
 * checkbox, the image, the name (with an invalid marker when the goods status is "0"), the
 * quantity, the price and an optional self-pickup line. Tapping the checkbox flips the entity's
 * selected flag in place and then asks the ShoppingCartPresenter to refresh cart info for this
 * row's data position.
 */
package com.beltatro.android_m.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.GlideImages;
import butterknife.BindView;
import butterknife.ButterKnife;
import cn.iwgang.simplifyspan.SimplifySpanBuild;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.ShoppingcartEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartPresenter;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;

public class ShoppingcartViewHolder extends BaseViewHolder {


    @BindView(R.id.cb_shopping)
    CheckBox cbShopping;
    @BindView(R.id.iv_shopping)
    ImageView ivShopping;
    @BindView(R.id.shoppingcart_item_content)
    TextView shoppingcartItemContent;
    @BindView(R.id.tv_shopping_amount)
    TextView tvShoppingAmount;
    @BindView(R.id.tv_shopping_price_unit)
    TextView tvShoppingPriceUnit;
    @BindView(R.id.tv_shopping_price)
    TextView tvShoppingPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_shopping_self_get)
    TextView tvShoppingSelfGet;

    /**
     * This presenter receives checkbox taps. It may be null, and each tap checks for that before
     * using it.
     */
    private ShoppingCartPresenter listener;
    private Button actionButton;
    private TextView statusText;

    @Override
    public void setData(Object o) {
        bindEntity((ShoppingcartEntity) o);
    }


    public ShoppingcartViewHolder(ViewGroup parent, ShoppingCartPresenter listener) {
        super(parent, R.layout.item_shoppingcart_swipe);
        // This fills the @BindView fields through the generated binding class, so it must run
        // before any bind touches those views.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void setListener(ShoppingCartPresenter listener) {
        this.listener = listener;
    }

    public void bindEntity(ShoppingcartEntity entity) {
        cbShopping.setChecked(entity.isSelected());
        // The entity is stored as the checkbox tag, so the click handler reads the entity
        // currently bound to the row rather than one captured earlier.
        cbShopping.setTag(entity);
        cbShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof ShoppingcartEntity) {
                    ShoppingcartEntity entity = (ShoppingcartEntity) tag;
                    // The flag is flipped before the presenter is called, so the presenter reads
                    // the new selection state.
                    entity.setSelected(!entity.isSelected());
                    if (listener != null) {
                        listener.getShopCartInfo(getDataPosition());
                    }
                }
            }
        });
        shoppingcartItemContent.setText(entity.getGoodsName());
        loadImage(entity);
        bindGoodsName(entity);
        // The quantity is placed into the R.string.amountx format, and the price string is shown
        // as given.
        tvShoppingAmount.setText(ResourceUtils.getStringFormatted(R.string.amountx, entity.getQuantity()));
        tvShoppingPrice.setText(entity.getPrice());
        // The self-pickup line is shown with its text only when the entity has a non-empty value,
        // and is GONE otherwise, so recycled rows do not show stale pickup text.
        if (!TextUtils.isEmpty(entity.getZiti())) {
            tvShoppingSelfGet.setVisibility(View.VISIBLE);
            tvShoppingSelfGet.setText(ResourceUtils.getStringFormatted(R.string.self_get,entity.getZiti()));
        } else {
            tvShoppingSelfGet.setVisibility(View.GONE);
        }
    }

    private void loadImage(ShoppingcartEntity entity) {
        GlideImages.load(getContext(), ivShopping, entity.getPicUrl());
        ivShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    /**
     * This builds the name as a span so the optional prefix and the name form one text, which is
     * then set on the content view and replaces the plain name set earlier in bindEntity.
     */
    private void bindGoodsName(ShoppingcartEntity entity) {
        SimplifySpanBuild spanBuilder = new SimplifySpanBuild(getContext(), shoppingcartItemContent);
        // 商品状态为 "0" 时在名称前标注失效
        if (TextUtils.equals("0", entity.getGoodsStatus())) {
            spanBuilder.append("【失效】");
        }
        spanBuilder.append(entity.getGoodsName());
        SpannableStringBuilder builder = spanBuilder.build();
        shoppingcartItemContent.setText(builder);
    }
}
