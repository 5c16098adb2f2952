/*
 * Lets a member view and edit their profile: avatar, nickname, real name, gender, birthday, job,
 * income, ID card, province, city and address. initData first loads the address data into province
 * wheel options, and only then asks the presenter for the user info, so showUserInfo can match the
 * saved province against provinceList. Edits come from three sources: wheel popups and a date
 * picker that write labels directly, and sub-activities whose results come back as
 * StringValueHolder events, routed by pendingClickTag. Saving sends the current row texts plus
 * genderId to the presenter, and a successful save sets infoUpdated and reloads. The avatar path
 * goes from camera or album, through crop and upload, to showUploadPicResult, which saves again
 * with the new picture URLs.
 */
package com.beltatro.android_m.vp.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.AppStorage;
import com.beltatro.android_m.entity.BaseWrapWheelString;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.UploadIdEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapWheelProvinceEntity;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.permission.PermissionRequest;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.AddressLoader;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.setting.address.AddressActivity;
import com.beltatro.android_m.vp.setting.idcard.IdCardActivity;
import com.beltatro.android_m.vp.setting.job.JobActivity;
import com.beltatro.android_m.vp.setting.nickname.NickNameActivity;
import com.beltatro.android_m.vp.setting.realname.RealNameActivity;
import com.beltatro.android_m.vp.user.DaggerUserComponent;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.vp.user.UserModule;
import com.beltatro.android_m.vp.user.UserPresenter;
import com.beltatro.android_m.widget.PersonalItemView;
import com.beltatro.android_m.widget.PersonalStarItemView;
import com.beltatro.android_m.widget.clipimage.crop.Crop;
import com.beltatro.android_m.widget.datewheel.CustomPopupWindow;
import com.beltatro.android_m.widget.datewheel.DateSelectPopupWindow;
import com.beltatro.android_m.widget.dialog.ActionSheetDialog;
import com.beltatro.android_m.widget.popupwindow.BasePopupwindow;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;
import com.beltatro.districtpicker.CityEntity;
import com.beltatro.districtpicker.ProvinceEntity;
import com.beltatro.districtpicker.WrapAddressEntity;

import app.di.AppComponent;
import subscriber.NetworkSubscriber;

import app.holder.PickerOptionsHolder;
import app.holder.StringValueHolder;

import app.image.GlideImages;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the UserView for the injected UserPresenter. The user info, save and upload callbacks
 * do work, while the list and sign callbacks are left empty.
 */
public class PersonalFragment extends AppBaseFragment<UserPresenter> implements UserContract.UserView{
    @BindView(R.id.iv_user_pic)
    ImageView                                   mUserPic;
    @BindView(R.id.peiv_nickname)
    PersonalItemView                            mName;
    @BindView(R.id.peiv_sex)
    PersonalStarItemView                        mSex;
    @BindView(R.id.peiv_birthday)
    PersonalItemView                            mBirthday;
    @BindView(R.id.peiv_profession)
    PersonalItemView                            mJob;
    @BindView(R.id.peiv_realname)
    PersonalItemView                            realname;
    @BindView(R.id.peiv_income)
    PersonalItemView                            mIncome;
    @BindView(R.id.peiv_idcard)
    PersonalItemView                            mIdCard;
    @BindView(R.id.peiv_code)
    PersonalItemView                            mCode;
    @BindView(R.id.peiv_province)
    PersonalStarItemView                        mProvince;
    @BindView(R.id.peiv_city)
    PersonalStarItemView                        mCity;
    @BindView(R.id.peiv_address)
    PersonalItemView                            mAddress;
    @BindView(R.id.ll_parent)
    RelativeLayout                              mParent;

    /**
     * Holds the cities of the currently chosen province. The province wheel or showUserInfo's
     * address parsing sets it, and showCityWheel reads it. It stays null until one of those runs.
     */
    List<CityEntity>                              cityList;
    /**
     * Filled by onAddressLoaded. showUserInfo iterates it to find the saved province, which is why
     * user info is requested only after this list is set.
     */
    List<ProvinceEntity>                          provinceList;

