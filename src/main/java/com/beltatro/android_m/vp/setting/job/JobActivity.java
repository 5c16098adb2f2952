/*
 * Edits a job title passed in as the "job" intent extra and hands the result back over EventBus.
 * initData fills the edit text from the extra, and the image button clears it. The title bar's
 * save action posts the current text to the default bus as a StringValueHolder and finishes. A
 * receiver must be subscribed to that bus to get the value; no activity result is set.
 */
package com.beltatro.android_m.vp.setting.job;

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

public class JobActivity extends TitleBaseActivity {
    @BindView(R.id.job_edit)
    EditText job_edit;
    @BindView(R.id.job_img)
    ImageView job_img;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("职业");
        mTitleHeaderBar.setCustomizedRightString("保存");
        mTitleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the raw text, untrimmed and possibly empty, then closes the screen.
                EventBus.getDefault().post(new StringValueHolder(job_edit.getText().toString()));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra yields null, which the edit text shows as empty.
        String job = getIntent().getStringExtra("job");
        job_edit.setText(job);
    }

    @OnClick(R.id.job_img)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.job_img:
                // Only clears the field; nothing is posted until save is tapped.
                job_edit.setText("");
                break;
            default:
                break;
        }
    }
}
