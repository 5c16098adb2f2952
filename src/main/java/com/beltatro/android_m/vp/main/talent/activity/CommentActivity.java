/*
 * Shows the replies to one note and lets the user post a top-level comment or a reply to an
 * existing one. After initViews builds the list, initData reads the note id, an optional reply
 * target and a scroll position from the intent, then asks the presenter for replies, which come
 * back through showNoteReplies. updateReplyState shows or resets the input row and stores the
 * CommentConfig that onClick later reads to choose the reply target sid. A global layout listener
 * compares the visible window height with the root view height to tell when the keyboard opens or
 * closes, and closing it resets the input. onEmptyData clears the input, posts an event with the
 * scroll position and reloads every reply.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.CommentViewHolder;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.CommentConfig;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.utils.KeyboardUtils;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.talent.TalentComponent;
import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.android_m.vp.main.talent.TalentModule;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import app.di.AppComponent;
import app.holder.PickerOptionsHolder;
import util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CommentActivity extends TitleBaseActivity<TalentPresenter> implements View.OnClickListener, TalentContract.TalentView {
    @BindView(R.id.rv_comment_list)
    EasyRecyclerView mCommentList;
    @BindView(R.id.et_item_comment_bottom_input)
    EditText mReplyContent;
    @BindView(R.id.bt_item_comment_bottom_send)
    Button mSend;
    @BindView(R.id.et_comment_reply)
    RelativeLayout mRlReply;
    /**
     * Created in initCommentList, so it is null until initViews has run, and every presenter
     * callback that touches it depends on that order.
     */
    private RecyclerArrayAdapter<NoteReplyList> commentAdapter;
    /**
     * Set when replies arrive or after a submit, and cleared by the posted runnable once the list
     * has scrolled to its last row.
     */
    boolean hasNewData = false;
    Handler handler = new Handler();
    /**
     * True when the latest reply list was non-empty.
     */
    boolean hasComments = false;

    /**
     * The last list delivered by showNoteReplies; the scroll runnable reads its size to find the
     * last row.
     */
    private List<NoteReplyList> comments;

    private int noteId;
    private Context context;

    private static int screenHeight;
    private int keyboardHeight;
    private boolean keyboardShown;
    /**
     * Despite its name this holds the last visible window height from getVisibleHeight, so
     * checkKeyboardState acts only when that height changes; being static, it is shared by every
     * instance.
     */
    private static int lastKeyboardHeight;
    /**
     * First child of the android.R.id.content frame, set in registerKeyboardListener; it is static
     * so the static getVisibleHeight can read it.
     */
    private static View contentRootView;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a TalentModule that wraps this activity as the view,
        // then injects this activity's dependencies.
        TalentComponent.builder().appComponent(appComponent)
                .talentModule(new TalentModule(this))
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        mSend.setOnClickListener(this);
        setHeaderTitle(ResourceUtils.getString(R.string.comment));
        getTitleHeaderBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 隐藏软键盘
                KeyboardUtils.hideKeyboard(mReplyContent, context);
                // Hiding the keyboard first keeps the keyboard opened for mReplyContent from
                // staying up after this screen closes.
                finish();
            }
        });
        initCommentList();
    }

    @Override
    protected void initData() {
        // The listener is registered before the intent is read, and the listener this returns is
        // ignored.
        registerKeyboardListener(this);
        // Falls back to -1 when the extra is missing, and that -1 is still sent to the presenter
        // as "-1".
        noteId = getIntent().getIntExtra("note_id", -1);
        // The key is spelled as it stands; the value is only echoed back in the event that
        // onEmptyData posts.
        scrollPosition = getIntent().getIntExtra("Scollposition", -1);
        NoteReplyList replyUser = getIntent().getParcelableExtra("replyData");

        if (replyUser != null) {
            // The reply target comes from the intent rather than a list row, so both positions are
            // 0; the input opens at once with the keyboard and a hint naming that user.
            CommentConfig activeCommentConfig = new CommentConfig();
            activeCommentConfig.circlePosition = 0;
            activeCommentConfig.commentPosition = 0;
            activeCommentConfig.commentType = CommentConfig.Type.REPLY;
            activeCommentConfig.replyUser = replyUser;
            updateReplyState(View.VISIBLE, activeCommentConfig);
        }

        // With no reply target the second argument is Integer.MAX_VALUE; with one it is 10, the
        // same value pull-to-refresh passes.
        if (replyUser == null) {
            mPresenter.refreshTalents(String.valueOf(noteId), Integer.MAX_VALUE);
        } else {
            mPresenter.refreshTalents(String.valueOf(noteId), 10);
        }
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    /**
     * Holds only the most recently created holder, but each holder gets its own click listener.
     */
    private CommentViewHolder commentViewHolder;

    private void initCommentList() {
        setupRecyclerView(mCommentList.getRecyclerView());
        mCommentList.setAdapter(commentAdapter = new RecyclerArrayAdapter<NoteReplyList>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                commentViewHolder = new CommentViewHolder(parent, context);
                commentViewHolder.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object object) {
                        // The cast fails with ClassCastException if the holder ever passes an
                        // object that is not a NoteReplyList.
                        replyTo(view, position, (NoteReplyList) object);
                    }

                    // Both positions take the clicked adapter position; the text is cleared first
                    // so anything typed for an earlier target is not sent to the new one.
                    public void replyTo(View view, int circlePosition, NoteReplyList replyUser) {
                        CommentConfig commentConfig = new CommentConfig();
                        commentConfig.circlePosition = circlePosition;
                        commentConfig.commentPosition = circlePosition;
                        commentConfig.commentType = CommentConfig.Type.REPLY;
                        commentConfig.replyUser = replyUser;
                        mReplyContent.setText("");
                        updateReplyState(View.VISIBLE, commentConfig);
                    }
                });

                return commentViewHolder;
            }
        });

        mCommentList.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Passing null clears commentConfig, so after a refresh the next send is a
                // top-level comment with reply sid "0".
                updateReplyState(View.GONE, null);
                mPresenter.refreshTalents(String.valueOf(noteId), 10);
            }
        });

        // Both showing the error view and clicking it resume load-more on the adapter.
        commentAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                commentAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                commentAdapter.resumeMore();
            }
        });
        // The loading state lasts until hideLoading, which also ends the pull-to-refresh
        // animation.
        super.showLoading();
    }


    private void setupRecyclerView(RecyclerView recyclerView) {
        // Puts a one-pixel gap between rows, and with the two flags below also at the list edges
        // and around headers and footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtils.getDimenPixels(R.dimen.DIMEN_1_0PX));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
    }

    private int scrollPosition;

    public ViewTreeObserver.OnGlobalLayoutListener registerKeyboardListener(final Activity activity) {
        //获取屏幕的高度
        screenHeight = ScreenUtils.getScreenHeight(activity);

        // Child 0 of the content frame is the root of the inflated layout, so its window frame
        // tracks the keyboard.
        contentRootView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);

        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboardState();
            }
        };
        //添加视图树停靠视图树的监听布局以检测键盘的高度
        contentRootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        return onGlobalLayoutListener;
    }

    /**
     * 根据可见区域高度的变化判断软键盘是否弹出，并显示或隐藏输入框
     */
    private void checkKeyboardState() {
        //contentRootView此时为空
        if (contentRootView == null) {
            return;
        }

        // For example, with a root height of 1920 and a visible height of 1000, keyboardHeight is
        // 920, which is more than 1920 / 4 = 480, so the keyboard counts as shown; a visible
        // height of 1850 gives 70, which counts as hidden.
        int current = getVisibleHeight();
        //判断键盘的变化状态
        if (current != lastKeyboardHeight) {

            int rootViewHeight = contentRootView.getRootView().getHeight();
            keyboardHeight = rootViewHeight - current;

            //软键盘展示状态
            if (keyboardHeight > rootViewHeight / 4) {
                //软键盘展示出来了，显示输入框
                mRlReply.setVisibility(View.VISIBLE);
                mReplyContent.requestFocus();
                keyboardShown = true;
            }
            //软键盘隐藏了，隐藏输入框
            else if (keyboardShown) {
                keyboardShown = false;
                // Passing null also drops the reply target, so closing the keyboard turns the next
                // send into a top-level comment.
                updateReplyState(View.GONE, null);
                if (hasComments) {
                }
            }
            //重新布局
            contentRootView.requestLayout();
            // Saving the height means later layout passes with the same visible height skip all of
            // the work above.
            lastKeyboardHeight = current;
        }
    }

    /**
     * Reads the static contentRootView, so it needs registerKeyboardListener to have run;
     * checkKeyboardState checks for null before calling it.
     */
    private static int getVisibleHeight() {
        Rect r = new Rect();
        contentRootView.getWindowVisibleDisplayFrame(r);
        //getWindowVisibleDisplayFrame方法可以获得当前的应用程序的可见大小，
        //可见大小有别于应用程序的大小，应用程序的大小总是不变的。
        //可见大小会随着软键盘的展开或者收缩变化而变化，当软键盘展开的时候，可见大小小于应用程序的大小。
        //这样的话，变化量可见大小的高度就是软键盘的高度。
        return r.bottom - r.top;
    }

    /**
     * 控制edit context的状态
     */
    public void updateReplyState(int state, CommentConfig commentConfig) {
        // Stored for every state, so a GONE call with null clears the target that onClick uses.
        this.commentConfig = commentConfig;
        //准备回复
        if (state == View.VISIBLE) {
            mReplyContent.requestFocus();
            mRlReply.setVisibility(state);
            // For a REPLY config the hint is a fixed prefix plus replyUser.nickName, so replyUser
            // must be non-null here.
            if (commentConfig != null && commentConfig.commentType == CommentConfig.Type.REPLY) {
                mReplyContent.setHint("\u56de\u590d" + commentConfig.replyUser.nickName);
            } else {
                mReplyContent.setHint("\u6dfb\u52a0\u8bc4\u8bba...");
            }
            // 弹出键盘
            KeyboardUtils.showKeyboard(mReplyContent, context);
            replyVisible = true;
        }
        // 重置及隐藏
        else if (View.GONE == state) {
            mReplyContent.setText("");
            mReplyContent.setHint("\u6dfb\u52a0\u8bc4\u8bba...");
            hideSoftInput(mReplyContent.getWindowToken());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    replyVisible = false;
                }
            }, 200);
        }
    }

    boolean replyVisible = false;

    private CommentConfig commentConfig;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_item_comment_bottom_send:
                // Trimmed text that is empty is dropped silently; text longer than 100 UTF-16
                // chars shows a message and reopens the input with the same target.
                String content = mReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                } else if (content.length() > 100) {
                    showMessage("\u6700\u591a\u8bc4\u8bba100\u5b57");
                    updateReplyState(View.VISIBLE, commentConfig);
                    return;
                }
                // A stored config sends its replyUser.sid as the reply target; without one, "0" is
                // sent.
                if (commentConfig != null) {
                    mPresenter.submitComment(String.valueOf(noteId),
                            UserCache.getCachedUser().getMemberSid(),
                            content, String.valueOf(commentConfig.replyUser.sid));
                } else {
                    mPresenter.submitComment(String.valueOf(noteId),
                            UserCache.getCachedUser().getMemberSid(),
                            content, "0");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void showTalentDataList(List<TalentListData> data, boolean pullToRefresh) {

    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void showPublishResult(PublishTalentEntity commentEntity) {

    }

    @Override
    public void showNoteReplies(List<NoteReplyList> datas, boolean pullToRefresh) {
        // Because this is set right here, the scroll runnable below is always posted.
        hasNewData = true;
        comments = datas;
        // A list of more than 6 replies gets the no-more footer.
        if (datas.size() > 6) {
            commentAdapter.setNoMore(R.layout.view_nomore);
        }
        if (datas != null && datas.size() > 0) {
            hasComments = true;
        } else {
            hasComments = false;
        }

        // A pull-to-refresh result replaces the rows; any other result is appended.
        if (pullToRefresh) {
            commentAdapter.clear();
        }
        commentAdapter.addAll(datas);
        commentAdapter.notifyDataSetChanged();
        if (hasNewData) {
            // Posted so the scroll runs after the adapter change has been laid out, and it moves
            // to index size - 1 of the delivered list.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (comments != null) {
                        mCommentList.scrollToPosition(comments.size() - 1);
                        hasNewData = false;
                    }
                }
            });
        }
    }

    @Override
    public void onEmptyData() {
        //评论完成后 清空 回复框的内容
        mReplyContent.setText("");
        mReplyContent.setHint("\u6dfb\u52a0\u8bc4\u8bba");
        PickerOptionsHolder pickerOptionsHolder = new PickerOptionsHolder();
        // The position comes from the intent and is -1 when that extra was absent.
        pickerOptionsHolder.setPosition(scrollPosition);
        pickerOptionsHolder.setType(PickerOptionsHolder.TYPE_COMMENT);
        // 发送评论完成的事件
        EventBus.getDefault().post(pickerOptionsHolder);

        // Reloads every reply, and hasNewData makes the list end at the last row once they arrive.
        hasNewData = true;
        showLoading();
        mPresenter.refreshTalents(String.valueOf(noteId), Integer.MAX_VALUE);
    }

    @Override
    public void showTalentDetail(TalentListData data) {

    }

    @Override
    public void showCount(int position) {

    }

    @Override
    public void updatePraiseState(int position, PraiseEntity praiseEntity, String talentSid) {

    }

    @Override
    public void refreshAdapter(int position) {

    }

    @Override
    public void onDeleteSuccess(String errorMsg) {

    }

    @Override
    public void finishLoadMore(boolean active) {

    }

    @Override
    public void showShareDetail(TalentShareEntity.ShareEntity entity) {

    }

    @Override
    public void showErrorState() {
        // Clicking the error view calls the inherited retry.
        mCommentList.showError();
        mCommentList.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retry();
            }
        });
    }

    @Override
    public void pauseLoadMore() {
        commentAdapter.pauseMore();
    }

    @Override
    public void onRefreshDone() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Guards against mCommentList having been set to null by the view binding's unbind.
        if (mCommentList != null)
            mCommentList.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
