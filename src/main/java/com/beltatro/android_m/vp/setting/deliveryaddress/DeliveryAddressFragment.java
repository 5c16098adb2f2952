package com.beltatro.android_m.vp.setting.deliveryaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.DeliveryAddressAdapter;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.MultiBooleanEntity;
import com.beltatro.android_m.utils.ResourceUtils;

import app.di.AppComponent;

import app.holder.AddressSelectionHolder;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the user's delivery addresses in one of two modes, chosen by intent extras. In plain mode,
 * tapping an item opens DeliveryEditFragment to edit it. In "selectAddress" mode, tapping an item
 * returns it with result code 100 and finishes the host. initData reads the extras and asks the
 * presenter to load; the presenter's showAddresses callback creates or refills the adapter and
 * installs the click behaviour. Saved addresses come back as AddressSelectionHolder events on
 * EventBus, registered in initViews and unregistered in onDestroyView. The handler merges each one
 * into the list or reloads.
 */
public class DeliveryAddressFragment extends AppBaseFragment<DeliveryAddressPresenter> implements
        DeliveryAddressContract.View {

    @BindView(R.id.tv_deliver_add_address)
    TextView mAddAddress;

    @BindView(R.id.lv_deliver_address)
    ListView mDeliverAddress;

    /**
     * Static and mutable, so its value is shared by every instance of this fragment.
     */
    public static String selectedType = "1";
    /** DeliveryAddressEntity status of the default address. */
    public static final String STATUS_DEFAULT = "1";
    /**
     * Request code for editing an existing address; adding a new one uses the literal 2.
     */
    public static int EDIT_REQUEST_CODE = 3;
    private DeliveryAddressAdapter deliveryAddressAdapter;
    /**
     * Set true once a load returns an empty list and never reset here. It is passed to the add
     * screen and, in selection mode, makes a newly saved address return at once.
     */
    private boolean noDefault;
    private String selectedAddressId;
    private boolean selectAddress;
    /**
     * When true, initData opens the add screen immediately, back closes the host, and a selection
     * load returns the first address.
     */
    private boolean noAddress;

    @Override
    protected void initData() {
        selectedAddressId = getActivity().getIntent().getStringExtra("IntentAddress");
        selectAddress = getActivity().getIntent().getBooleanExtra("selectAddress", false);
        noAddress = getActivity().getIntent().getBooleanExtra("noAddress", false);
        // On the first call the adapter is still null, so this click skips the 15-entry limit and
        // opens the add screen before the load starts.
        if (noAddress) {
            mAddAddress.performClick();
        }
        // The result arrives asynchronously in showAddresses.
        mPresenter.loadAddresses(getContext());
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_address;
    }

    @Override
    @OnClick({R.id.tv_deliver_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_deliver_add_address:
                // Adding is capped at 15 listed entries. With no adapter yet, for example before
                // the first load, there is no limit.
                if (deliveryAddressAdapter != null && deliveryAddressAdapter.getCount() >= 15) {
                    showMessage(ResourceUtils.getString(R.string.at_most_20_address));
                    return;
                }

                MultiBooleanEntity entity = new MultiBooleanEntity();
                entity.noDefault = noDefault;
                entity.isNoAddress = noAddress;
                // The saved address comes back through the AddressSelectionHolder event;
                // onFragmentResult here only resets the title.
                getHostActivity().startForResult(DeliveryEditFragment.newInstance(entity), 2);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the whole host activity instead of leaving it to the base handling.
        if (noAddress) {
            getHostActivity().finish();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void showAddresses(List<DeliveryAddressEntity> addresses) {
        // An empty load sets noDefault; a later non-empty load does not clear it.
        if (addresses.size() == 0) {
            noDefault = true;
        }
        // The adapter is created once and later refilled with setItems, so the presenter set on it
        // stays across reloads.
        if (null == deliveryAddressAdapter) {
            deliveryAddressAdapter = new DeliveryAddressAdapter(addresses, getHostActivity());
            deliveryAddressAdapter.setPresenter(mPresenter);
            mDeliverAddress.setAdapter(deliveryAddressAdapter);

        } else {
            deliveryAddressAdapter.setItems(addresses);
        }

        if (selectAddress) {
            if (noAddress) {
                // The loop body always breaks, so only the first address is returned. For example,
                // with 3 addresses, entry 0 goes back with result 100; with none, the screen stays
                // open.
                for (DeliveryAddressEntity addressEntity : addresses) {
                    Intent intent = new Intent();
                    intent.putExtra("address", addressEntity);
                    getHostActivity().setResult(100, intent);
                    getHostActivity().finish();
                    break;
                }
            } else {
                // Passes the id that came in as "IntentAddress" to the adapter.
                deliveryAddressAdapter.setDefaultAddressSid(selectedAddressId);
                deliveryAddressAdapter.setOnAddressDeletedListener(new DeliveryAddressAdapter.OnAddressDeletedListener() {
                    @Override
                    public void onDeleted() {
                        // A deletion sets result 100 with no intent; a later item tap replaces it
                        // with one carrying the chosen address.
                        getHostActivity().setResult(100);
                    }
                });

                mDeliverAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        // The position indexes the list passed to this showAddresses call.
                        intent.putExtra("address", addresses.get(position));
                        getHostActivity().setResult(100, intent);
                        getHostActivity().finish();
                    }
                });
            }

        } else {
            mDeliverAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    {
                        DeliveryAddressEntity addressEntity = addresses.get(position);
                        // Flags the entity with isEdit before passing it to DeliveryEditFragment
                        // under EDIT_REQUEST_CODE.
                        addressEntity.isEdit = true;
                        // 进入编辑页面
                        getHostActivity().startForResult(DeliveryEditFragment.newInstance(addressEntity), EDIT_REQUEST_CODE);
                    }

                }
            });
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode,
                                    Bundle data) {
        // The title is reset on every fragment result, before the base handling runs.
        setTitle(R.string.delivery_address);
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void setRefreshing(boolean enable) {
        // While disabled, the add button loses its red selector and takes the plain background
        // colour; enabling restores the selector.
        mAddAddress.setEnabled(enable);
        if (enable) {
            mAddAddress.setBackgroundResource(R.drawable.selector_bottom_btn_red);
        } else {
            mAddAddress.setBackgroundResource(R.color.background);
        }
    }

    @Override
    public void onSupportVisible() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the generated Dagger component from a module holding this fragment plus the app
        // component, then injects into this fragment.
        DaggerDeliveryAddressComponent //如找不到该类,请编译一下项目
                .builder()
                .module(new DeliveryAddressModule(DeliveryAddressFragment.this))
                .appComponent(appComponent)
                .build()
                .inject(DeliveryAddressFragment.this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Pairs with the unregister call in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);
        setTitle(R.string.delivery_address);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(AddressSelectionHolder holder) {
        hideLoading();
        boolean newAddress = true;
        // An unselected holder carries an edited or newly added address; a selected one triggers a
        // full reload through initData.
        if (!holder.isSelected()) {
            DeliveryAddressEntity addressEntity = holder.getAddress();
            // Entries are matched with equals, and the edited fields are copied into the listed
            // entity in place. Any match clears newAddress; the loop does not stop at the first
            // match.
            for (DeliveryAddressEntity entity : deliveryAddressAdapter.getItems()) {
                if (entity.equals(addressEntity)) {
                    entity.setRecipientName(addressEntity.getRecipientName());
                    entity.setMobile(addressEntity.getMobile());
                    entity.setProvinceSid(addressEntity.getProvinceSid());
                    entity.setProvince(addressEntity.getProvince());
                    entity.setCitySid(addressEntity.getCitySid());
                    entity.setCity(addressEntity.getCity());
                    entity.setAddress(addressEntity.getAddress());
                    entity.setMailCode(addressEntity.getMailCode());
                    deliveryAddressAdapter.notifyDataSetChanged();
                    newAddress = false;
                }
            }
            // In selection mode after an empty load, the just-saved address is returned with
            // result 100 and the host finishes, so it is not added to the list.
            if (selectAddress && noDefault) {
                Intent intent = new Intent();
                intent.putExtra("address", addressEntity);
                getHostActivity().setResult(100, intent);
                getHostActivity().finish();
            } else {
                if (newAddress) {
                    deliveryAddressAdapter.addItem(addressEntity);
                }
            }

        } else {
            // This re-reads the extras and reloads. If noAddress is true, it also opens the add
            // screen again.
            initData();
        }
    }

    /**
     * The fragment takes no arguments; the host activity's intent supplies its mode.
     */
    public static SupportFragment newInstance() {
        DeliveryAddressFragment fragment = new DeliveryAddressFragment();
        return fragment;
    }
}
