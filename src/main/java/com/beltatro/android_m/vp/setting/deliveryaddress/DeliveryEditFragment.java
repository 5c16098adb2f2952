/*
 * Screen for creating or editing one delivery address: initViews reads a "data" argument that is
 * either an existing address entity or a MultiBooleanEntity of flags for a new address, and
 * initData prefills the fields from the entity or sets up the empty form. initListeners loads the
 * province/city tree into wrapAddress, which both the district picker in onClick and
 * locateCurrentCity need before they can turn names into sids. The province, city and sid fields
 * are shared state written by initData, the picker and the location callback, then validated and
 * copied into a new entity by saveAddress. Saving and deleting go through the presenter and, on
 * success, post an AddressSelectionHolder on EventBus and pop back.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baoyz.pg.PG;
import com.google.gson.Gson;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.AddressSuggestionAdapter;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.MultiBooleanEntity;
import com.beltatro.android_m.utils.AddressLoader;
import com.beltatro.android_m.utils.LocationManager;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.widget.PersonalEditItemView;
import com.beltatro.android_m.widget.PersonalItemView;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.android_m.widget.popupwindow.OptionsWindowHelper;
import com.beltatro.districtpicker.AreaInfoBean;
import com.beltatro.districtpicker.CityEntity;
import com.beltatro.districtpicker.ProvinceEntity;
import com.beltatro.districtpicker.WrapAddressEntity;

import app.di.AppComponent;
import subscriber.NetworkSubscriber;

import app.download.DownloadConfig;
import app.download.DownloadDatabase;

import app.holder.AddressSelectionHolder;
import app.holder.RefreshAddressEvent;

import app.json.ResultCallback;

import util.DialogUtils;
import util.ScreenUtils;

import validation.InputValidator;

import java.util.Iterator;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改和管理收获地址目的地
 */
public class DeliveryEditFragment extends AppBaseFragment<DeliveryAddressPresenter> implements TextWatcher, DeliveryAddressContract.View {
    /**
     * Save button: in edit mode its text is "modify" and the first tap only unlocks the form.
     * Otherwise it validates and saves; its background is switched by afterTextChanged and
     * setRefreshing.
     */
    @BindView(R.id.tv_save_address)
    TextView mSaveAddress;

    @BindView(R.id.peiv_receiver_name)
    PersonalEditItemView mReceiverName;
    @BindView(R.id.peiv_receiver_phone)
    PersonalEditItemView mReceiverPhone;
    /**
     * Address passed in through the "data" argument; null when creating a new one. Its isEdit flag
     * selects the read-only mode and is cleared by the modify tap and in onDestroyView.
     */
    private DeliveryAddressEntity deliveryAddress;
    @BindView(R.id.peiv_district)
    PersonalItemView mDistrict;
    @BindView(R.id.peiv_delivery_address)
    PersonalEditItemView mAddress;
    @BindView(R.id.ll_content)
    LinearLayout mContent;
    @BindView(R.id.rl_address_container)
    RelativeLayout mAddressContainer;
    @BindView(R.id.line1)
    View line1;
    /**
     * 如果没有默认的
     */
    private Boolean noDefault;
    /**
     * Set from a MultiBooleanEntity argument and reset to false after a successful delete.
     */
    private boolean isNoAddress;

