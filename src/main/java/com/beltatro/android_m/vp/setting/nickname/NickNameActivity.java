/*
 * Edits a nickname that starts as the launching intent's "nickname" extra. An image clears the
 * field, and the header's save action posts the current text as a StringValueHolder and closes the
 * screen. RealNameActivity posts the same holder type, so a subscriber can't tell the two screens
 * apart by event type alone.
 */
package com.beltatro.android_m.vp.setting.nickname;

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
 * Edits the nickname passed in by the caller. Tapping the header's save action hands the result
 * back through EventBus.getDefault().post.
 */
public class NickNameActivity extends TitleBaseActivity {

    @BindView(R.id.nickname_edit)
    EditText nickname_edit;
    @BindView(R.id.nickname_img)
    ImageView nickname_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void initIntentParams(Intent intentParams) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("昵称");
        // The header gets a save label on its right, and the listener below runs when that side is
        // tapped.
        mTitleHeaderBar.setCustomizedRightString("保存");
        mTitleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is posted even when it is unchanged or empty, and finish follows so the
                // screen closes right after the event goes out.
                EventBus.getDefault().post(new StringValueHolder(nickname_edit.getText().toString()));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // If the extra is absent this is null, and setText(null) leaves the field empty.
        String nickname = intent.getStringExtra("nickname");
        nickname_edit.setText(nickname);
    }




    @OnClick({R.id.nickname_img})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.nickname_img:
                // Clearing only changes the field; nothing is posted until save is tapped.
                nickname_edit.setText("");
                break;
        }

    }
}
