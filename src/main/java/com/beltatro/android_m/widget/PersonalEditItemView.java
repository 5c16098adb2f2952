/*
 * A labelled entry row with a title, an EditText, an optional divider and an optional arrow, all
 * configured from the PersonalItemView styleable attributes. The constructor reads every
 * attribute, recycles the array and hands the values to initView. initView inflates the layout
 * into this view and applies sizes, a length filter, the input type, editability, text, hint and
 * visibility in turn. Two internal TextWatchers are attached last: one restores the hint colour
 * when the field is emptied, the other reverts any multi-character insertion that
 * StringUtils.containsEmoji flags. Callers then fill the field with setDescription, read it
 * trimmed with getText, or add their own watchers.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.ToastUtils;

import util.StringUtils;

/**
 * 个人资料item封装类  带EditText
 */

public class PersonalEditItemView extends RelativeLayout {

    private TextView mTitle;
    private EditText mDes;
    private View mDivider;
    private ImageView mArrow;
    private View mContainer;
    private RelativeLayout mPersonalParent;
    //标题的宽度
    private final float mTitleWith;
    private final float titleTextSize;
    private final float contentTextSize;
    private int mTitleTextColor;
    private int contentTextHintColcr;
    /**
     * cursorPos, inputAfterText and resetText are shared by the emoji watcher's callbacks: the
     * first two snapshot the caret and the text before each edit, and resetText marks the
     * watcher's own setText so that one pass is skipped.
     */
    private int cursorPos;
    private String inputAfterText;
    private boolean resetText;

    public PersonalEditItemView(Context context) {
        this(context, null);
    }