    /**
     * Builds the Dagger component that injects mPresenter, and keeps appComponent so the
     * AddressLoader subscribers can ask it for the request error hub; onDestroyView nulls it
     * again.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerDeliveryAddressComponent.builder().module(new DeliveryAddressModule(this)).appComponent(appComponent).build().inject(this);
        component = appComponent;
    }

    @Override
    protected void initData() {

        // Prefill runs only for an existing address; empty values leave each field's own
        // placeholder in place.
        if (deliveryAddress != null) {
            if (!TextUtils.isEmpty(deliveryAddress.getRecipientName())) mReceiverName.setDescription(deliveryAddress.getRecipientName());
            if (!TextUtils.isEmpty(deliveryAddress.getMobile())) mReceiverPhone.setDescription(deliveryAddress.getMobile());
            if (!TextUtils.isEmpty(deliveryAddress.getAddress())) mAddress.setDescription(deliveryAddress.getAddress());
            // Province and city are joined with no separator, e.g. "P" + "C" gives "PC", the same
            // form the district picker writes.
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(deliveryAddress.getProvince())) {
                stringBuilder.append(deliveryAddress.getProvince());
                province = deliveryAddress.getProvince();
            }

            if (!TextUtils.isEmpty(deliveryAddress.getCity())) {
                stringBuilder.append(deliveryAddress.getCity());
                city = deliveryAddress.getCity();
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) mDistrict.setDescription(stringBuilder.toString());
            // Sids are taken only as a pair, so an entity with just one of them leaves both null
            // and the save checks reject it until a district is picked.
            if (!TextUtils.isEmpty(deliveryAddress.getProvinceSid()) && !TextUtils.isEmpty(deliveryAddress.getCitySid())) {
                provinceSid = deliveryAddress.getProvinceSid();
                citySid = deliveryAddress.getCitySid();
            }
        } else {
            setTitle(getString(R.string.new_receiver_address));
            mSaveAddress.setBackgroundResource(R.color.divider_color);
            mReceiverName.setDesTextWatcher(this);
            mReceiverPhone.setDesTextWatcher(this);
            mDeleteContainer.setVisibility(View.GONE);
        }

    }

    /**
     * 刷新地址
     */
    @Subscribe
    public void onEvent(RefreshAddressEvent refreshAddressEvent) {
        // locateCurrentCity maps the located names to sids through wrapAddress, so when the tree
        // is not loaded yet it is fetched first and the location runs in its callback.
        if (wrapAddress != null) locateCurrentCity();
        else {
            AddressLoader.load(getContext(),
                    new NetworkSubscriber(component.provideRequestErrorHub()) {
                        @Override
                        public void onNext(Object o) {
                            onAddressLoaded((WrapAddressEntity) o);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // A tree loading failure is reported as a location failure, since no
                            // location lookup can follow.
                            super.onError(t);
                            DeliveryEditFragment.this.showMessage(ResourceUtils.getString(R.string.location_failed_by_get));
                        }

                        public void onAddressLoaded(WrapAddressEntity wrapAddressEntity) {
                            DeliveryEditFragment.this.wrapAddress = wrapAddressEntity;
                            DeliveryEditFragment.this.locateCurrentCity();
                        }
                    });

        }
    }


    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_delivery_modify;
    }


    /***
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Needs the focused view's window token; with nothing focused there is no keyboard to hide
        // and nothing happens.
        View view = getHostActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Required by the contract; this screen shows a single address, so the list is ignored.
     */
    @Override
    public void showAddresses(List<DeliveryAddressEntity> itemList) {

    }

    /**
     * Stores the loaded tree and registers this fragment as the district row's click listener once
     * it arrives. No onError is overridden here, so failures take NetworkSubscriber's own handling
     * and wrapAddress stays null.
     */
    private void initListeners() {
        mSaveAddress.setOnClickListener(this);
        AddressLoader.load(getContext(),
                new NetworkSubscriber(component.provideRequestErrorHub()) {
                    @Override
                    public void onNext(Object o) {
                        onAddressLoaded((WrapAddressEntity) o);
                    }

                    public void onAddressLoaded(WrapAddressEntity wrapAddressEntity) {
                        DeliveryEditFragment.this.wrapAddress = wrapAddressEntity;
                        DeliveryEditFragment.this.mDistrict.setOnClickListener(DeliveryEditFragment.this);
                    }
                });

    }


    @Override
    public void setRefreshing(boolean enabled) {
        mSaveAddress.setEnabled(enabled);
        if (enabled) mSaveAddress.setBackgroundResource(R.drawable.selector_bottom_btn_red);
        else mSaveAddress.setBackgroundResource(R.color.background);
    }

    /**
     * Posts the current address as it is and leaves the screen.
     */
    public void finishWithUpdate() {
        EventBus.getDefault().post(new AddressSelectionHolder(deliveryAddress));
        getHostActivity().onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the read-only flag on the passed entity so it no longer reports edit mode once
        // this view is gone.
        if (deliveryAddress != null && deliveryAddress.isEdit) deliveryAddress.isEdit = false;
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
        // Dismisses the district picker if it was built.
        DialogUtils.dismiss(districtPopup);
        component = null;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Registered before anything else so a RefreshAddressEvent posted while the screen is open
        // reaches onEvent.
        EventBus.getDefault().register(this);
        // Without arguments (the no-arg newInstance) get is null, neither branch runs, and the
        // screen acts as a plain new address form.
        Parcelable get = getArguments() != null ? getArguments().getParcelable("data") : null;
        if (get instanceof DeliveryAddressEntity) {
            deliveryAddress = (DeliveryAddressEntity) get;
        } else if (get instanceof MultiBooleanEntity) {
            noDefault = ((MultiBooleanEntity) get).noDefault;
            isNoAddress = ((MultiBooleanEntity) get).isNoAddress;
        }
        // Read-only view of an existing address: all inputs and the district row are disabled,
        // save reads "modify" and delete is shown.
        if (deliveryAddress != null && deliveryAddress.isEdit) {
            mAddress.getEditText().setEnabled(false);
            mSaveAddress.setText(R.string.modify);
            mDeleteContainer.setVisibility(View.VISIBLE);
            setTitle(R.string.address_detail);
            mReceiverName.getEditText().setEnabled(false);
            mReceiverPhone.getEditText().setEnabled(false);
            mDistrict.setEnabled(false);
            mAddress.setEnabled(false);
        } else setTitle(R.string.manage_receiver_address);
        // Status bar height, kept in statusHeight.
        statusHeight = ScreenUtils.getStatusBarHeight(getContext());
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_save_address, R.id.tv_delete_address, R.id.peiv_district})
    @Override
    public void onClick(View v) {
        // One handler for the three views bound in the view binding: delete, save and the district
        // row.
        switch (v.getId()) {
            // Delete asks first; cancel only dismisses, confirm runs the checks below. The button
            // is visible when initViews enters edit mode and hidden by initData for a new address.
            case R.id.tv_delete_address: {
                final NormalDialog deleteDialog = new NormalDialog(getContext());
                deleteDialog.isTitleShow(false)
                        .contentGravity(Gravity.CENTER)
                        .contentTextColor(ResourceUtils.getColor(R.color.font_title_color))
                        .content(ResourceUtils.getString(R.string.delete_address))
                        .btnTextColor(ResourceUtils.getColor(R.color.font_blue), ResourceUtils.getColor(R.color.font_blue))
                        .btnText(ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.confirm))
                        .cornerRadius(4)
                        .widthScale(0.6f)
                        .show();
                deleteDialog.setCanceledOnTouchOutside(false);
                deleteDialog.setOnBtnLeftClick(new OnBtnLeftClick() {
                    @Override
                    public void onBtnLeftClick() {
                        DialogUtils.dismiss(deleteDialog);
                    }
                });
                deleteDialog.setOnBtnRightClick(new OnBtnRightClick() {
                    @Override
                    public void onBtnRightClick() {
                        DialogUtils.dismiss(deleteDialog);
                        DeliveryAddressEntity entity = deliveryAddress;
                        //默认地址不可删除
                        if (TextUtils.equals(DeliveryAddressFragment.STATUS_DEFAULT, entity.getStatus())) {
                            showMessage(getString(R.string.cannot_delete_default_address));
                        } else {
                            showLoading();
                            // On success the event carries the deleted flag so listeners can drop
                            // the address, and the screen closes. On error only the loading
                            // indicator is removed and the user stays here.
                            mPresenter.deleteAddress(entity, new ResultCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    isNoAddress = false;
                                    AddressSelectionHolder deleteEvent = new AddressSelectionHolder(deliveryAddress);
                                    deleteEvent.setDeleted(true);
                                    EventBus.getDefault().post(deleteEvent);
                                    getHostActivity().onBackPressedSupport();
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    hideLoading();
                                }
                            });
                        }
                    }
                });
                break;
            }
            case R.id.tv_save_address:
                // First tap in edit mode: unlocks every field, clears isEdit and switches to save
                // mode without saving anything; the next tap takes the else branch.
                if (deliveryAddress != null && deliveryAddress.isEdit) {
                    mReceiverName.getEditText().setEnabled(true);
                    mReceiverPhone.getEditText().setEnabled(true);
                    mAddress.getEditText().setEnabled(true);
                    mDistrict.setEnabled(true);
                    mAddress.setEnabled(true);
                    deliveryAddress.isEdit = false;
                    mSaveAddress.setText(R.string.save);
                    mDeleteContainer.setVisibility(View.GONE);
                    setTitle(R.string.manage_receiver_address);
                } else {
                    //设置完成的地方
                    String name = mReceiverName.getText();
                    String phone = mReceiverPhone.getText();
                    // The checks run in order and the first failure shows its toast and returns,
                    // so only one message appears per tap.
                    String address = mAddress.getText().toString();
                    Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: showtoast");
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showToast(getString(R.string.all_cannot_be_null));
                        return;
                    } else if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showToast(getString(R.string.all_cannot_be_null));
                        return;
                    } else if (TextUtils.isEmpty(provinceSid) || TextUtils.equals("0", provinceSid)) {
                        //未获取省市区SID
                        ToastUtils.showToast(ResourceUtils.getString(R.string.all_cannot_be_null));
                        return;
                    } else if (TextUtils.isEmpty(citySid) || TextUtils.equals("0", citySid)) {
                        //未获取省市区SID
                        ToastUtils.showToast(ResourceUtils.getString(R.string.all_cannot_be_null));
                        return;
                    } else if (TextUtils.isEmpty(address)) {
                        ToastUtils.showToast(getString(R.string.all_cannot_be_null));
                        return;
                    } else if (!InputValidator.getInstance().isValidName(name)) {
                        //校验名字
                        ToastUtils.showToast(getString(R.string.receiver_error));
                        return;
                    } else if (name.length() > 10) {
                        //名字长度
                        ToastUtils.showToast(getString(R.string.name_too_long));
                        return;
                    } else if (!InputValidator.getInstance().isValidPhone(phone)) {
                        //校验电话
                        ToastUtils.showToast(getString(R.string.mobilePhone_error));
                        return;
                    } else if (address.length() < 5 || address.length() > 60) {
                        //判断字数
                        ToastUtils.showToast(getString(R.string.detailAddress_not_enough));
                        return;
                    } else {
                        // Kept in a field so the anonymous button listeners can reach it; confirm
                        // passes the values checked above to saveAddress.
                        confirmDialog = new NormalDialog(getContext());
                        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: showtoast");
                        confirmDialog.isTitleShow(false)
                                .contentGravity(Gravity.CENTER)
                                .contentTextColor(ResourceUtils.getColor(R.color.font_title_color))
                                .content(ResourceUtils.getString(R.string.saveAddress_dialogTitle))
                                .btnTextColor(ResourceUtils.getColor(R.color.font_blue), ResourceUtils.getColor(R.color.font_blue))
                                .btnText(getString(R.string.cancel), getString(R.string.confirm))
                                .cornerRadius(4)
                                .show();
                        confirmDialog.setCanceledOnTouchOutside(false);
                        confirmDialog.setOnBtnLeftClick(new OnBtnLeftClick() {
                            @Override
                            public void onBtnLeftClick() {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.setOnBtnRightClick(new OnBtnRightClick() {
                            @Override
                            public void onBtnRightClick() {
                                confirmDialog.dismiss();
                                Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: setOnBtnRightClick");
                                saveAddress(name, phone, address);
                            }
                        });
                    }
                }
                break;
            case R.id.peiv_district:
                // The picker is built once, on the first tap after the tree has loaded; a tap
                // before wrapAddress arrives does nothing. The selection writes the shown text and
                // both names and sids.
                if (districtPopup == null && wrapAddress != null) {
                    districtPopup = OptionsWindowHelper.builder(getContext(), wrapAddress, new OptionsWindowHelper.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(ProvinceEntity provinceEntity, CityEntity cityEntity) {
                            mDistrict.setDescription(provinceEntity.getProvince() + cityEntity.getCity());
                            province = provinceEntity.getProvince();
                            city = cityEntity.getCity();
                            provinceSid = String.valueOf(provinceEntity.getSid());
                            citySid = String.valueOf(cityEntity.getSid());
                        }
                    });
                }
                if (districtPopup != null)
                    districtPopup.showAtLocation(mAddressContainer, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh entity from the form. When an existing address is being edited its sid and
     * status are copied so the saved entity keeps that identity and default status.
     */
    private void saveAddress(String name, String phone, String address) {
        DeliveryAddressEntity deliveryAddressEntity = new DeliveryAddressEntity();
        deliveryAddressEntity.setAddress(address);
        deliveryAddressEntity.setRecipientName(name);
        deliveryAddressEntity.setMobile(phone);
        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: saveAddress");
        if (deliveryAddress != null) {
            deliveryAddressEntity.setSid(deliveryAddress.getSid());
            deliveryAddressEntity.setStatus(deliveryAddress.getStatus());
        }
        deliveryAddressEntity.setProvinceSid(provinceSid);
        deliveryAddressEntity.setProvince(province);
        deliveryAddressEntity.setCitySid(citySid);
        deliveryAddressEntity.setCity(city);
        // Owner is the cached user's member sid.
        deliveryAddressEntity.setMemberSid(UserCache.getCachedUser().getMemberSid());
        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: setMemberSid");
        mPresenter.saveAddress(deliveryAddressEntity, new ResultCallback<DeliveryAddressEntity>() {

            @Override
            public void onSuccess(DeliveryAddressEntity deliveryAddressEntity) {
                Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: 通知列表刷新该收获地址");
                Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: 通知列表刷新该收获地址 " + new Gson().toJson(deliveryAddressEntity));
                // True for any non-null result; on success the saved entity from the server is
                // posted and the screen closes.
                if (deliveryAddressEntity instanceof DeliveryAddressEntity) {
                    Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: instanceof");
                    EventBus.getDefault().post(new AddressSelectionHolder(deliveryAddressEntity));
                    Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: UpdateDeliveryAddressEvent");
                    getHostActivity().onBackPressedSupport();
                    Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: onBackPressedSupport");
                } else {
                    Log.d("ZCDDFGHGHBHJVHJVGCFC", new Gson().toJson(deliveryAddressEntity));
                }

            }

            @Override
            public void onError(String errorMessage) {
                Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: loadFailedloadFailed");
                showMessage(errorMessage);
                hideLoading();
            }
        });
    }


    /**
     * Names of the chosen province and city, written by initData, the picker or the location
     * callback and copied into the saved entity.
     */
    private String province;
    private String city;
    /**
     * Province/city tree from AddressLoader; null until it arrives, which blocks the picker and
     * sid lookup.
     */
    WrapAddressEntity wrapAddress;
    /**
     * District picker, built lazily on the first district tap.
     */
    private PopupWindow districtPopup;
    private NormalDialog confirmDialog;
    private AppComponent component;
    /**
     * Sids of the chosen province and city; empty or "0" is treated as unset by the save checks.
     */
    private String provinceSid;
    private String citySid;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Request code 1 returns the chosen detailed address under "result", which replaces the
        // address text.
        if (requestCode == 1 && data != null) {
            String result = data.getString("result");
            mAddress.setDescription(result);
        }
    }

    private void locateCurrentCity() {
        try {
            // Stops location after the first fix, then looks up the located province and city in
            // the tree by indexOf, so matching relies on the entities' equals with only the name
            // set.
            LocationManager.requestLocation(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (location != null) {
                        String province = location.getProvince();
                        String city = location.getCity();
                        LocationManager.stopLocation();
                        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                            // The names are stored before the lookup, so they keep the located
                            // values even when no sids are found.
                            DeliveryEditFragment.this.province = province;
                            DeliveryEditFragment.this.city = city;
                            ProvinceEntity provinceEntity = new ProvinceEntity();
                            CityEntity cityEntity = new CityEntity();
                            provinceEntity.setProvince(DeliveryEditFragment.this.province);
                            cityEntity.setCity(DeliveryEditFragment.this.city);
                            if (wrapAddress == null || wrapAddress.getProvinceList() == null) return;
                            int provinceIndex = wrapAddress.getProvinceList().indexOf(provinceEntity);
                            // A province missing from the tree ends the lookup with no message; a
                            // missing city shows cannot_find_city.
                            if (provinceIndex == -1) return;
                            provinceEntity = wrapAddress.getProvinceList().get(provinceIndex);
                            List<CityEntity> cityEntities = provinceEntity.getCityList();
                            int cityIndex = cityEntities.indexOf(cityEntity);
                            if (cityIndex == -1) {
                                showMessage(ResourceUtils.getString(R.string.cannot_find_city));
                                return;
                            }
                            cityEntity = cityEntities.get(cityIndex);
                            provinceSid = provinceEntity.getSid();
                            citySid = cityEntity.getSid();
                            if (!TextUtils.isEmpty(provinceSid) && !TextUtils.isEmpty(citySid)) {
                                // The located district is shown only when the field is still
                                // empty, so a prefilled or picked district keeps its text while
                                // the sids are replaced.
                                if (TextUtils.isEmpty(mDistrict.getText())) {
                                    mDistrict.setDescription(province + city);
                                }
                            }
                        }
                        hideLoading();
                    }
                }
            });
        } catch (Exception e) {
            hideLoading();
        }
    }

    /**
     * Walks up the area hierarchy using only the first list element, since the loop always breaks
     * after one pass. A non-zero parentId loads the area whose _id equals it and recurses;
     * parentId 0 marks the top. An empty list returns null. Example: an area with parentId 5 loads
     * area 5, and if that one has parentId 0 it is returned.
     */
    private AreaInfoBean findTopLevelArea(List<AreaInfoBean> parentAreaInfoBeans) {
        DownloadDatabase downloadDatabase = DownloadDatabase.getInstance(DownloadConfig.getConfig());
        AreaInfoBean topLevelArea = null;
        for (AreaInfoBean parentAreaInfoBean : parentAreaInfoBeans) {
            if (parentAreaInfoBean.getParentId() != 0) {
                List<AreaInfoBean> copyParentAreaInfoBeans = downloadDatabase.findAreas(null, "_id = ?",
                        new String[]{String.valueOf(parentAreaInfoBean.getParentId())}, null, null, null);
                topLevelArea = findTopLevelArea(copyParentAreaInfoBeans);
            } else {
                topLevelArea = parentAreaInfoBean;
            }
            break;
        }
        return topLevelArea;
    }

    private int statusHeight;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Watches name and phone in the new-address form; the colour follows only the field just
        // edited, so clearing one turns the button grey even if the other has text.
        if (s.toString().length() > 0) mSaveAddress.setBackgroundResource(R.drawable.selector_bottom_btn_red);
        else mSaveAddress.setBackgroundResource(R.color.divider_color);
    }

    private AddressSuggestionAdapter addressAdapter;
    /**
     * Delete button; visibility follows edit mode.
     */
    @BindView(R.id.tv_delete_address)
    TextView mDeleteContainer;
    private boolean loaded;
    private List<String> options;

    /**
     * Kept under "data"; initViews tells this argument kind from an address entity by its type.
     */
    public static SupportFragment newInstance(MultiBooleanEntity entity) {
        // PG wraps the entity as a Parcelable so it fits in the Bundle. initViews reads it back
        // under "data".
        Parcelable pg = PG.convertParcelable(entity);
        DeliveryEditFragment fragment = new DeliveryEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", pg);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same "data" key as the flag variant; an entity with isEdit set opens in read-only mode.
     */
    public static SupportFragment newInstance(DeliveryAddressEntity entity) {
        Parcelable pg = PG.convertParcelable(entity);
        DeliveryEditFragment fragment = new DeliveryEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", pg);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No arguments: a new address with no flags.
     */
    public static SupportFragment newInstance() {
        return new DeliveryEditFragment();
    }


}
