/*
 * Hosts the home screen: a search bar above an embedded SMWebViewFragment whose URL carries a page
 * height and the cached user's memberSid. initViews wires the search bar buttons to the search,
 * category, private-message and camera-scan screens, creates the web fragment once and registers
 * with EventBus. onDestroyView undoes that registration and the parent MainFragment's message
 * listener. initData reloads the page, subscribes to the parent's unread counts through
 * showMsgCount and, for a logged-in user, sets analytics profile data and starts an SDK whose
 * share callback opens a popup that passes the URL to shareToWechat. onResume rebuilds the URL
 * only when the cached memberSid has changed.
 */
package com.beltatro.android_m.vp.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.analysys.AnalysysAgent;
import com.pelnovik.hezisdk.enums.HzSDKEventType;
import com.pelnovik.hezisdk.views.HzSDKTriggerView;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.HomeStyleEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsgCountEntity;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.permission.PermissionRequest;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.Constants;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.MainFragment;
import com.beltatro.android_m.vp.main.SMWebViewFragment;
import com.beltatro.android_m.vp.search.CategoryActivity;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.widget.MainSearchBar;
import com.beltatro.android_m.widget.dialog.HomeStyleDialog;
import com.beltatro.android_m.widget.popupwindow.HomeStylePop;
import com.tsy.sdk.social.PlatformType;

import app.holder.MessageEvent;
import app.di.ApiConstants;
import app.di.AppComponent;

import config.AppConfig;
import share.ShareHelper;
import util.DialogUtils;
import util.ScreenUtils;
import util.StringUtils;
import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.ShareWebMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements WrapMsgCountView so the parent MainFragment can push unread-message counts into
 * showMsgCount once initData has added this fragment as a listener.
 */
public class HomeFragment extends AppBaseFragment implements UserContract.WrapMsgCountView {

    /**
     * Filled by HomeFragment_ViewBinding from R.id.hsb_home and set back to null when the binding
     * is unbound.
     */
    @BindView(R.id.hsb_home)
    MainSearchBar mSearchBar;

