/*
 * Screen for editing one address string. initData fills the EditText from the "address" intent
 * extra, and the image button clears the field. The title bar's right button posts the current
 * text as a StringValueHolder on the default EventBus and then finishes, so any caller must read
 * the text through an EventBus subscriber.
 */
package com.beltatro.android_m.vp.setting.address;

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

public class AddressActivity extends TitleBaseActivity{

    @BindView(R.id.address_edit)
    EditText address_edit;
    @BindView(R.id.address_img)
    ImageView address_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("家庭住址");
        mTitleHeaderBar.setCustomizedRightString("保存");
        // The right button is set up once here, after the base has built the header bar, so it
        // exists for the whole life of the screen.
        mTitleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is posted as typed, even when empty; no setResult is made, so the
                // EventBus post is the only output.
                EventBus.getDefault().post(new StringValueHolder(address_edit.getText().toString()));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String address = getIntent().getStringExtra("address");
        address_edit.setText(address);
    }

    @OnClick({R.id.address_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_img:
                // Clearing only empties the field. Nothing is posted until the save button is
                // pressed.
                address_edit.setText("");
                break;
        }
    }
}
