/*
 * Splash screen that decides where the app goes next once permissions pass. Started with extra
 * "from" set to "1", it jumps straight to MainActivity. Otherwise it runs a SplashTask; on finish
 * it forwards a deep-link URI to MainActivity, shows GuideActivity on first install, or asks the
 * presenter for advert data. The presenter answers through onAdvertLoaded, which stores the advert
 * details in the "istrue" preferences. startAdvertOrMain then reads those details back to choose
 * AdvertActivity or MainActivity. A running SplashTask is cancelled on back press and on destroy.
 */
package com.beltatro.android_m.vp.splash;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.aysnctask.SplashTask;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.AdvertEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.AppConfig;
import com.beltatro.android_m.vp.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import app.di.AppComponent;
import util.DebugLog;
import util.PrefUtils;

import java.util.HashMap;
import java.util.List;

public class SplashActivity extends TitleBaseActivity<SplashPresenter> implements View.OnClickListener, SplashContract.View {

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // build() throws IllegalStateException if either dependency is missing; inject passes this
        // activity and the presenter provider to ActivityInjector.
        DaggerSplashComponent //如找不到该类,请编译一下项目
                .builder()
                .setAppComponent(appComponent)
                .setSplashModule(new SplashModule(this))
                .build()
                .inject(this);
        Log.e("splash","setupActivityComponent");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // fromSource stays null when the intent has no "from" extra; the later checks use
        // TextUtils.isEmpty first, so null and empty are treated alike.
        fromSource = intent.getStringExtra("from");
    }




    public static String appKey="YOUR_APP_KEY";
    @BindView(R.id.iv_sp_icon)
    ImageView mSpIcon;

    private SplashTask splashTask;
    String fromSource;
    AdvertEntity advert;
    private ComponentName splashName,girlDayName,normalName;
    private PackageManager packageManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and the no-title window feature are set before super.onCreate because both
        // must be in place before any window content is created.
        setTheme(R.style.AppTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        MobclickAgent.enableEncrypt(true);

        // 数据统计初始化
        com.analysys.AnalysysAgent.init(this, "YOUR_ANALYSYS_APP_KEY", getMetaData(SplashActivity.this,"UMENG_CHANNEL"),"tj.example");
        com.analysys.AnalysysAgent.setDebugMode(this,0);
        // 切换
        AppConfig.switchValues = new HashMap<>();
        AppConfig.switchValues.put("Login",0);
        AppConfig.switchValues.put("SafetyCheck",0);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarStyle() {
        return 1;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When started with from "1", the back key returns false without reaching the superclass,
        // so the default back handling for this key press is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !TextUtils.isEmpty(fromSource) && fromSource.equals("1")) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void permissionPass() {
        super.permissionPass();
        startNextPage();
    }

    private void startNextPage() {
        // from "1" bypasses the SplashTask, the first-install guide and the advert request
        // entirely.
        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("1")) {
            ActivityStack.launchActivity(this, MainActivity.class);
            finish();
            Log.e("splash","normalif  ==1");
        } else {
            Log.e("splash","normalelse");
            splashTask = new SplashTask(new SplashTask.Callback() {
                @Override
                public void onFinish() {
                    // A deep-link URI takes priority: it is forwarded to MainActivity as the
                    // intent data, and both the guide path and the advert path are skipped.
                    if (mUriData != null) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);

                        intent.setData(mUriData);
                        startActivity(intent);
                        SplashActivity.this.finish();

                        String name = getUriDataQueryParameter("name");
                        String age = getUriDataQueryParameter("age");
                        List<String> pathSegments = mUriData.getPathSegments();

                        DebugLog.log(TAG, name + age);
                    } else {
                        // firstInstall defaults to true, so a device with no stored value goes to
                        // GuideActivity. Only a stored false leads to the advert request, whose
                        // result arrives in onAdvertLoaded.
                        if (PrefUtils.getBoolean(SplashActivity.this, "firstInstall", true)) {
                            ActivityStack.launchActivity(SplashActivity.this, GuideActivity.class);
                            finish();
                        } else {
                            // 请求广告数据
                            mPresenter.requestAdvert(SplashActivity.this);
                        }
                    }
                }
            });
            splashTask.execute();
        }
    }

    /**
     * 根据本地足迹,判断是去广告页,还是去主页
     *
     */
    private void startAdvertOrMain() {
        // Mode 0 is MODE_PRIVATE, so this opens the same "istrue" file that onAdvertLoaded writes;
        // isyes "1" means the last advert response carried the success code.
        SharedPreferences sort = getSharedPreferences("istrue", 0);

        String yes = sort.getString("isyes", "0");

        if (yes.equals("1")) {
            // The "0" and 0 defaults apply only if the keys were never written; onAdvertLoaded
            // writes all three whenever it sets isyes to "1".
            final String jumpForward =sort.getString("jumpForward","0");
            final int advertisingTime =sort.getInt("advertisingTime",0);
            final String imageUrl =sort.getString("imageUrl","0");

            ActivityStack.launchActivity(this, AdvertActivity.class, new ActivityStack.IntentConfigurer() {
                @Override
                public void configure(Intent intent) {
                    intent.putExtra("jumpForward",jumpForward);
                    intent.putExtra("imageUrl",imageUrl);
                    intent.putExtra("advertisingTime",advertisingTime);
                }
            });
        }else {
            ActivityStack.launchActivity(this, MainActivity.class);
            finish();
        }

    }

    @Override
    public void onBackPressedSupport() {
        // splashTask is null until startNextPage takes its non-"1" branch, hence the null check
        // here and in onDestroy.
        if (splashTask != null) {
            splashTask.cancel(true);
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        // Clearing the field after cancelling drops the activity's reference to the task and to
        // its callback, which holds SplashActivity.this.
        if (splashTask != null) {
            splashTask.cancel(true);
            splashTask = null;
        }
        super.onDestroy();
    }

    /**
     * 从 application 的 meta-data 中读取字符串值,如渠道号
     *
     * @param context
     * @param key
     * @return
     */
    protected static String getMetaData(Context context, String key) {
        // Returns null for any of these: a null context, an empty key, or a missing
        // PackageManager, ApplicationInfo or meta-data bundle. It also returns null for an unknown
        // package, after printing the stack trace, and for an absent key. Bundle.getString also
        // yields null when the stored value is not a String, for example a purely numeric
        // meta-data value.
        ApplicationInfo ai = null;
        String resultData = null;
        try {
            if (context == null || TextUtils.isEmpty(key)) {
                return null;
            }

            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }

            ai = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai == null || ai.metaData == null) {
                return null;
            }

            resultData = ai.metaData.getString(key);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultData;
    }

    private void updateComponentState() {
        if (!AppConfig.isAfterMarch3()) {
            disableComponent(normalName);
            disableComponent(girlDayName);
            enableComponent(splashName);
        } else if (!AppConfig.isAfterMarch8()) {
            disableComponent(splashName);
            enableComponent(girlDayName);
            disableComponent(normalName);
        } else {
            disableComponent(splashName);
            disableComponent(girlDayName);
            enableComponent(normalName);
        }
    }

    private void initComponents() {
        try {
            splashName = getComponentName();
            girlDayName = new ComponentName(getBaseContext(), "com.beltatro.android_m.girl_day");
            normalName = new ComponentName(getBaseContext(), "com.beltatro.android_m.normal");
            packageManager = getApplicationContext().getPackageManager();
        } catch (Exception e) {
            Log.e("app", e.toString());
        }
    }

    private void enableComponent(ComponentName name) {
        try {
            packageManager.setComponentEnabledSetting(
                    name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            Log.e("app", e.toString());
        }
    }

    private void disableComponent(ComponentName name) {
        try {
            packageManager.setComponentEnabledSetting(
                    name, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            Log.e("app", e.toString());
        }
    }


    /**
     * Called from the presenter's subscriber with the loaded advert; both branches commit the
     * outcome to "istrue" and end in startAdvertOrMain.
     */
    @Override
    public void onAdvertLoaded(AdvertEntity advertEntity) {
        // 广告数据可能为空
        if (null == advertEntity) {
            // A null entity is swapped for an empty one so that getCode can be called without a
            // separate null check.
            advertEntity = new AdvertEntity();
        }

        String advertCode = advertEntity.getCode();

        SharedPreferences istrue = this.getSharedPreferences("istrue", MODE_PRIVATE);
        SharedPreferences.Editor edit = istrue.edit();

        // Only code "A00000" counts as success. The listImage lookup uses index 1, or index 0 when
        // only one image is present.
        if (advertCode != null && !advertCode.isEmpty() && advertCode.equals("A00000")) {
            // 得到的文字就是跳转的对应的话
            String jumpForward =advertEntity.getData().getBody().getEntity().getAdvertising().getJumpForward();

            int advertisingTime = advertEntity.getData().getBody().getEntity().getAdvertising().getAdvertisingTime();

            // Worked index: a list of size 3 gives min(1, 2) = 1, and a list of size 1 gives
            // min(1, 0) = 0.
            String imageUrl = advertEntity.getData().getBody().getEntity().getListImage()
                    .get(Math.min(1, advertEntity.getData().getBody().getEntity().getListImage().size() - 1)).getImageUrl();

            edit.putString("isyes","1");
            edit.putString("jumpForward",jumpForward);
            edit.putInt("advertisingTime",advertisingTime);
            edit.putString("imageUrl",imageUrl);
            // commit writes synchronously, so the values are stored before startAdvertOrMain reads
            // them back on the next line.
            edit.commit();

            startAdvertOrMain();

        }else {
            // Only isyes is reset. The previous jumpForward, advertisingTime and imageUrl stay
            // stored but are ignored, because startAdvertOrMain reads them only when isyes is "1".
            edit.putString("isyes","0");
            edit.commit();
            startAdvertOrMain();
        }

    }

}
