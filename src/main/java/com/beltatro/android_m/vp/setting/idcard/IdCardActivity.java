/*
 * Edits an ID card number passed in as the "idcard" intent extra and hands the result back over
 * EventBus. initData fills the edit text from the extra, and the image button clears it. The title
 * bar's save action posts the current text to the default bus as a StringValueHolder and finishes.
 * A receiver must be subscribed to that bus to get the value; no activity result is set.
 */
package com.beltatro.android_m.vp.setting.idcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class IdCardActivity extends TitleBaseActivity {
    @BindView(R.id.idcard_edit)
    EditText idcard_edit;
    @BindView(R.id.idcard_img)
    ImageView idcard_img;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("身份证号");
        mTitleHeaderBar.setCustomizedRightString("保存");
        mTitleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the raw text, untrimmed and possibly empty, then closes the screen.
                EventBus.getDefault().post(new StringValueHolder(idcard_edit.getText().toString()));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra yields null, which the edit text shows as empty.
        String idcard = getIntent().getStringExtra("idcard");
        idcard_edit.setText(idcard);
    }


    @OnClick(R.id.idcard_img)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idcard_img:
                // Only clears the field; nothing is posted until save is tapped.
                idcard_edit.setText("");
                break;
            default:
                break;
        }
    }
}
