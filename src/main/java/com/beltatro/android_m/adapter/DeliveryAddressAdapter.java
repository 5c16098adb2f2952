/*
 * Renders delivery addresses as rows of one layout and handles three row actions: choosing the
 * default address, deleting and editing. Each clickable control carries its row's entity as a view
 * tag, so listeners read the entity back from the clicked view and hand it to the presenter. The
 * success callbacks then change the shared item list and call notifyDataSetChanged. Loading
 * indicators and messages go through the host activity, which is held only weakly. A caller that
 * wants to hear when the remembered default address is deleted must set both the sid and the
 * listener before the delete completes.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressFragment;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressPresenter;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryEditFragment;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.commonlibrary.adapter.CommonViewHolder;
import com.beltatro.commonlibrary.adapter.MultiTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import app.json.ResultCallback;
import cn.iwgang.simplifyspan.SimplifySpanBuild;
import util.DialogUtils;
import util.StringUtils;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

public class DeliveryAddressAdapter extends MultiTypeAdapter<DeliveryAddressEntity, DeliveryAddressPresenter> {

    /**
     * Held weakly so rows and pending callbacks do not keep the activity alive; the request
     * callbacks check for null before touching it.
     */
    private WeakReference<AppBaseActivity> activityRef;
    /**
     * Compared with the sid of a deleted address; only a match on a non-empty value fires
     * deleteListener.
     */
    private String defaultAddressSid;
    private OnAddressDeletedListener deleteListener;

    /**
     * The list goes to the superclass, and getItems later returns it, so delete removes from it
     * and default selection re-sorts it in place.
     */
    public DeliveryAddressAdapter(List<DeliveryAddressEntity> dataList, AppBaseActivity activity) {
        super(dataList);
        activityRef = new WeakReference<>(activity);
    }


    /**
     * Every entity maps to the same row layout whatever its position.
     */
    @Override
    public int resolveViewType(DeliveryAddressEntity deliveryAddressEntity, int position, int viewType) {
        return R.layout.item_deliver_address;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void convert(CommonViewHolder holder, final DeliveryAddressEntity item, int position, int viewType) {
        holder.setText(R.id.tv_receiver_name, item.getRecipientName());
        holder.setText(R.id.tv_receiver_phone, item.getMobile());

        // Reset to unchecked first because rows are reused; only an entity whose status equals
        // STATUS_DEFAULT is checked again below.
        CheckBox checkBox = (CheckBox) holder.findView(R.id.cb_default_address);
        checkBox.setChecked(false);
        // Builds styled text for the address view; default rows get a red 12f label placed before
        // the address.
        SimplifySpanBuild addressBilder = new SimplifySpanBuild(activityRef.get(), (TextView) holder.findView(R.id.tv_receiver_address));
        if (TextUtils.equals(DeliveryAddressFragment.STATUS_DEFAULT, item.getStatus())) {
            checkBox.setChecked(true);
            addressBilder.appendSpecialUnit(new SpecialTextUnit("【默认】", Color.RED, 12f, 0).setStyle(2));
        }

        // The address line is the label, a colon, then province, city and address joined with no
        // separator.
        addressBilder.append(StringUtils.concat(ResourceUtils.getString(R.string.delivery_address),ResourceUtils.getString(R.string.colon),item.getProvince(),
                    item.getCity(),item.getAddress()));

        holder.setText(R.id.tv_receiver_address, addressBilder.build());

        //绑定item数据到控件上
        holder.findView(R.id.tv_address_delete).setTag(item);
        // The tags give the listeners below the entity bound to this row at click time, read back
        // through v.getTag.
        holder.findView(R.id.tv_address_edit).setTag(item);
        holder.findView(R.id.cb_default_address).setTag(item);

        holder.setOnClick(R.id.cb_default_address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A CheckBox has already flipped its state when its click listener runs, so
               // isChecked here is the state after the tap.
               final CheckBox checkBox = (CheckBox) v;

                // A tap on a checked box leaves it unchecked, so it is re-checked here; the
                // default cannot be cleared by tapping it, only by picking another address.
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                } else {
                    // The box was unchecked before the tap, so this address is sent to the
                    // presenter while the box already shows checked.
                    activityRef.get().showLoading();
                    final DeliveryAddressEntity tag = (DeliveryAddressEntity) v.getTag();
                    presenterRef.get().removeFromCollection(tag, new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // Marks this entity "1" and sets every entity with a different sid to
                            // "0".
                            tag.status = "1";
                            List<DeliveryAddressEntity> data = getItems();
                            for (DeliveryAddressEntity entity : data) {
                                if (!entity.getSid().equals(tag.getSid()))
                                    entity.status = "0";
                            }
                            // Re-sorted by the entity's own natural ordering before redrawing, so
                            // the new default's position follows from its compareTo.
                            Collections.sort(data);
                            notifyDataSetChanged();
                            AppBaseActivity activity = activityRef.get();
                            if (activity != null)
                                activity.hideLoading();
                        }

                        @Override
                        public void onError(String errorMsg) {
                            // On failure the box is unchecked again and the error text shown,
                            // unless the activity is gone, in which case nothing is reset.
                            AppBaseActivity activity = activityRef.get();
                            if (activity == null)
                                return;
                            activity.hideLoading();
                            checkBox.setChecked(false);
                            activity.showMessage(errorMsg);
                        }
                    });
                }

            };
        });

        // Tapping the container forwards to the checkbox through performClick, which toggles it
        // and runs the same listener as a direct tap.
        holder.setOnClick(R.id.rl_address_cb_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_default_address);
                checkBox.performClick();
            }
        });

        holder.setOnClick(R.id.tv_address_delete, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Confirmation dialog: the left button cancels, the right confirms, and touching
                // outside does not close it.
                final NormalDialog dialog = new NormalDialog(activityRef.get());
                dialog.isTitleShow(false)
                        .contentGravity(Gravity.CENTER)
                        .contentTextColor(ResourceUtils.getColor(R.color.font_title_color))
                        .content(ResourceUtils.getString(R.string.delete_address))
                        .btnTextColor(ResourceUtils.getColor(R.color.font_blue),ResourceUtils.getColor(R.color.font_blue))
                        .btnText(ResourceUtils.getString(R.string.cancel),ResourceUtils.getString(R.string.confirm))
                        .cornerRadius(4f)
                        .widthScale(0.4f)
                        .heightScale(0.4f)
                        .show();

                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnBtnLeftClick(new OnBtnLeftClick() {
                    @Override
                    public void onBtnLeftClick() {
                        DialogUtils.dismiss(dialog);
                    }
                });
                dialog.setOnBtnRightClick(new OnBtnRightClick() {
                    @Override
                    public void onBtnRightClick() {
                        DialogUtils.dismiss(dialog);
                        // The entity is read from the tag only when the user confirms.
                        final DeliveryAddressEntity item1 = (DeliveryAddressEntity) v.getTag();
                        // A default address is refused with a message and no request is sent.
                        if (TextUtils.equals(DeliveryAddressFragment.STATUS_DEFAULT, item1.getStatus())) {
                            activityRef.get().   showMessage(activityRef.get().getResources().getString(R.string.cannot_delete_default_address));
                        } else {
                            activityRef.get().showLoading();
                            presenterRef.get().deleteAddress(item1, new ResultCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    // Removes the entity from the shared list; afterwards, if its
                                    // sid equals the remembered default sid and a listener is set,
                                    // the listener is told.
                                    getItems().remove(item1);
                                    notifyDataSetChanged();
                                    AppBaseActivity activity = activityRef.get();
                                    if (activity != null)
                                        activity.hideLoading();
                                    if (!TextUtils.isEmpty(defaultAddressSid) && (TextUtils.equals(defaultAddressSid, item1.getSid()))
                                            && null != deleteListener)
                                        deleteListener.onDeleted();
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    // Failure only hides the loading indicator; the row stays and
                                    // no message is shown.
                                    AppBaseActivity activity = activityRef.get();
                                    if (activity != null)
                                        activity.hideLoading();
                                }
                            });
                        }
                    }
                });
            }
        });

        holder.setOnClick(R.id.tv_address_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEdit is set on the list's own entity before it goes to the edit fragment; the
                // result comes back under EDIT_REQUEST_CODE.
                DeliveryAddressEntity item2 = (DeliveryAddressEntity) v.getTag();
                item2.isEdit = true;
                activityRef.get().startForResult(DeliveryEditFragment.newInstance(item2), DeliveryAddressFragment.EDIT_REQUEST_CODE);
            }
        });

    }

    /**
     * Called after a successful delete of the address whose sid was passed to
     * setDefaultAddressSid.
     */
    public interface OnAddressDeletedListener {
        void onDeleted();
    }


    public void setDefaultAddressSid(String sid) {
        this.defaultAddressSid = sid;
    }

    public void setOnAddressDeletedListener(OnAddressDeletedListener listener) {
        this.deleteListener = listener;
    }

}
