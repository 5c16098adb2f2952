/*
 * Edits a surname that starts as the launching intent's "realname" extra. An image clears the
 * field, and the header's save action posts the current text as a StringValueHolder and closes the
 * screen. NickNameActivity posts the same holder type, so subscribers can't tell the two apart by
 * event type alone.
 */
package com.beltatro.android_m.vp.setting.realname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;

import app.di.AppComponent;

import app.holder.StringValueHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the surname passed in by the caller. Tapping the header's save action hands the result
 * back through EventBus.getDefault().post.
 */
public class RealNameActivity extends TitleBaseActivity {


    @BindView(R.id.realname_edit)
    EditText realname_edit;
    @BindView(R.id.realname_img)
    ImageView realname_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initIntentParams(Intent intentParams) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("姓氏");
        // The header gets a save label on its right, and the listener below runs when that side is
        // tapped.
        mTitleHeaderBar.setCustomizedRightString("保存");
        mTitleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is posted even if it is unchanged or empty, and finish then closes the
                // screen right after the post.
                EventBus.getDefault().post(new StringValueHolder(realname_edit.getText().toString()));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra gives null here, and setText(null) shows an empty field.
        String realname = intent.getStringExtra("realname");
        realname_edit.setText(realname);
    }

    @OnClick({R.id.realname_img})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.realname_img:
                // Only the field is emptied; nothing goes out until save is tapped.
                realname_edit.setText("");
                break;
        }

    }

}