    /**
     * Holds the gender id that gets saved. It starts at "1", the id that getSelectOptions(1) pairs
     * with "男", so it agrees with the default label set in initViews. Picking from the sex wheel
     * overwrites it, while showUserInfo changes only the label and never this value.
     */
    public String genderId = "1";
    /**
     * Starts false and is set to true after the first successful save. From then on, every
     * showUserInfo call skips refilling the fields and just reports success and posts a
     * SELECTED_INDEX event.
     */
    public boolean infoUpdated = false;

    /**
     * The category passed to getSelectOptions for the sex wheel. Value 1 selects the two gender
     * entries.
     */
    private final int mode = 1;

    /**
     * Set just before a sub-activity is launched, so that onEvent knows which row the returned
     * value belongs to. It keeps its last value until another launching click replaces it.
     */
    private String pendingClickTag;

    /**
     * Replaced with a fresh map on every getSelectOptions call. A map already handed to a window
     * is therefore not changed by a later call.
     */
    private static Map<Integer, UploadIdEntity>   uploadIdOptions;
    /**
     * Keyed by position in provinceList. loadProvinceOptions creates it empty and fills it when
     * the address data arrives, so it has size 0 until then.
     */
    private static Map<Integer, WrapWheelProvinceEntity> provinceOptions;
    /**
     * Reused between city clicks: it is cleared and refilled from cityList each time.
     */
    private static Map<Integer, WrapWheelProvinceEntity> cityOptions;

