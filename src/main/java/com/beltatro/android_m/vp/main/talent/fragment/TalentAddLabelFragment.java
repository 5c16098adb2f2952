/*
 * Lets the user pin goods labels on a square picture and then pass the labelled picture on.
 * initViews reads the picture and any saved labels from the arguments, lays a touch overlay over
 * the image, adds a hidden placeholder label and redraws the saved labels; if there are none, it
 * opens the label menu after a short delay. A tap on the overlay moves the placeholder to the
 * touch point and opens goods search, and the chosen goods come back as a GoodsTagHolder event,
 * which becomes a label at the placeholder's position. The title bar's right button collects each
 * label's tag and position into a new entity and either posts it on EventBus and finishes (types 2
 * and 3) or opens EditPublishFragment.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.vp.main.talent.activity.PublishTalentActivity;
import com.beltatro.android_m.vp.main.talent.searchgoods.TalentSearchGoodsActivity;
import com.beltatro.android_m.widget.NoteLabelsMenuView;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.android_m.widget.labelview.AddLabelManager;
import com.beltatro.android_m.widget.labelview.EffectUtil;
import com.beltatro.android_m.widget.labelview.HighlightView;
import com.beltatro.android_m.widget.labelview.ImageViewDrawableOverlay;
import com.beltatro.android_m.widget.labelview.ImageViewTouch;
import com.beltatro.android_m.widget.labelview.LabelView;
import com.beltatro.android_m.widget.labelview.TagItem;

import app.di.AppComponent;
import app.holder.GoodsTagHolder;
import app.holder.PicAndLabelHolder;
import app.image.GlideImages;
import util.DialogUtils;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TalentAddLabelFragment extends AppBaseFragment  {

    @BindView(R.id.iv_imgcontent)
    ImageView mImgAddLabelObj;
    @BindView(R.id.iv_addpicfiter_good)
    TextView mImgAddGoodLabelBefore;
    @BindView(R.id.rl_addlabel_workspace)
    ViewGroup mOverLayWorkSpace;
    /**
     * Label-type menu; whether it is visible decides if a tap on the overlay only closes it or
     * starts a new label.
     */
    @BindView(R.id.ll_addlabel_menu)
    NoteLabelsMenuView menuView;

    /**
     * Tied to the looper of the thread that constructs the fragment; it is used only for the
     * delayed opening of the menu.
     */
    private Handler handler = new Handler();
    /**
     * Touch layer over the picture; labels join it and mOverLayWorkSpace through EffectUtil, and
     * it reports taps and clicks on labels back to this fragment.
     */
    private ImageViewDrawableOverlay drawableOverlay;
    /**
     * Hidden placeholder whose left and top mark where the next chosen label goes; it is never put
     * in labelViews, and the click listeners skip it.
     */
    LabelView emptyLabel;
    /**
     * Labels on screen, in the order they were added; its size drives the five-label limit and the
     * auto-opened menu, and its contents become the TagItem list that is sent on.
     */
    List<LabelView> labelViews = new ArrayList<>();
    private PicAndLabelEntity picAndLabel;
    private NormalDialog dialog;
    private static final int REQUEST_CODE = 1;
    /**
     * Read from the "type" argument; 2 and 3 make the back and continue buttons finish the
     * activity. It is also sent to the search screen and compared with each GoodsTagHolder's
     * position, so only matching events are taken.
     */
    private int pageType = -1;


    /**
     * The entity goes through PG.convertParcelable so it can be stored in the Bundle; initViews
     * reads back the same two keys, so the key strings here and there must match.
     */
    public static TalentAddLabelFragment newInstance(PicAndLabelEntity picAndLabelEntity,int type){
        TalentAddLabelFragment addLabelFragment=new TalentAddLabelFragment();
        Bundle args = new Bundle();
        args.putParcelable("parcelable", PG.convertParcelable(picAndLabelEntity));
        args.putInt("type",type);
        addLabelFragment.setArguments(args);
        return addLabelFragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The check avoids registering twice if initViews runs again. EventBus throws when the same
        // subscriber is registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle args = getArguments();
        // picAndLabel is dereferenced below without a null check, so the arguments must have come
        // from newInstance.
        picAndLabel = args.getParcelable("parcelable");
        pageType = args.getInt("type");

        // Done before the load, so the image view is already a screen-width square, e.g. 1080 by
        // 1080 on a screen 1080 pixels wide.
        resizeImageObj();

        if (!TextUtils.isEmpty(picAndLabel.picUrl)) {
            GlideImages.load(getActivity(), mImgAddLabelObj, picAndLabel.picUrl);
        }

        // The overlay must exist before the placeholder and the saved labels are added to it.
        initOverlay();

        //编辑状态的空白label
        emptyLabel = new LabelView(getActivity());
        emptyLabel.setEmpty();
        // Passes half of the overlay's current width as both coordinates; the label is hidden
        // right after, until a tap moves and shows it.
        EffectUtil.addLabelEditable(drawableOverlay, mOverLayWorkSpace, emptyLabel, drawableOverlay.getWidth() / 2, drawableOverlay.getWidth() / 2);
        emptyLabel.setVisibility(View.INVISIBLE);

        //添加以前的label
        if (picAndLabel != null && picAndLabel.TagItem != null && picAndLabel.TagItem.size() > 0) {
            // Saved labels are redrawn at the left and top stored by the continue button.
            addLabels(picAndLabel.TagItem);
        }

        // Menu actions are wired before the delayed post below can show the menu.
        initMenuActions();

        // 如果没有添加label，稍后自动弹出标签选择界面。
        if (labelViews.size() == 0)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Runs 200 ms after initViews, and only when no saved label was drawn.
                    showMenu();


                }
            }, 200);


    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talent_add_laybel;
    }

    /**
     * 重新设置图片尺寸
     */
    private void resizeImageObj() {
        // Screen width is used for both sides so the picture matches the square overlay size set
        // in initOverlay.
        int width = ScreenUtils.getScreenWidth(getActivity());

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
        mImgAddLabelObj.setLayoutParams(lp);

    }

    /**
     * 有涂层的View
     */
    public void initOverlay() {
        // Inflated with no parent; the layout params set below are the ones it keeps when it is
        // added to mOverLayWorkSpace.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_drawoverlay, null);
        drawableOverlay = (ImageViewDrawableOverlay) view.findViewById(R.id.drawable_overlay);
        drawableOverlay.setOnDrawableEventListener(drawableEventListener);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(getActivity()),
                ScreenUtils.getScreenWidth(getActivity()));
        drawableOverlay.setLayoutParams(layoutParams);

        view.setLayoutParams(layoutParams);
        mOverLayWorkSpace.addView(view);
        drawableOverlay.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                // A tap while the menu is visible only closes the menu; otherwise it starts a new
                // label.
                if (menuView != null && menuView.getVisibility() == View.VISIBLE)
                    hideMenu();
                else {
                    // Moves the placeholder to the last touch point, which addLabel later reads as
                    // the position for the chosen goods label.
                    emptyLabel.updateLocation((int) drawableOverlay.getmLastMotionScrollX(), (int) drawableOverlay.getmLastMotionScrollY());
                    emptyLabel.setVisibility(View.VISIBLE);
                    //to search goods
                    ActivityStack.launchActivity(getHostActivity(), TalentSearchGoodsActivity.class, new ActivityStack.IntentConfigurer() {
                        @Override
                        public void configure(Intent intent) {
                            // pageType goes to the search screen; onEventMainThread accepts only
                            // GoodsTagHolder events whose position equals pageType.
                            intent.putExtra("type", pageType);
                        }
                    });
                }
            }
        });
    }

    private void hideMenu() {
        menuView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_exit));
        menuView.setVisibility(View.GONE);
    }

    private void showMenu() {
        menuView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_enter));
        menuView.setVisibility(View.VISIBLE);
        menuView.showToTop();
    }

    /**
     * Asks before deleting a long-pressed label. The dialog is created once and reused; its right
     * button removes the given label from the overlay and from labelViews, and its left button
     * only closes it.
     */
    private void confirmDeleteLabel(final LabelView label) {

        if (dialog == null) {
            dialog = new NormalDialog(getActivity());
        }

        dialog.isTitleShow(false)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(ResourceUtils.getColor(R.color.font_title_color))
                .content(ResourceUtils.getString(R.string.comfiredeletelabel))
                .btnTextColor(ResourceUtils.getColor(R.color.font_blue), ResourceUtils.getColor(R.color.font_blue))
                .btnText(ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.confirm))
                .cornerRadius(4);
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
        dialog.setCanceledOnTouchOutside(false);
        // Listeners are set again on every call, so the right button acts on the label passed in
        // most recently.
        dialog.setOnBtnLeftClick(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                DialogUtils.dismiss(dialog);
            }
        });

        dialog.setOnBtnRightClick(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                EffectUtil.removeLabelEditable(drawableOverlay, mOverLayWorkSpace, label);
                // Keeps labelViews in step with the screen, so the five-label limit and the
                // continue list count only visible labels.
                labelViews.remove(label);

                DialogUtils.dismiss(dialog);
            }

        });
    }

    private void initMenuActions() {

        // The goods item closes the menu and opens the same search screen as an overlay tap, but
        // leaves the placeholder where it was.
        menuView.actionClickGoodsLabel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenu();

                //to search goods
                ActivityStack.launchActivity(getActivity(), TalentSearchGoodsActivity.class, new ActivityStack.IntentConfigurer() {
                    @Override
                    public void configure(Intent intent) {
                        intent.putExtra("type", pageType);
                    }
                });
            }
        });
    }

    /**
     * The title bar belongs to PublishTalentActivity, so the host must be that class. The setup
     * runs on every resume, and onFragmentResult also calls it, so the buttons act for this screen
     * again after a return from EditPublishFragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((PublishTalentActivity) getActivity()).setTitleStyle(1);
        setTitle("\u6dfb\u52a0\u6807\u7b7e");
        ((PublishTalentActivity) getActivity()).getTitleHeaderBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Types 2 and 3 leave by closing the whole activity; any other type pops back
                // within the fragment stack.
                if (2 == pageType || 3 == pageType) {
                    getActivity().finish();
                } else
                    pop();
            }
        });
        ((PublishTalentActivity) getActivity()).getTitleHeaderBar().setCustomizedRightString("继续");
        ((PublishTalentActivity) getActivity()).getTitleHeaderBar().setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new entity is built and picAndLabel is left unchanged; with no labels, its
                // TagItem is never assigned.
                PicAndLabelEntity entity = new PicAndLabelEntity();
                if (labelViews != null && !labelViews.isEmpty()) {
                    List<TagItem> tagItems = new ArrayList<>();
                    for (int j = 0; j < labelViews.size(); j++) {
                        TagItem tagItem = new TagItem();
                        // The new TagItem is replaced by the label's own tag info, and then its
                        // position is set to the view's current top and left, which addLabels
                        // reads back as coordinates.
                        tagItem = labelViews.get(j).getTagInfo();
                        tagItem.positiontop = labelViews.get(j).getTop();
                        tagItem.positionleft = labelViews.get(j).getLeft();
                        tagItems.add(tagItem);
                    }
                    entity.TagItem = tagItems;
                }
                entity.picUrl = picAndLabel.picUrl;

                // Types 2 and 3 hand the entity back over EventBus with the type in the holder and
                // finish; any other type opens EditPublishFragment for a result under
                // REQUEST_CODE.
                switch (pageType) {
                    case 2:
                        PicAndLabelHolder holder2 = new PicAndLabelHolder(2);
                        holder2.setPicAndLabel(entity);
                        EventBus.getDefault().post(holder2);
                        getActivity().finish();
                        break;
                    case 3:
                        PicAndLabelHolder holder3 = new PicAndLabelHolder(3);
                        holder3.setPicAndLabel(entity);
                        EventBus.getDefault().post(holder3);
                        getActivity().finish();
                        break;
                    default:
                        startForResult(EditPublishFragment.newInstance(entity), REQUEST_CODE);
                        break;

                }
            }
        });
    }

    /**
     * Receives the chosen goods. Events for another pageType are ignored, a name and type already
     * present shows a message, a sixth label is refused, and otherwise the label is added and the
     * menu hidden.
     */
    @Subscribe
    public void onEventMainThread(GoodsTagHolder holder) {
        TagItem tagItem = holder.toTagItem();
        if (pageType == holder.position) {
            if (AddLabelManager.isAddBefore(tagItem.getName(), labelViews, tagItem.getType())) {
                showMessage(ResourceUtils.getString(R.string.labeladdbefore));
            } else if (tagItem != null) {
                // With 4 labels, the incoming one is added as the fifth; at 5, only the limit
                // message is shown.
                if (labelViews.size() == 5) {
                    showMessage(ResourceUtils.getString(R.string.remote_fiveelabeladdedatmost));
                } else {
                    addLabel(tagItem);
                    menuView.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 添加Label
     *
     * @param tagItem
     */
    private void addLabel(TagItem tagItem) {

        // The placeholder's left and top come from the last tap. With no labels and the
        // placeholder still at 0,0, the label goes near the image centre, e.g. 530,540 for an
        // image 1080 wide.
        int centerWidth = emptyLabel.getLeft();
        int centerHeight = emptyLabel.getTop();

        if (labelViews.size() == 0 && centerWidth == 0 && centerHeight == 0) {
            centerWidth = mImgAddLabelObj.getWidth() / 2 - 10;
            centerHeight = mImgAddLabelObj.getWidth() / 2;
        }



        LabelView labelView = new LabelView(getActivity());

        labelView.init(tagItem);
        EffectUtil.addLabelEditable(drawableOverlay, mOverLayWorkSpace, labelView, centerWidth, centerHeight);
        labelViews.add(labelView);


    }

    /**
     * 重新添加Labels
     */

    private void addLabels(List<TagItem> tagItems) {

        for (int i = 0; i < tagItems.size(); i++) {
            int centerWidth = (int) tagItems.get(i).positionleft;
            int centerHeight = (int) tagItems.get(i).positiontop;
            // Only a first label stored at 0,0 is centred; later labels at 0,0 stay there, because
            // labelViews is no longer empty.
            if (labelViews.size() == 0 && centerWidth == 0 && centerHeight == 0) {
                centerWidth = mImgAddLabelObj.getWidth() / 2 - 10;
                centerHeight = mImgAddLabelObj.getWidth() / 2;
            }

            LabelView labelView = new LabelView(getActivity());
            labelView.init(tagItems.get(i));
            EffectUtil.addLabelEditable(drawableOverlay, mOverLayWorkSpace, labelView, centerWidth, centerHeight);
            labelViews.add(labelView);
        }

    }

    /**
     * Only label clicks are handled; highlight events do nothing. The placeholder is left out of
     * both label callbacks, so it can never be flipped or deleted.
     */
    private ImageViewDrawableOverlay.OnDrawableEventListener drawableEventListener = new ImageViewDrawableOverlay.OnDrawableEventListener() {
        @Override
        public void onFocusChange(HighlightView newFocus, HighlightView oldFocus) {

        }

        @Override
        public void onDown(HighlightView view) {

        }

        @Override
        public void onClick(HighlightView view) {

        }

        @Override
        public void onMove(HighlightView view) {

        }

        @Override
        public void onClick(LabelView labelView) {

            // A click flips the side the label points to through toggOriginLabelLeft.
            if (!labelView.equals(emptyLabel))
                labelView.toggOriginLabelLeft();
        }

        @Override
        public void onLongClick(LabelView labelView) {
            if (!labelView.equals(emptyLabel))
                confirmDeleteLabel(labelView);
        }
    };

    /**
     * A result under REQUEST_CODE comes back from EditPublishFragment; calling onResume directly
     * puts back this screen's title and button handlers.
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE)
            onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering matches the registration in initViews. Without it, the bus would keep this
        // fragment alive.
        EventBus.getDefault().unregister(this);
    }


}
