/*
 * Lets the user pick one picture for a talent post, from the device gallery or from the camera,
 * and passes it on to TalentAddLabelFragment. The MediaStoreHelper callback fills the folders
 * list, and both the grid adapter and the folder popup adapter read that same list, so a refill
 * needs only notifyDataSetChanged. A tap in the grid, a folder chosen in the popup, or a finished
 * camera shot each sets selectedPicPath and loads it into the square preview through loadImage. A
 * SwipeLayout holds the grid below the preview; it opens half a second after setup and closes when
 * the grid is scrolled to its end. The host activity is cast to PublishTalentActivity on resume
 * and on fragment results.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.FolderAdapter;
import com.beltatro.android_m.adapter.ImgselectGirdAdapter;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.entity.PicAndLabelEntityTrans;
import com.beltatro.android_m.vp.main.talent.activity.PublishTalentActivity;
import com.beltatro.android_m.widget.RequestDIsallowRecycleView;
import com.beltatro.android_m.widget.ThumbnailContainerView;
import com.beltatro.android_m.widget.pulltorefresh.loadmore.OnScrollBottomListener;
import com.beltatro.android_m.widget.swiplayout.SwipeLayout;

import app.di.AppComponent;
import me.iwf.photopicker.event.OnItemCheckListener;
import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;
import util.ScreenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;

public class TalentPicSelectedFragment extends AppBaseFragment {
    /**
     * Filled only when the arguments carry a "picdata" PicAndLabelEntityTrans; otherwise it stays
     * null.
     */
    List<PicAndLabelEntity> picData;
    /**
     * Request code for the camera intent; onActivityResult acts only on this value.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.ll_sendnote_picselect_dragger)
    ViewGroup mDragView;
    @BindView(R.id.ry_display_picselect)
    RequestDIsallowRecycleView mRyDisplayImg;
    @BindView(R.id.sl_sendnote_selectpic_content)
    SwipeLayout mSwipLayout;
    @BindView(R.id.iv_notesendpic)
    ImageView mIvSlectImg;
    @BindView(R.id.view_topedage)
    View mView;
    @BindView(R.id.bt_sendnote_picselect_photo)
    Button mSelectPhoto;
    @BindView(R.id.talent_select_pic_titlebar)
    View mTitleBar;
    @BindView(R.id.rl_select_pic_title_bar_left)
    ThumbnailContainerView mTitleBarLeft;
    @BindView(R.id.tv_select_pic_title_bar_left)
    TextView mmTitleBarLeftText;
    @BindView(R.id.ll_select_pic_title_bar_center)
    LinearLayout mTitleBarCenter;
    @BindView(R.id.tv_select_pic_title)
    TextView mTitleBarCenterText;
    @BindView(R.id.rl_select_pic_title_right)
    RelativeLayout mTitleBarRight;

    FolderAdapter folderAdapter;
    /**
     * Both adapters wrap this one list instance, so it must exist before initAdapters and must be
     * refilled in place rather than replaced.
     */
    private List<PhotoDirectory> folders;

    ImgselectGirdAdapter gridAdapter;
    ListPopupWindow folderPopup;
    me.iwf.photopicker.utils.ImageCaptureManager cameraHelper;


    /**
     * Path shown in the preview; the title bar's right button moves on only when this is
     * non-empty.
     */
    private String selectedPicPath;
    String picUrl;
    String content;

    /**
     * Only "type" is stored here; the "content", "picurl" and "picdata" keys read in initData come
     * back null unless a caller adds them.
     */
    public static TalentPicSelectedFragment newInstance(int type) {
        TalentPicSelectedFragment fragment = new TalentPicSelectedFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }


    /**
     * Set from the "type" argument in initData and forwarded to TalentAddLabelFragment; it stays
     * -1 until initData runs.
     */
    int type = -1;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        // The fragment itself handles the camera button; see onClick.
        mSelectPhoto.setOnClickListener(this);
        cameraHelper = new me.iwf.photopicker.utils.ImageCaptureManager(getActivity());
        mTitleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });
        mTitleBarCenterText.setText(getString(R.string.selectfromgallery));
        mTitleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no picture chosen, only a message is shown; otherwise a PicAndLabelEntity
                // carrying the path goes to TalentAddLabelFragment under request code 1, which
                // onFragmentResult checks.
                if (!TextUtils.isEmpty(selectedPicPath)) {
                    PicAndLabelEntity entity = new PicAndLabelEntity();
                    entity.picUrl = selectedPicPath;
                    startForResult(TalentAddLabelFragment.newInstance(entity, type), 1);
                } else {
                    showMessage("请选择图片");
                }
                // The folder popup is closed in either case.
                if (folderPopup != null && folderPopup.isShowing()) {
                    folderPopup.dismiss();
                }

            }
        });
        // Must come before initAdapters, which hands this list to both adapters.
        folders = new ArrayList<>();
        initAdapters();
        initRecyclerView();
        initPopupWindow();
        Bundle mediaStoreArgs = new Bundle();
        // The GIF flag is passed only when the host is a PhotoPickerActivity; otherwise the query
        // gets an empty Bundle.
        if (getActivity() instanceof PhotoPickerActivity) {
            mediaStoreArgs.putBoolean("SHOW_GIF", ((PhotoPickerActivity) getActivity()).isShowGif());
        }
        me.iwf.photopicker.utils.MediaStoreHelper.getPhotoDirs(getActivity(), mediaStoreArgs, new me.iwf.photopicker.utils.MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void onResultCallback(List<PhotoDirectory> data) {
                // Refilled in place so that the adapters, which hold this same list, see the new
                // folders.
                folders.clear();
                folders.addAll(data);
                if (folders.get(0) != null && folders.get(0).getPhotoPaths() != null) {
                    folderAdapter.notifyDataSetChanged();
                    gridAdapter.notifyDataSetChanged();
                    // Preselects the first picture of the first folder; if that folder has no
                    // paths, the exception is caught and ignored and the preview stays empty.
                    try {
                        selectedPicPath = folders.get(0).getPhotoPaths().get(0);
                        gridAdapter.clearSelection();
                        gridAdapter.setSelectedPosition(0);
                        if (!TextUtils.isEmpty(selectedPicPath)) {

                            loadImage(getActivity(), mIvSlectImg, selectedPicPath);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
        layoutImageViews();
        int heightByScreen = ScreenUtils.getScreenHeight(getActivity());
        //创建滑动的view和滑动到某个位置对应的下面的内容
        int DIMEN_128_0PX = getResources().getDimensionPixelOffset(R.dimen.DIMEN_128_0PX);
        // Only the top edge drags; left and right swipes are turned off.
        mSwipLayout.addDrag(SwipeLayout.DragEdge.Top, mView);
        mSwipLayout.setLeftSwipeEnabled(false);
        mSwipLayout.setRightSwipeEnabled(false);
        //底部菜单大小
        RelativeLayout.LayoutParams swipParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightByScreen - DIMEN_128_0PX);
        // Example: on a 1920 px tall screen with DIMEN_128_0PX at 256 px, the swipe layout is 1664
        // px high and is pushed down by DIMEN_70_0PX.
        int DIMEN_70_0PX = getResources().getDimensionPixelOffset(R.dimen.DIMEN_70_0PX);
        swipParam.setMargins(0, DIMEN_70_0PX, 0, 0);
        mSwipLayout.setLayoutParams(swipParam);
        // Taps don't close the drag; it closes by dragging or through the grid's bottom-scroll
        // listener.
        mSwipLayout.setClickToClose(false);
        //自动像下面滑动
        mSwipLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after setup and opens the top drag edge with animation.
                mSwipLayout.open(true, true, SwipeLayout.DragEdge.Top);

            }
        }, 500);
        // Starts with the arrow in its closed-popup state.
        updateTitleArrow(true);
    }

    @Override
    protected void initData() {
        // Relies on the arguments Bundle being set, as newInstance does; without one this line
        // throws.
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        content = bundle.getString("content");
        picUrl = bundle.getString("picurl");
        PicAndLabelEntityTrans entity = bundle.getParcelable("picdata");
        if (entity != null) {

            picData = entity.getFileData();
        }


    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_talentselectpic;
    }

    /**
     * Init listData adapters
     */
    private void initAdapters() {
        gridAdapter = new ImgselectGirdAdapter(getActivity(), folders);
        folderAdapter = new FolderAdapter(getActivity(), folders);
    }


    private void initRecyclerView() {
        // Three columns, vertical, not reversed.
        mRyDisplayImg.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.DIMEN_4_0PX);
        mRyDisplayImg.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        mRyDisplayImg.setRequestView(mDragView);
        initScrollListener();
        mRyDisplayImg.setAdapter(gridAdapter);

        // Both adapter listeners write selectedPicPath and refresh the preview; OnItemCheck takes
        // the path from the Photo, while onPicSelected looks pos up in the grid adapter's current
        // photo paths.
        gridAdapter.setSelectListener(new OnItemCheckListener() {

            @Override
            public boolean OnItemCheck(int pos, Photo photo, boolean isCamera, int selecteMode) {
                selectedPicPath = photo.getPath();
                loadImage(getActivity(), mIvSlectImg, selectedPicPath);
                return true;
            }
        });


        gridAdapter.setPickListener(new PicSelectListener() {
            @Override
            public void onPicSelected(View v, int pos, boolean savaPickStatus) {
                selectedPicPath = gridAdapter.getCurrentPhotoPaths().get(pos);
                loadImage(getActivity(), mIvSlectImg, selectedPicPath);
            }
        });

    }

    /**
     * Adds the given pixel spacing (DIMEN_4_0PX here) to the right of every cell and above each
     * cell after the first row; with three columns, position 3 is the first to get top spacing.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = spacing;
            // Items below the first row of three also get top spacing
            if (parent.getChildAdapterPosition(view) > 2) {
                outRect.top = spacing;
            }
        }
    }


    /**
     * 列表滚动监听
     */
    private void initScrollListener() {
        // When the grid comes to rest at its bottom, the swipe layout closes with animation.
        mRyDisplayImg.addOnScrollListener(new BottomScrollListener(new OnScrollBottomListener() {
            @Override
            public void onScorllBootom() {
                mSwipLayout.close(true);
            }
        }));

    }

    /**
     * Init popup window.
     */
    private void initPopupWindow() {
        // Full width, anchored to the title bar and dropping downward;
        // setForceIgnoreOutsideTouch(true) makes it ignore touches outside the list.
        folderPopup = new ListPopupWindow(getActivity());
        folderPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        folderPopup.setAnchorView(mTitleBar);
        folderPopup.setAdapter(folderAdapter);
        folderPopup.setDropDownGravity(Gravity.BOTTOM);
        folderPopup.setForceIgnoreOutsideTouch(true);
        folderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                folderPopup.dismiss();

                // The position indexes folders directly because folderAdapter reads the same list.
                PhotoDirectory folder = folders.get(position);
                mTitleBarCenterText.setText(folder.getName());
                // Switching directory resets the grid to its first photo and makes that photo the
                // preview.
                gridAdapter.clearSelection();
                gridAdapter.setCurrentDirectoryIndex(position);
                gridAdapter.setSelectedPosition(0);
                gridAdapter.notifyDataSetChanged();
                selectedPicPath = folder.getPhotoPaths().get(0);
                loadImage(getActivity(), mIvSlectImg, selectedPicPath);

            }
        });
        mTitleBarCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle; the popup isn't shown while the activity is finishing, and its
                // height is set to DIMEN_400_0PX on each show.
                if (folderPopup.isShowing()) {
                    folderPopup.dismiss();
                } else if (!getActivity().isFinishing()) {
                    folderPopup.setHeight(getActivity().getResources().getDimensionPixelOffset(R.dimen.DIMEN_400_0PX));
                    folderPopup.show();
                    updateTitleArrow(false);

                }
            }
        });
        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, whether from an item click, the title toggle or the right button,
                // restores the arrow.
                updateTitleArrow(true);
            }
        });
    }

    /**
     * 更新箭头的方向状态
     */
    private void updateTitleArrow(boolean selectDown) {

        // Sets R.mipmap.down_arrow as the title's right compound drawable with DIMEN_7_0PX padding
        // and requests a redraw; both branches apply the same drawable and padding.
        if (selectDown) {
            Drawable upDrawable = getResources().getDrawable(R.mipmap.down_arrow);
            mTitleBarCenterText.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
            int DIMEN_7_0PX = getResources().getDimensionPixelSize(R.dimen.DIMEN_7_0PX);
            mTitleBarCenterText.setCompoundDrawablePadding(DIMEN_7_0PX);
            mTitleBarCenterText.postInvalidate();
        } else {
            Drawable downDrawable = getResources().getDrawable(R.mipmap.down_arrow);
            mTitleBarCenterText.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            int DIMEN_7_0PX = getResources().getDimensionPixelSize(R.dimen.DIMEN_7_0PX);
            mTitleBarCenterText.setCompoundDrawablePadding(DIMEN_7_0PX);
            mTitleBarCenterText.postInvalidate();

        }


    }

    /**
     * 调整当前选择的图片
     */
    private void layoutImageViews() {
        // The preview is a square as wide as the screen, and the top drag view is that width minus
        // DIMEN_70_0PX; for example, 1080 px wide with a 140 px dimen gives 940 px.
        int screenWide = ScreenUtils.getScreenWidth(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWide, screenWide);
        mIvSlectImg.setLayoutParams(layoutParams);
        int heightByScreen = screenWide;
        int DIMEN_70_0PX = getResources().getDimensionPixelOffset(R.dimen.DIMEN_70_0PX);
        heightByScreen -= DIMEN_70_0PX;
        //调整顶栏大小
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(screenWide, heightByScreen);
        mView.setLayoutParams(layoutParams2);
    }

    /**
     * Static so any caller can load a path: center-cropped, without animation, a half-resolution
     * thumbnail first, with placeholder and broken-image drawables.
     */
    public static void loadImage(Context context, ImageView imageViewd, String imgurl) {
        Glide.with(context).load(imgurl).centerCrop().dontAnimate().thumbnail(0.5f)
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp).into(imageViewd);
    }

    @Override
    public void onClick(View v) {
        // Base-class handling runs before the camera case.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_sendnote_picselect_photo:
                try {
                    // If dispatchTakePictureIntent throws IOException, the trace is printed and no
                    // camera activity is started.
                    Intent intent = cameraHelper.dispatchTakePictureIntent();
                    startActivityForResult(intent, REQUEST_CODE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    // 回调拍照完成的图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request with RESULT_OK is handled; any other result changes nothing.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // galleryAddPic runs even when no folders are loaded, but the grid and
                // selectedPicPath are updated only when at least one folder exists.
                cameraHelper.galleryAddPic();
                if (folders.size() > 0) {
                    gridAdapter.clearSelection();
                    gridAdapter.setCurrentDirectoryIndex(0);
                    gridAdapter.setSelectedPosition(0);
                    String path = cameraHelper.getCurrentPhotoPath();
                    selectedPicPath = path;
                    PhotoDirectory folder = folders.get(0);
                    // The new Photo goes to index 0 of the first folder, with the path's hashCode
                    // as its id, so selected position 0 now points at it and it also becomes the
                    // cover.
                    folder.getPhotos().add(0, new Photo(path.hashCode(), path));
                    folder.setCoverPath(path);
                    // The grid and the preview show the new photo.
                    gridAdapter.notifyDataSetChanged();
                    loadImage(getActivity(), mIvSlectImg, path);

                }
            }

        }


    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 1 matches the request code that the title bar's right button passes to startForResult.
        if (requestCode == 1) {
            ((PublishTalentActivity) getActivity()).setTitleStyle(0);
        }
    }

    @Override
    public void onResume() {
        // Here and in onFragmentResult the host must be a PublishTalentActivity, or the cast
        // throws ClassCastException.
        super.onResume();
        ((PublishTalentActivity) getActivity()).setTitleStyle(0);
    }

    /**
     * Reports the bottom only once scrolling settles to idle, never while the list is moving;
     * onScrolled does nothing.
     */
    private static class BottomScrollListener extends RecyclerView.OnScrollListener {
        private OnScrollBottomListener bottomListener;

        public BottomScrollListener(OnScrollBottomListener listener) {
            this.bottomListener = listener;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 判断是否滚动到底部
                if (isAtBottom(recyclerView)) {
                    if (bottomListener != null) {
                        bottomListener.onScorllBootom();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        private boolean isAtBottom(RecyclerView recyclerView) {
            return !canScrollDown(recyclerView);
        }

        /**
         * 监听当前是否滚动到底部
         */
        private boolean canScrollDown(RecyclerView recyclerView) {
            // Below API 14 the grid also counts as scrollable while its scrollY is under its own
            // height; from API 14 on, only canScrollVertically(1) decides.
            if (android.os.Build.VERSION.SDK_INT < 14) {
                return ViewCompat.canScrollVertically(recyclerView, 1) || recyclerView.getScrollY() < recyclerView.getHeight();
            } else {
                return ViewCompat.canScrollVertically(recyclerView, 1);
            }
        }
    }

    /**
     * Callback the grid adapter receives through setPickListener; pos indexes the adapter's
     * getCurrentPhotoPaths.
     */
    public interface PicSelectListener {

        void onPicSelected(View v, int pos, boolean savaPickStatus);
    }
}