    public PersonalEditItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PersonalEditItemView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        TypedArray tArry = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView);
        //标题
        String title = tArry.getString(0);
        //内容
        String content = tArry.getString(1);
        String hideStr = tArry.getString(5);
        // Index 6 is read as a maximum length; the default of -1 means no length filter is
        // installed.
        int type = tArry.getInt(6, -1);
        // getDimension returns pixels, which are later applied with COMPLEX_UNIT_PX so they are
        // not rescaled as sp.
        titleTextSize = tArry.getDimension(9, context.getResources().getDimension(R.dimen.DIMEN_28_0PX));
        mTitleWith = tArry.getDimension(8, context.getResources().getDimension(R.dimen.DIMEN_112_0PX));
        contentTextSize = tArry.getDimension(10, context.getResources().getDimension(R.dimen.DIMEN_28_0PX));
        boolean divider = tArry.getBoolean(2, false);
        boolean arrow = tArry.getBoolean(4, false);
        boolean number = tArry.getBoolean(7, false);
        boolean width = tArry.getBoolean(3, false);
        boolean isEditable = tArry.getBoolean(14, true);
        //标题颜色
        mTitleTextColor = tArry.getColor(11, context.getResources().getColor(R.color.font_good_result_color));

        contentTextHintColcr = tArry.getColor(13, context.getResources().getColor(R.color.font_edit_hint_color));
        tArry.recycle();
        initView(context, title, content, hideStr, type, divider, arrow, number, width, isEditable);
    }

    //加载布局
    private void initView(Context context, String title, String content, String hideStr, int type,
                          boolean divider, boolean arrow, boolean number, boolean width, boolean isEditable) {
        // Inflating with this as root attaches the children to this view and returns it, so
        // mContainer is this view and the findViewById calls below search the inflated children.
        mContainer = LayoutInflater.from(context).inflate(R.layout.view_personal_edit_item, this);
        mTitle = (TextView) findViewById(R.id.tv_personal_title);
        mDes = (EditText) findViewById(R.id.tv_personal_edit_des);
        mDivider = findViewById(R.id.divider);
        mArrow = (ImageView) findViewById(R.id.iv_personal_arrow);
        mPersonalParent = (RelativeLayout) findViewById(R.id.personal_edit_container);
        //标题是否要限制宽度
        if (width && !TextUtils.isEmpty(title)) {
            // New LayoutParams replace the ones from the layout file, so any rules set there for
            // the title are dropped; the float width is truncated, e.g. 112.6 px becomes 112.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.width = (int) mTitleWith;
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = (int) getResources().getDimension(R.dimen.DIMEN_28_0PX);
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_10_0PX);
            params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_10_0PX);
            mTitle.setLayoutParams(params);
            mTitle.setText(title);
        } else {
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            }
        }
        mTitle.setTextColor(mTitleTextColor);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        mDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        //限制输入长度
        if (type != -1) {
            // setFilters replaces any existing filters, and because it runs before
            // setText(content), the XML content is also cut to the limit, e.g. a limit of 11 keeps
            // the first 11 characters.
            mDes.setFilters(new InputFilter[]{new InputFilter.LengthFilter(type)});
        }
        //判断输入类型
        if (number) {
            mDes.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        //判断输入框是否可以输入
        if (!isEditable) {
            // A non-focusable field cannot take the caret or typing, while setDescription can
            // still change its text.
            mDes.setFocusable(isEditable);
            mDes.setFocusableInTouchMode(isEditable);
        }
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            mDes.setText(content);
        }
        if (!TextUtils.isEmpty(hideStr)) {
            mDes.setHint(hideStr);
            mDes.setHintTextColor(contentTextHintColcr);
            mDes.setHintTextColor(getResources().getColor(R.color.font_secondary_color));
        }
        if (divider) {
            mDivider.setVisibility(VISIBLE);
        }
        if (arrow) {
            mArrow.setVisibility(VISIBLE);
        }
        // This is the first watcher on the field; only afterTextChanged acts, resetting the hint
        // colour whenever the text becomes empty.
        mDes.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                //如果字数小于等于0 恢复为默认的颜色
                if (s.toString().length() <= 0) {
                    mDes.setHintTextColor(getResources().getColor(R.color.font_secondary_color));
                }
            }
        });
        // Runs after setText(content), so the initial XML content is never checked by the emoji
        // watcher; only later edits are.
        initEditText();
    }

    //添加显示数据
    public void setDescription(String description) {
        if (!TextUtils.isEmpty(description)) {
            mDes.setText(description);
            // If the text has 20 characters or fewer, the cursor goes one before the end;
            // otherwise it goes at index 19. The length is taken from the field, since its
            // length filter may have shortened the description.
            int length = mDes.getText().length();
            // E.g. "hello" gives length 5 and the caret at 4; 30 characters under a limit of 10
            // give length 10 and the caret at 9; 30 characters with no limit put it at 19.
            if (length <= 20) {
                mDes.setSelection(Math.max(0, length - 1));
            } else {
                mDes.setSelection(19);
            }
        }
    }

    //返回输入的文字  去除前后空格
    public String getText() {
        String descText = mDes.getText().toString().trim();
        return descText;
    }

    //数据显示监听
    public void setDesTextWatcher(TextWatcher watcher) {
        // Adds rather than replaces: the given watcher runs after both internal ones and is also
        // called for the text restored by the emoji revert.
        mDes.addTextChangedListener(watcher);
    }

    //EditText 禁止输入表情符号
    private void initEditText() {
        mDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!resetText) {
                    // The caret end and the full text are saved before each change; a revert
                    // restores exactly this snapshot.
                    cursorPos = mDes.getSelectionEnd();
                    inputAfterText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!resetText) {
                    // Only changes that insert two or more chars, such as a surrogate pair, are
                    // checked; single typed characters pass through.
                    if (count >= 2) {
                        int editEnd = s.length();
                        CharSequence temp = null;
                        // The inserted span is taken to start at the saved caret, e.g. caret 3,
                        // count 2 and new length 7 check chars 3 and 4; if the span would run past
                        // the end, nothing is checked.
                        if ((cursorPos + count) <= editEnd) {
                            temp = s.subSequence(cursorPos, cursorPos + count);
                        }
                        if (temp != null) {
                            if (StringUtils.containsEmoji(temp.toString())) {
                                // The flag is set before setText so that the nested onTextChanged
                                // from the revert takes the else branch and clears it instead of
                                // checking again.
                                resetText = true;
                                //是表情符号就将文本还原为输入表情符号之前的内容
                                ToastUtils.showToast(ResourceUtils.getString(R.string.not_allow_input_emoji), ToastUtils.defaultDuration);
                                mDes.setText(inputAfterText);
                                CharSequence text = getText();
                                //重新设置光标
                                mDes.setSelection(inputAfterText.length());
                                //保证光标在末尾
                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        }
                    }
                } else {
                    // Reached from the nested call made by setText(inputAfterText); clearing the
                    // flag here re-arms the check for the next user edit.
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public void setSelection() {
        // The caret goes to the trimmed length, e.g. "ab  " puts it at 2, before the trailing
        // spaces.
        mDes.setSelection(mDes.getText().toString().trim().length());
    }


    //获取EditText控件对象
    public EditText getEditText() {
        return mDes;
    }
}