    /**
     * Created only once, in initViews; reloadWebView and onResume change its URL through setUrl
     * instead of replacing the fragment.
     */
    private SMWebViewFragment webFragment;
    /**
     * The memberSid the current page URL was built with, or "" when no user is cached; onResume
     * compares the cache against it to decide whether to reload.
     */
    private String memberSid;
    /**
     * Written by the SDK onShare callback and read later by shareToWechat, so it holds the URL of
     * the most recent share request and is null before any.
     */
    private String shareUrl;
    /**
     * Built lazily on the first showStyleDialog call and reused afterwards.
     */
    private HomeStyleDialog styleDialog;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // setStatusBarColor exists only from Lollipop on, so older devices keep the default status
        // bar; fitsSystemWindows keeps the layout below the colored bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Status bar color
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.main_top_search));
                view.setFitsSystemWindows(true);
            }
        }
        AnalysysAgent.pageView(getContext(), "ViewHomePage");

        mSearchBar.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getHostActivity(), SearchActivity.class));
            }
        });

        mSearchBar.setMsgClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysysAgent.track(getActivity(), "ViewHomePage_100004");
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null && parentFragment instanceof MainFragment) {
                    // bindMsgListener(null) returns the parent's latest count entity; when that is
                    // null, or there is no MainFragment parent, private messages open with no
                    // entity.
                    WrapMsgCountEntity countEntity = ((MainFragment) parentFragment).bindMsgListener(null);
                    if (countEntity != null) {
                        ActivityStack.openPrivateMsg(getActivity(), countEntity);
                    } else {
                        ActivityStack.openPrivateMsg(getActivity(), null);
                    }
                } else {
                    ActivityStack.openPrivateMsg(getActivity(), null);
                }
            }
        });

        mSearchBar.setmLeftClickListener(new View.OnClickListener() {//跳转分类
            @Override
            public void onClick(View v) {
                AnalysysAgent.track(getActivity(), "ViewHomePage_100003");
                Intent intent = new Intent(mActivity, CategoryActivity.class);
                // CategoryActivity receives the page to load as the "url" extra, taken from the
                // categry_url string resource.
                intent.putExtra("url", getString(R.string.categry_url));
                mActivity.startActivity(intent);
            }
        });

        mSearchBar.setScanOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysysAgent.track(getActivity(), "ViewHomePage_100002");
                // Only the camera permission is requested; the scanner screen needs nothing else
                // here.
                List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));
                PermissionRequest.with(getActivity())
                        .title(getString(R.string.permission_cus_title))
                        .permissions(permissionItems)
                        .message(getString(R.string.permission_cus_msg2))
                        .animStyle(R.style.PermissionAnimScale)
                        .callback(new PermissionCallback() {
                            @Override
                            public void onClose() {

                            }

                            // onFinish and onGuarantee both open the scanner, while onClose and
                            // onDeny leave the user on the home page.
                            @Override
                            public void onFinish() {
                                ActivityStack.openScan(getActivity());
                            }

                            @Override
                            public void onDeny(String permission, int position) {

                            }

                            @Override
                            public void onGuarantee(String permission, int position) {
                                ActivityStack.openScan(getActivity());
                            }
                        });
            }
        });

        mSearchBar.setMenuOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // On later initViews calls the existing fragment and its loaded page are kept.
        if (webFragment == null) {
            // The height is getWebViewHeight's dp value; with a height of 72 and no cached user
            // the pieces passed to StringUtils.concat are HOME_URL, "?height=", 72, "&memberSid="
            // and "".
            int Height = getWebViewHeight();
            memberSid = UserCache.getCachedUser() == null ? "" : UserCache.getCachedUser().getMemberSid();
            webFragment = SMWebViewFragment.newInstance(StringUtils.concat(ApiConstants.HOME_URL, "?height=", Height, "&memberSid=", memberSid), null);
            //嵌套WebView
            loadRootFragment(R.id.fl_home_container, webFragment);
            webFragment.setGoBackEnabled(false);
        }

        //注册事件
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call at the end of initViews; EventBus rejects a second
        // registration of the same subscriber, so each initViews must be matched by this call.
        EventBus.getDefault().unregister(this);
        Fragment parentFragment = getParentFragment();
        // Removes the listener that initData added, so the parent stops calling showMsgCount on a
        // fragment whose search bar is gone.
        if (parentFragment != null && parentFragment instanceof MainFragment) {
            ((MainFragment) parentFragment).removeMsgListener(this);
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
    }

    private void showStyleDialog() {
        if (styleDialog == null) {
            styleDialog = new HomeStyleDialog(getActivity(), Constants.getGenderList());
            styleDialog.setOnStyleSelectListener(new HomeStylePop.OnStyleSelect() {
                @Override
                public void setOnStyleSelectListener(HomeStyleEntity entity) {
                }
            });
        }
        // Each call toggles the dialog: dismiss it when it is showing, otherwise show it and block
        // dismissal by touches outside it.
        if (styleDialog.isShowing()) {
            DialogUtils.dismiss(styleDialog);
        } else {
            styleDialog.show();
            styleDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 获取WebView 设置高度
     */
    private int getWebViewHeight() {
        //取状态栏＋标题栏
        int titleHeight = ScreenUtils.getStatusBarHeight(mActivity) + ResourceUtils.getDimenPixels(R.dimen.titlebar_height);
        //保留高度
        int Height = ScreenUtils.pxToDp(mActivity, titleHeight);
        // The result is the status bar plus title bar height converted to dp by
        // ScreenUtils.pxToDp, and it is passed to the page as the height parameter.
        return Height;
    }

    /**
     * 重新加载WebView
     */
    private void reloadWebView() {
        int Height = getWebViewHeight();
        // Resets the search bar background to plain white before the page reloads.
        mSearchBar.setBackgroundResource(R.color.white);
        // webFragment is only set after initViews; before that only the background changes.
        if (webFragment != null) {
            memberSid = UserCache.getCachedUser() == null ? "" : UserCache.getCachedUser().getMemberSid();
            webFragment.setUrl(StringUtils.concat(ApiConstants.HOME_URL, "?height=", Height, "&memberSid=", memberSid));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String cachedMemberSid = UserCache.getCachedUser() == null ? "" : UserCache.getCachedUser().getMemberSid();
        // Reloads only when the cached memberSid differs from the one in the current URL, e.g.
        // after a login or logout on another screen; an unchanged user keeps the page as it is.
        if (!cachedMemberSid.equals(memberSid) && null != webFragment) {
            memberSid = UserCache.getCachedUser() == null ? "" : UserCache.getCachedUser().getMemberSid();
            webFragment.setUrl(StringUtils.concat(ApiConstants.HOME_URL, "?height=", getWebViewHeight(), "&memberSid=", memberSid));
        }
    }

    @Override
    protected void initData() {
        //重新加载WebView
        reloadWebView();
        // Registers for unread counts first, then bindMsgListener(this) so the parent can report
        // the count it already has.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof MainFragment) {
            ((MainFragment) parentFragment).addMsgListener(this);
            //绑定回调
            ((MainFragment) parentFragment).bindMsgListener(this);
        }
        // Everything below runs only for a logged-in user, so cachedUser is expected to be
        // non-null here.
        if (UserCache.isLoggedIn()) {
            UserEntity cachedUser = UserCache.getCachedUser();

            String mobile = cachedUser.getMobile();
            String memberSid = cachedUser.getMemberSid();
            Log.e("mobile", cachedUser.getMemberSid() + "===" + cachedUser.getOptUid());

            // Links the analytics identity to the memberSid, and profileSet then stores memberSid
            // and mobile as userId and phoneNumber.
            AnalysysAgent.alias(getActivity(),cachedUser.getMemberSid(),"");

            //添加自定义属性
            HashMap<String,Object> properties = new HashMap<>();
            properties.put("userId",cachedUser.getMemberSid());//用户ID
            properties.put("phoneNumber",cachedUser.getMobile());//手机号
            AnalysysAgent.profileSet(getActivity(), properties);

            // SDK start parameters: a LOGIN event, the memberSid as user name, the mobile number,
            // colorAccent as theme color and three fixed display flags.
            com.pelnovik.hezisdk.bean.SdkParams shareConfig = new com.pelnovik.hezisdk.bean.SdkParams();
            shareConfig.setEvent(HzSDKEventType.LOGIN.getType());     //配置登录类型
            shareConfig.setUserName(memberSid);          //配置用户id
            shareConfig.setUserMobile(mobile);    //配置手机号码
            shareConfig.setThemeColor(getResources().getColor(R.color.colorAccent));    //配置颜色
            shareConfig.setHiddenDefault(true);
            shareConfig.setTransparentDefault(false);
            shareConfig.setBesideDefault(true);
            shareConfig.setUrlHandler(new ShareHelper() {         // 自定义分享内容的回调
                @Override
                public boolean replaceUrl(Context context, String s) {
                    // replaceUrl always answers true and allowRotate always false; the other
                    // callbacks except onShare do nothing.
                    return true;
                }

                @Override
                public boolean allowRotate(boolean b, HzSDKTriggerView hzSDKTriggerView) {
                    return false;
                }

                @Override
                public void onMobile(String mobile) {
                }

                @Override
                public void onShareClick() {
                }

                @Override
                public void onEventClosed() {
                }

                @Override
                public void onShare(final Context context, final String url, String content, String memberId,
                                           String disseminate, String disseminateLevel) {
                    // Stores the URL in the field because the share happens later, from a click in
                    // this popup, through shareToWechat.
                    shareUrl = url;
                    View contentView = View.inflate(getContext(), R.layout.dialog_share_detail, null);
                    final PopupWindow popupWindow = new PopupWindow(contentView,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // A PopupWindow needs a background drawable for outside touches to dismiss it
                    // on older Android versions; together with the focusable flag this makes back
                    // and outside taps close it.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setTouchable(true);

                    LinearLayout ll_detail_wechat = (LinearLayout) contentView.findViewById(R.id.ll_detail_wechat);

                    LinearLayout ll_detail_wechat_circle = (LinearLayout) contentView.findViewById(R.id.ll_detail_wechat_circle);


                    // The first row passes 1, which shareToWechat maps to PlatformType.WEIXIN; the
                    // second row passes 0 for WEIXIN_CIRCLE. Each click also closes the popup.
                    ll_detail_wechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareToWechat(1);
                            popupWindow.dismiss();
                        }
                    });
                    ll_detail_wechat_circle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareToWechat(0);
                            popupWindow.dismiss();
                        }
                    });

                    // Anchored to the popup's own content view at the bottom of the window with no
                    // offset.
                    popupWindow.showAtLocation(contentView, Gravity.BOTTOM,0, 0);
                }
            });
            // Casts the fragment's context to Activity, so the host must be an Activity; the
            // service starts only on this logged-in path.
            AppConfig.getInstance().start((Activity) getContext(), shareConfig); //登录后启动服务

        }
    }

    private void shareToWechat(int id) {
        // Without the client app installed a toast is shown and no share is attempted.
        if (!isWeChatInstalled(getContext())) {
            ToastUtils.showToast("请安装微信客户端");
            return;
        }
        com.tsy.sdk.social.SocialApi social = com.tsy.sdk.social.SocialApi.get(getContext());
        ShareWebMedia content = new ShareWebMedia();
        // Shares whatever onShare stored last, with an empty title and description.
        content.setWebPageUrl(shareUrl);
        content.setTitle("");
        content.setDescription("");
        Log.e("slinkUrl", shareUrl + "---");

        // id 0 selects WEIXIN_CIRCLE and any other value WEIXIN; the popup's first row passes 1
        // and the second 0.
        PlatformType platformType = id == 0 ? PlatformType.WEIXIN_CIRCLE : PlatformType.WEIXIN;
        social.doShare(getActivity(), platformType, content, new ShareListener() {
            @Override
            public void onComplete(PlatformType platformType) {
                ToastUtils.showToast("分享成功");
            }

            @Override
            public void onError(PlatformType platformType, String msg) {
                ToastUtils.showToast("分享失败");
            }

            @Override
            public void onCancel(PlatformType platformType) {
                ToastUtils.showToast("分享取消");
            }
        });
    }

    //判断微信客户端是否安装
    public static boolean isWeChatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for the installed package list without extra details; only package names are
        // inspected.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        boolean isWeChat = false;
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                // Package names are lower-cased before comparing with the fixed name, and the
                // first match returns true at once.
                if (pinfo.get(i).packageName.toLowerCase(Locale.ENGLISH).equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        // Reached only when no package matched or the list was null, so the result is false.
        return isWeChat;
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void requestOverlayPermission() {
        // 6.0 以上才需要悬浮窗权限
        if (Build.VERSION.SDK_INT >= 23) {
            // Overlay permission exists only from API 23 on, and the dialog appears only while it
            // is not yet granted.
            if (!Settings.canDrawOverlays(getActivity())) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("请赋予悦购商城弹框权限，我们有一些重要的信息需要展示");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Opens the system overlay settings screen with request code 1;
                        // onActivityResult only passes the result to super.
                        startActivityForResult(intent, 1);
                        builder.create().dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.create().dismiss();
                    }
                });
                builder.create().show();
            }
        }
    }

    @Override
    public void showMsgCount(WrapMsgCountEntity wrapMsgCountEntity, int unread) {
        // A non-null entity wins over the separate count: entity unread 5 with unread 3 shows 5, a
        // null entity with unread 3 shows 3.
        mSearchBar.setMsgCount(wrapMsgCountEntity != null ? wrapMsgCountEntity.getUnread() : (0 + unread));
    }
}