    /**
     * The sex, income and province windows are created on first click and reused afterwards. The
     * city window is rebuilt on every click because its options depend on the chosen province.
     */
    private WheelSelectorWindow<UploadIdEntity>   sexWindow;
    private WheelSelectorWindow<UploadIdEntity>   incomeWindow;
    private WheelSelectorWindow<WrapWheelProvinceEntity> provinceWindow;
    private WheelSelectorWindow<WrapWheelProvinceEntity> cityWindow;

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static PersonalFragment newInstance() {
        Bundle bundle = new Bundle();

        PersonalFragment profileFragment = new PersonalFragment();
        profileFragment.setArguments(bundle);

        return profileFragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter, with a UserModule bound to this fragment as its view.
        DaggerUserComponent.builder().applicationComponent(appComponent).fragmentModule(new UserModule(this)).build().injectPersonalFragment(this);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Sets the default labels. "男" agrees with genderId "1". "请选择" matches the first income
        // option. "省份" is the placeholder the city click checks for.
        mSex.setDescription("男");
        mIncome.setDescription("请选择");

        mProvince.setDescription("省份");
        mCity.setDescription("城市");
        mCode.setTestImgVisiable();

        // Registered here and unregistered in onDestroyView, so StringValueHolder events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initData() {
         // Starts the chain that converts the address data and then loads the user info.
         loadProvinceOptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.personal_info);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @OnClick({ R.id.btn_save_info, R.id.iv_user_pic, R.id.peiv_nickname, R.id.peiv_realname, R.id.peiv_code, R.id.peiv_sex, R.id.peiv_birthday, R.id.peiv_idcard, R.id.peiv_profession, R.id.peiv_income,
        R.id.peiv_province, R.id.peiv_city, R.id.peiv_address })
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_save_info:  //保存信息
                // Reuses the cached head picture URLs so the current avatar is kept. It passes
                // sync false, whereas the upload path passes true.
                saveUserInfo(UserCache.getCachedUser().headPic, UserCache.getCachedUser().headPicMini, false);
                break;
            case R.id.iv_user_pic:  //选择图片
                showPhotoSourceDialog();
                break;
            case R.id.peiv_nickname:
                // The tag is set before launch so the value that comes back lands in the nickname
                // row. Each launching case passes the row's current text as an extra.
                pendingClickTag = "ck_nickname";
                ActivityStack.launchActivity(getContext(), NickNameActivity.class, new ActivityStack.IntentConfigurer() {
                    @Override
                    public void configure(Intent intent) {
                        intent.putExtra("nickname", mName.getText().toString());
                    }
                });
                break;
            case R.id.peiv_code:
                ActivityStack.openMyQRCode(getContext());
                break;
            case R.id.peiv_realname:
                pendingClickTag = "ck_realname";
                ActivityStack.launchActivity(getContext(), RealNameActivity.class, new ActivityStack.IntentConfigurer() {
                    @Override
                    public void configure(Intent intent) {
                        intent.putExtra("realname", realname.getText().toString());
                    }
                });
                break;
            case R.id.peiv_sex:   //选择性别
                if (sexWindow == null) {
                    // Options come from getSelectOptions(1), where "男" has id 1 and "女" has id 0.
                    sexWindow = new WheelSelectorWindow<>(getActivity(), getSelectOptions(mode));
                    sexWindow.setLisetener(new BasePopupwindow.OnSelectedListener() {
                        @Override
                        public void callBackSelectedItem(BaseWrapWheelString item) {
                            onItemSelected((UploadIdEntity) item);
                        }

                        @Override
                        public void dismiss() {

                        }

                        public void onItemSelected(UploadIdEntity item) {
                            // Picking "女" sets genderId to "0" and the label to "女". The id is
                            // what gets saved for gender.
                            genderId = String.valueOf(item.getId());
                            mSex.setDescription(item.getWheelName());
                        }
                    });
                }
                sexWindow.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.peiv_birthday:  //出生日期
                showBirthdayPicker();
                break;
            case R.id.peiv_idcard:  //身份证号码
                pendingClickTag = "ck_idcard";
                ActivityStack.launchActivity(getContext(), IdCardActivity.class, new ActivityStack.IntentConfigurer() {
                    @Override
                    public void configure(Intent intent) {
                        intent.putExtra("idcard", mIdCard.getText().toString());
                    }
                });
                break;
            case R.id.peiv_profession:  //从事行业
                pendingClickTag = "ck_job";
                ActivityStack.launchActivity(getContext(), JobActivity.class, new ActivityStack.IntentConfigurer() {
                    @Override
                    public void configure(Intent intent) {
                        intent.putExtra("job", mJob.getText().toString());
                    }
                });
                break;
            case R.id.peiv_income: //可支配收入
                if (incomeWindow == null) {
                    // Unlike the sex wheel, only the chosen label is kept. saveUserInfo sends
                    // mIncome's text, not the entry's id.
                    incomeWindow = new WheelSelectorWindow<>(getActivity(), getSelectOptions(2), "请选择您的收入");
                    incomeWindow.setLisetener(new BasePopupwindow.OnSelectedListener() {
                        @Override
                        public void callBackSelectedItem(BaseWrapWheelString item) {
                            onItemSelected((UploadIdEntity) item);
                        }

                        @Override
                        public void dismiss() {

                        }

                        public void onItemSelected(UploadIdEntity item) {
                            mIncome.setDescription(item.getWheelName());
                        }
                    });
                }
                incomeWindow.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.peiv_province:   //地址处理
                showProvinceWheel();
                break;
            case R.id.peiv_city:
                // "省份" is the placeholder that initViews puts in the province row. While the row
                // still reads that, no province has been chosen, so there is no cityList to offer
                // yet.
                if ("省份".equals(mProvince.getText().toString())) {
                    // Shows a hint instead of opening an empty city wheel.
                    showMessage("请先选择省份");
                } else {
                    showCityWheel();
                }
                break;
            case R.id.peiv_address:
                pendingClickTag = "ck_address";
                ActivityStack.launchActivity(getContext(), AddressActivity.class, new ActivityStack.IntentConfigurer() {
                    @Override
                    public void configure(Intent intent) {
                        intent.putExtra("address", mAddress.getText().toString());
                    }
                });
                break;
        }

    }

    /**
     * Reads every row's trimmed text at call time and sends province and city as their displayed
     * labels. The sync flag and the picture URLs come from the caller.
     */
    public void saveUserInfo(String headPic, String headPicMini, boolean sync) {
        mPresenter.saveUserInfo(getActivity(), mName.getText().toString().trim(), genderId,
                mBirthday.getText().toString().trim(), mJob.getText().toString().trim(), mIncome.getText().toString().trim(),
                mIdCard.getText().toString().trim(), mProvince.getText().toString().trim(), mCity.getText().toString().trim(),
                mAddress.getText().toString().trim(), headPic, headPicMini, sync, realname.getText().toString().trim());
    }

    /**
     * 选择照片的源
     */
    private void showPhotoSourceDialog() {
        // Sets cameraDir here, before startCamera and startCrop build their temporary files inside
        // it. mkdirs creates the folder if it is missing.
        cameraDir = AppStorage.imageDir;
        if (!AppStorage.imageDir.exists()) {
            AppStorage.imageDir.mkdirs();
        }
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        // Position 0 is the camera and position 1 is the album, matching the switch below.
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new ActionSheetDialog.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:   //权限申请
                                // Requests only the camera permission. Both onFinish and
                                // onGuarantee start the camera, while denying or closing does
                                // nothing.
                                List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                                permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));

                                PermissionRequest.with(getActivity()).title(getString(R.string.permission_cus_title))
                                        .permissions(permissionItems).message(getString(R.string.permission_cus_msg2)).animStyle(R.style.PermissionAnimScale)
                                        .callback(new PermissionCallback() {
                                            @Override
                                            public void onClose() {
                                            }

                                            @Override
                                            public void onFinish() {
                                                startCamera();
                                            }

                                            @Override
                                            public void onDeny(String permission, int position) {

                                            }

                                            @Override
                                            public void onGuarantee(String permission, int position) {
                                                startCamera();
                                            }
                                        });
                        break;
                    case 1:
                        showPhotoPicker();
                        break;
                }
                // Dismisses the dialog right after any item is chosen. The permission flow and the
                // picker continue on their own.
                dialog.dismiss();
            }
        });
    }

    /**
     * 省份选择器
     */
    private void showProvinceWheel() {
        if (provinceWindow == null) {
            // Until the address data has arrived, or if it held no provinces, the click does
            // nothing. The window is then not created, so a later click tries again.
            if (provinceOptions.size()==0){
                return;
            }

            provinceWindow = new WheelSelectorWindow<>(getActivity(), provinceOptions,"选择您所在的省份");
            provinceWindow.setLisetener(new BasePopupwindow.OnSelectedListener() {     //将结果回调显示在界面
                @Override
                public void callBackSelectedItem(BaseWrapWheelString item) {
                    onItemSelected((WrapWheelProvinceEntity) item);
                }

                @Override
                public void dismiss() {
                }

                public void onItemSelected(WrapWheelProvinceEntity item) {
                    // Replaces cityList with the chosen province's cities and resets the city
                    // label to "城市". This stops a city from the previous province from staying
                    // shown. If the entry has no province, cityList keeps its earlier value.
                    if (item.getProvince()!=null){
                        cityList = item.getProvince().getCityList();
                    }
                    mProvince.setDescription(item.getWheelName());
                    mCity.setDescription("城市");
                }
            });
        }
        if (provinceWindow != null) {
            provinceWindow.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 城市选择器
     */
    private void showCityWheel(){
        if (cityOptions!=null) {
            // Clears and refills the map instead of replacing it.
            cityOptions.clear();
        }else {
            cityOptions = new TreeMap<>();
        }

         if (cityList!=null){
             // Keys are the indexes into cityList. For example, three cities give keys 0, 1 and 2
             // in wheel order.
             for (int i = 0; i < cityList.size(); i++) {
                 CityEntity cityEntiy = cityList.get(i);
                 WrapWheelProvinceEntity entity= new WrapWheelProvinceEntity(cityEntiy.getCity());
                 entity.setCityEntity(cityEntiy);
                 cityOptions.put(i, entity);
             }
         }else {
             // With no cityList, the message is shown and the wheel still opens, with an empty
             // map.
             showMessage("获取城市异常");
         }

        // Dismisses any open city window before a new one is built from the refreshed options.
        if (cityWindow!=null && cityWindow.isShowing()) {
            cityWindow.dismiss();
        }

        cityWindow = new WheelSelectorWindow<>(getActivity(), cityOptions,"选择您所在的城市");
        cityWindow.setLisetener(new BasePopupwindow.OnSelectedListener() {     //将结果回调显示在界面
            @Override
            public void callBackSelectedItem(BaseWrapWheelString item) {
                onItemSelected((WrapWheelProvinceEntity) item);
            }

            @Override
            public void dismiss() {

            }
            public void onItemSelected(WrapWheelProvinceEntity item) {
                // Updates the label only for entries that carry a city entity.
                if (item.getCityEntity()!=null){
                    mCity.setDescription(item.getWheelName());
                }
            }
        });
        if (cityWindow != null) {
            cityWindow.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 性别/收入
     */
    public static Map<Integer, UploadIdEntity> getSelectOptions(int category) {
        // Category 1 gives the gender entries and category 2 the income entries; any other value
        // returns an empty map. Keys are wheel positions and the second argument is the id. For
        // example, category 2 at position 3 is "20000-50000" with id 4.
        uploadIdOptions = new TreeMap<>();

        switch (category) {
            case 1:
                uploadIdOptions.put(0, new UploadIdEntity("男", 1));
                uploadIdOptions.put(1, new UploadIdEntity("女", 0));
                break;
            case 2:
                uploadIdOptions.put(0, new UploadIdEntity("请选择", 1));
                uploadIdOptions.put(1, new UploadIdEntity("5000-10000", 2));
                uploadIdOptions.put(2, new UploadIdEntity("10000-20000", 3));
                uploadIdOptions.put(3, new UploadIdEntity("20000-50000", 4));
                uploadIdOptions.put(4, new UploadIdEntity("50000以上", 5));
                break;
            default:
                break;
        }

        return uploadIdOptions;
    }

    /**
     * 获取省份选择器
     */
    public Map<Integer, WrapWheelProvinceEntity> loadProvinceOptions() {
        // Returns this map at once, while it is still empty. The network callback fills it later,
        // and initData ignores the return value.
        provinceOptions = new TreeMap<>();

        AddressLoader.load(getContext(), new NetworkSubscriber<WrapAddressEntity>(AppLike.getAppComponent().provideRequestErrorHub()) {
            @Override
            public void onNext(WrapAddressEntity wrapEntity) {
                onAddressLoaded(wrapEntity);
            }

            public void onAddressLoaded(WrapAddressEntity data) {
                //数据转换
                provinceList = data.getProvinceList();
                // Each province is wrapped with its entity attached, so the province wheel can
                // hand back its city list. The key is the list index.
                for (int i = 0; i < provinceList.size(); i++) {
                    ProvinceEntity pEntity= provinceList.get(i);
                     WrapWheelProvinceEntity entity= new WrapWheelProvinceEntity(pEntity.getProvince());
                    entity.setProvince(pEntity);
                     provinceOptions.put(i, entity);
                }

                // User info is requested only here, after provinceList is set, because
                // showUserInfo's address parsing iterates that list.
                mPresenter.loadUserInfo(UserCache.getCachedUser().getMemberSid());
            }
        });

        return provinceOptions;
    }



    @Override
    public void showUsers(List<User> users, boolean isRefresh) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void pauseLoadMore() {

    }

    @Override
    public void showUserInfo(UserEntity entity) {
        //更新会员信息到本地
        UserCache.updateUser(entity);
        // Fills the rows while no save has succeeded. After that, only the success branch below
        // runs.
        if (!infoUpdated) {
            if (entity != null) {
                if (!TextUtils.isEmpty(entity.headPicMini)) {
                    // A value containing the image host prefix is loaded as a full URL into a
                    // circle. Anything else is treated as a path joined to the image base.
                    if (entity.headPicMini.contains("http://images.store.example")) {
                        GlideImages.loadCircle(getContext(), mUserPic, entity.headPicMini, R.mipmap.icon_persion_default);
                    } else {
                        GlideImages.loadImage(getContext(), mUserPic, "http://images.store.example/images", entity.headPicMini, R.mipmap.icon_persion_default);
                    }
                } else {
                    mUserPic.setImageResource(R.mipmap.icon_persion_default);
                }
                //sex处理
                if (!TextUtils.isEmpty(entity.getGender())) {
                    // Takes the server value as it is. Any value other than "0" shows "男" while
                    // genderId keeps the actual string; for example, gender "1" gives label "男"
                    // and genderId "1".
                    genderId = entity.getGender();
                    if ("0".equals(entity.getGender())) {
                        mSex.setDescription("女");
                    } else {
                        mSex.setDescription("男");
                    }
                } else {
                    mSex.setDescription("男");
                }
                // birthday处理
                if (!TextUtils.isEmpty(entity.getBirthdate())) {
                    // The birthdate is parsed as epoch milliseconds and shown as yyyy-MM-dd. Once
                    // set, the arrow is hidden and the row stops responding to clicks, so the
                    // picker can no longer open.
                    mBirthday.setDescription(formatDate(new Date(Long.parseLong(entity.getBirthdate()))));
                    mBirthday.isShowEnableArrow(View.GONE);
                    mBirthday.setClickable(false);
                    mBirthday.setFocusable(false);
                    mBirthday.setBackgroundColor(ResourceUtils.getColor(R.color.white));
                    mBirthday.setDescriptionTextColor(ResourceUtils.getColor(R.color.Color_999999));
                } else {
                    // The same placeholder is recognised by showBirthdayPicker, which turns it
                    // into an empty default date.
                    mBirthday.setDescription("您的生日(一经填写后不可修改)");
                }
                if (!TextUtils.isEmpty(entity.getProfession())) {
                    mJob.setDescription(entity.getProfession());
                } else {
                    // Job and nickname are cleared when empty, whereas ID card and real name below
                    // keep their current text.
                    mJob.setDescription("");
                }

                if (!TextUtils.isEmpty(entity.nickName)) {
                    mName.setDescription(entity.nickName);
                } else {
                    mName.setDescription("");
                }
                if (!TextUtils.isEmpty(entity.getIncome())) {
                    mIncome.setDescription(entity.getIncome());
                } else {
                    mIncome.setDescription("请选择");
                }
                if (!TextUtils.isEmpty(entity.getIdCard())) {
                    mIdCard.setDescription(entity.getIdCard());
                }

                if (!TextUtils.isEmpty(entity.getRealName())) {
                    realname.setDescription(entity.getRealName());
                }


                //省份地址解析
                if (!TextUtils.isEmpty(entity.getMemberAddress())) {
                     // The address is expected as "province,city,detail"; for example, "A,B,C"
                     // shows A, B and C in the three rows. cityList is taken from the matching
                     // province so that the city wheel offers its cities. With fewer parts, the
                     // exception is caught and the parts already set stay. Without a comma,
                     // nothing is parsed.
                     if (entity.getMemberAddress().contains(",")){
                         try {
                             String [] addressMember = entity.getMemberAddress().split(",");
                             mProvince.setDescription(addressMember [0].toString());
                             for (ProvinceEntity provinceEntity:provinceList) {
                                 if (provinceEntity.getProvince().equals(addressMember[0].toString())){
                                     cityList = provinceEntity.getCityList();
                                 }
                             }
                             mCity.setDescription(addressMember [1].toString());
                             mAddress.setDescription(addressMember[2]);
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                     }
                }
            }
        } else {
            // Reached on the reload after a save: it reports success and posts a
            // PickerOptionsHolder event with SELECTED_INDEX.
            showMessage("更新成功");
            PickerOptionsHolder event = new PickerOptionsHolder();
            event.setSelectedIndex(PickerOptionsHolder.SELECTED_INDEX);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void showSignDates(List<SignDateEntity> list) {

    }

    @Override
    public void showSignLoading() {

    }

    @Override
    public void hideSignLoading() {

    }

    @Override
    public void onSignSuccess() {

    }

    @Override
    public void onSignError() {

    }

    @Override
    public void showSaveUserInfoResult(SaveUserInfoEntity result) {
        // Set before the reload so that the following showUserInfo takes the success branch.
        // Nothing in this class resets it.
        infoUpdated = true;
        showMessage("更新成功");
        mPresenter.loadUserInfo(UserCache.getCachedUser().getMemberSid());

    }

    @Override
    public void showUploadPicResult(PersonalUploadPicEntity result) {

        // Uses the same avatar loading rules as showUserInfo.
        if (!TextUtils.isEmpty(result.headPicMini)) {
            if (result.headPicMini.contains("http://images.store.example")) {
                GlideImages.loadCircle(getContext(), mUserPic, result.headPicMini, R.mipmap.icon_persion_default);
            } else {
                GlideImages.loadImage(getContext(), mUserPic, "http://images.store.example/images", result.headPicMini, R.mipmap.icon_persion_default);
            }
        } else {
            mUserPic.setImageResource(R.mipmap.icon_persion_default);
        }
        // Saves the new picture URLs with sync true, together with the current text of every row.
        saveUserInfo(result.headPic, result.headPicMini, true);
    }

    /**
     * 时间选择器
     */
    private void showBirthdayPicker() {
        // The anonymous subclass gives the picker the current birthday as its default. The
        // placeholder text maps to "" instead.
        final DateSelectPopupWindow datePicker = new DateSelectPopupWindow(getActivity(), new LinearLayout(getActivity())) {
            @Override
            public String getDefaultDate() {
                String date = mBirthday.getText().toString().trim();
                if ("您的生日(一经填写后不可修改)".equals(date)) {
                    return "";
                } else {
                    return mBirthday.getText().toString().trim();
                }
            }
        };
        datePicker.show();
        datePicker.setOnsmhqmallBtnClickLister(new CustomPopupWindow.OnsmhqmallBtnClickLister() {
            @Override
            public void onConfirmClick() {
                // Only the label changes here. The date reaches the presenter as text on the next
                // save.
                String birthday = datePicker.getBirthdayFormat();
                mBirthday.setDescription(birthday);
            }
        });
    }


    /**
     * Formats with the default time zone and returns null if formatting throws.
     */
    public static String formatDate(Date date){
        String newDate = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            newDate = formatter.format(date);
        }catch (Exception e){
            e.printStackTrace();
        }
        return newDate;
    }


    private File cameraDir;
    private String capturePath;  //拍照路径
    private String cropPath;  //裁剪路径

    /**
     * Matched in onActivityResult, alongside 9162 for the album picker and Crop.REQUEST_CROP for
     * cropping.
     */
    private static final int REQUEST_CODE_CAMERA = 1458;

    /**
     * 拍照
     */
    protected void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The timestamp in the name gives each capture its own file.
        String name = ("Temp_camera" + String.valueOf(System.currentTimeMillis()));
        Uri uri = Uri.fromFile(new File(cameraDir, name));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The path is remembered because onActivityResult reads capturePath, not the result
        // intent, for camera captures.
        capturePath = uri.getPath();
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 弹出相册图片选择器
     */
    private void showPhotoPicker() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
        // Allows only one photo and hides the picker's own camera entry.
        intent.setPhotoCount(1);
        intent.setShowCamera(false);
        startActivityForResult(intent, 9162);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled here, which is why onCropResult's RESULT_ERROR branch is never reached
        // through this method.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9162) {
                // 选择图片;
                ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // The first path is the only one, since the photo count is 1.
                startCrop(Uri.fromFile(new File(selectedPhotos.get(0))));
            } else if (requestCode == Crop.REQUEST_CROP) {
                // 裁剪结果
                onCropResult(resultCode, data);
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA " + capturePath);
                if (capturePath != null) {
                    // The captured file goes to the same crop step as an album photo.
                    startCrop(Uri.fromFile(new File(capturePath)));
                }
            }
        }
    }

    /**
     * 裁剪图片
     */
    private void startCrop(Uri source) {
        // The crop output goes into cameraDir under a timestamped name.
        String name = ("Temp_" + String.valueOf(System.currentTimeMillis()));
        Uri output = Uri.fromFile(new File(cameraDir, name));
        // Started with this fragment, so the result returns to onActivityResult under
        // Crop.REQUEST_CROP.
        new Crop(source).output(output).setCropType(true).start(getActivity(), this);
    }

    /**
     * 设置裁剪结果
     */
    private void onCropResult(int resultCode, Intent result) {

        if (resultCode == Activity.RESULT_OK) {
            cropPath = Crop.getOutput(result).toString();
            cropPath = cropPath.replace("file://", "");
            // The upload result arrives in showUploadPicResult.
            mPresenter.uploadPicture(getActivity(), cropPath);
        } else if (resultCode == Crop.RESULT_ERROR) {
            showMessage("暂无可用的图片资源");
        }
    }

    @Subscribe
    public void onEvent(StringValueHolder value) {
        // Routes the value by the tag of the last launching click. Tags not listed here are
        // ignored.
        if (pendingClickTag.equals("ck_nickname")) {
            mName.setDescription(value.getValue());
        } else if (pendingClickTag.equals("ck_realname")) {
            realname.setDescription(value.getValue());
        } else if (pendingClickTag.equals("ck_idcard")) {
            mIdCard.setDescription(value.getValue());
        } else if (pendingClickTag.equals("ck_job")) {
            mJob.setDescription(value.getValue());
        } else if (pendingClickTag.equals("ck_address")) {
            mAddress.setDescription(value.getValue());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
