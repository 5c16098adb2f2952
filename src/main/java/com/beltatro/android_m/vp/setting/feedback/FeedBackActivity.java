/*
 * Collects a feedback category and free text, then submits them through MemberModel and reports
 * the outcome. Butter Knife binds the views and routes the commit button to onClick, and
 * setupActivityComponent must have built the model and error hub before a click can submit. A
 * click reads the checked radio label, maps it to a numeric type, and sends the request on an Rx
 * chain. A loading view shows until the subscriber's onNext or onError runs. The isSubmitting
 * flag, shared by onClick and the subscriber callbacks, blocks a second submission while one is
 * pending.
 */
package com.beltatro.android_m.vp.setting.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.FeedBackEntity;
import com.beltatro.android_m.entity.UploadIdEntity;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;

import app.remote.ApiService;

import app.di.AppComponent;
import subscriber.NetworkSubscriber;

import app.injection.presenter.MemberModel;

import util.DialogUtils;

import event.RequestErrorHub;

import retry.RetryWithDelay;

import rx.functions.Func1;

import api.ApiResult;

import data.DataManager;

import scheduler.RxSchedulers;

import rx.schedulers.Schedulers;

/**
 * 描述：---------------意见反馈----------------
 */
public class FeedBackActivity extends TitleBaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_feedback)
    RadioGroup mFeedBack;
    @BindView(R.id.et_feedback_feedback)
    EditText mEditFeedback;
    /**
     * Shows the length of the trimmed feedback text as a count out of 200.
     */
    @BindView(R.id.tv_feedback_feedback)
    TextView mFeedback;
    @BindView(R.id.btn_feedback_commit)
    Button mCommit;


    private WheelSelectorWindow<UploadIdEntity> idSelectorWindow;
    private MemberModel feedBackModel;
    private RequestErrorHub errorHandler;

    /**
     * A checked label that matches none of the three cases leaves this unchanged, so it stays 1
     * until a known label is seen.
     */
    int feedbackType = 1;//反馈问题类型 1购物 2门店 3其他

    /**
     * True means no request is pending. onClick clears it first, and the empty-input branch,
     * onNext and onError set it back, so taps made during a request are ignored.
     */
    private boolean isSubmitting = true;

    String feedBackCode = "51";//反馈意见码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderTitle(getString(R.string.feedback));
        mEditFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts trimmed characters, so "  ab " shows 2/200; text that trims to empty
                // leaves the label as it was.
                String feedback = s.toString().trim();
                if (!TextUtils.isEmpty(feedback)) {
                    int length = feedback.length();
                    mFeedback.setText(length + "/200");
                }
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // onClick relies on both the model and the error hub being set here.
        ApiService apiService = appComponent.provideApiService();
        DataManager abnormalLogManager = appComponent.provideDataManager();
        errorHandler = appComponent.provideRequestErrorHub();
        feedBackModel = new MemberModel(apiService, abnormalLogManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.btn_feedback_commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback_commit:
                // The guard is lowered before validation, so every branch below that ends the
                // attempt has to raise it again.
                if (isSubmitting) {
                    isSubmitting = false;
                    // Assumes a radio button is checked; the displayed label text, not the button
                    // id, decides the type.
                    RadioButton rbtn = (RadioButton) findViewById(mFeedBack.getCheckedRadioButtonId());
                    String showFeedBackType = rbtn.getText().toString();//显示的反馈类型文案
                    String inputFeedBackDetailContent = mEditFeedback.getText().toString().trim();//反馈内容
                    if (!TextUtils.isEmpty(inputFeedBackDetailContent)) {
                        switch (showFeedBackType) {
                            case "购物问题":
                                feedbackType = 1;
                                break;
                            case "门店问题":
                                feedbackType = 2;
                                break;
                            case "其他问题":
                                feedbackType = 3;
                                break;
                            default:
                                break;
                        }

                        // The request is subscribed on the io scheduler and observed on the main
                        // thread, so the map step and the callbacks below may touch views;
                        // failures are retried through RetryWithDelay before reaching onError.
                        feedBackModel.submitFeedback(inputFeedBackDetailContent, feedbackType)
                                .subscribeOn(Schedulers.io())
                                .retryWhen(new RetryWithDelay(3, 20))
                                .subscribeOn(RxSchedulers.mainThread())
                                .observeOn(RxSchedulers.mainThread())
                                .map(new Func1<FeedBackEntity, String>() {
                                    @Override
                                    public String call(FeedBackEntity feedBackEntity) {
                                        return parseSubmitResult(feedBackEntity);
                                    }

                                    // A successful entity maps to the fixed code "A00000"; a
                                    // failed one hides the loading view and passes its desc on as
                                    // the text to show.
                                    public String parseSubmitResult(FeedBackEntity feedBackEntity) {
                                        String code = "A00000";
                                        if (feedBackEntity.success == false) {
                                            hideLoading();
                                            code = feedBackEntity.desc;
                                        }
                                        return code;
                                    }
                                }).subscribe(new NetworkSubscriber<String>(errorHandler) {
                            @Override
                            public void onNext(String submitResultCode) {
                                showSubmitResult(submitResultCode);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Re-arms submission, shows the throwable's message or a fixed
                                // retry hint when it has none, then hands the error to
                                // NetworkSubscriber's own onError.
                                isSubmitting = true;
                                hideLoading();
                                if (!TextUtils.isEmpty(e.getMessage()))
                                    showMessage(e.getMessage());
                                else
                                    showMessage("提交失败,稍后重试");
                                super.onError(e);
                            }

                            // Clears the input and re-arms submission whatever the result; only a
                            // code equal to ApiResult.CODE_RESULT_OK shows the thank-you text, and
                            // any other string, such as a server desc, is shown as is.
                            public void showSubmitResult(String submitResultCode) {
                                hideLoading();
                                mEditFeedback.setText("");
                                isSubmitting = true;
                                if (submitResultCode.equals(ApiResult.CODE_RESULT_OK)) {
                                    showMessage("提交成功,谢谢您的反馈！");
                                } else {
                                    showMessage(submitResultCode);
                                }
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading();
                            }
                        });
                    } else {
                        // Empty or whitespace-only text sends nothing and re-arms the button at
                        // once.
                        ToastUtils.showToastRes(R.string.please_input_feedback);
                        isSubmitting = true;
                    }
                }
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the wheel selector window through DialogUtils as the activity is torn down.
        DialogUtils.dismiss(idSelectorWindow);
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }
}
