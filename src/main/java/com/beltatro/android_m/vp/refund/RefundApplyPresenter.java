/*
 * Backs the refund screen: it loads refund details and refund reasons from the contract model and
 * hands them to the view, checks the form kept in a lazily created RefundApplyInfoEntity, and
 * sends either the refund application or the return delivery details. The view fills the form
 * through getApplyInfo. submitRefund expects validateInput to have passed, since it reads the
 * reason and the order entity without null checks. Every request subscribes with a
 * NetworkSubscriber built around the shared RequestErrorHub. Image uploads go straight to the
 * member-injected CommonModel, so they need the presenter after injection has finished.
 */
package com.beltatro.android_m.vp.refund;

import android.text.TextUtils;

import app.di.RequestParams;
import subscriber.NetworkSubscriber;
import app.injection.presenter.CommonModel;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.RefundApplyEntity;
import com.beltatro.android_m.entity.RefundApplyInfoEntity;
import com.beltatro.android_m.entity.RefundInfoEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.entity.UploadIdEntity;
import com.beltatro.android_m.entity.UploadImgEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import util.DebugLog;
import util.LifecycleTransformer;
import util.StringUtils;

import validation.InputValidator;

import api.ApiResult;

import event.RequestErrorHub;

import mvp.BasePresenter;

import scheduler.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;
import rx.schedulers.Schedulers;

@ActivityScope
public class RefundApplyPresenter extends BasePresenter<RefundApplyContract.Model, RefundApplyContract.RefundApplyView> {

    /**
     * Form state shared by getApplyInfo, validateInput, submitRefund and submitDelivery; each of
     * them creates it on first use, so it is never null once any of them has run.
     */
    private RefundApplyInfoEntity applyInfo;
    private Object extra;
    private String refundNo;
    private int pageIndex = 1;
    private List<SearchResultEntity> searchResults = new ArrayList<>();
    private List<SaleAttributeNameVo> saleAttributes;
    /**
     * Passed to each NetworkSubscriber built here, so request errors from every call go through
     * this one hub.
     */
    private RequestErrorHub errorHandler;
    /**
     * Set by RefundApplyPresenter_MembersInjector after construction and read only by the two
     * uploadImages overloads.
     */
    @Inject
    CommonModel uploadRepository;

    /**
     * The model, view and RequestErrorHub come in through the constructor. uploadRepository is set
     * afterwards by the members injector, so it is still null inside this constructor.
     */
    @Inject
    public RefundApplyPresenter(RefundApplyContract.Model model, RefundApplyContract.RefundApplyView rootView, RequestErrorHub errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }


    /**
     * Posts refundNo and sendType and shows the returned refund order. Unlike the reason loaders
     * it sets no schedulers here and uses bindToLifecycle rather than the loading variant;
     * failures get only the NetworkSubscriber default handling.
     */
    public void loadRefundInfo(String refundNo, String sendType) {
        RequestBody body = RequestParams.builder()
                .put("refundNo", refundNo)
                .put("sendType", sendType)
                .build();

        mModel.getRefundInfo(body)
                .compose(LifecycleTransformer.bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                        // The model must emit a RefundInfoEntity here; a result of another type
                        // fails this cast.
                        handleRefundInfo((RefundInfoEntity) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleRefundInfo(RefundInfoEntity result) {
                        mRootView.showRefundInfo(result.getRefundOrder());
                    }
                });
    }

    /**
     * Sends an empty body on the io scheduler, delivers on the main thread and binds to the view
     * lifecycle together with the loading indicator.
     */
    public void loadRefundReasons() {
        RequestBody body = RequestParams.builder()
                .build();

        mModel.getRefundReasons(body)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .compose(LifecycleTransformer.bindLifecycleWithLoading(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                        handleRefundReasons((RefundReasonEntity) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // After the hub has handled the error, a fixed server-error toast tells
                        // the user to go back to the previous screen and try again.
                        ToastUtils.showToast("服务器错误，请返回上个界面重新操作");
                    }

                    public void handleRefundReasons(RefundReasonEntity result) {
                        mRootView.showReason(result);
                    }
                });
    }

    /**
     * Same flow as loadRefundReasons, but getRefundReasonNew takes no body and the result goes to
     * showReasonNew.
     */
    public void loadRefundReasonsNew() {
        mModel.getRefundReasonNew()
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .compose(LifecycleTransformer.bindLifecycleWithLoading(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                        handleRefundReasonsNew((RefundReasonNewEntity) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("服务器错误，请返回上个界面重新操作");
                    }

                    public void handleRefundReasonsNew(RefundReasonNewEntity result) {
                        mRootView.showReasonNew(result);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The provider is dropped so the presenter holds no RequestErrorHub after destroy. Any subscriber
        // created after this point gets null.
        errorHandler = null;
    }

    /**
     * Lazily creates the form so the view can write into it before any validation or submission.
     */
    public RefundApplyInfoEntity getApplyInfo() {
        if (applyInfo == null) {
            applyInfo = new RefundApplyInfoEntity();
        }
        return applyInfo;
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing that hint and
     * returning false; it returns true only when every check passes. For example, a form with a
     * reason set, qty 2 and an empty contact fails at the contact check. Later problems such as an
     * empty comment are not reported until that one is fixed. Images are not required.
     */
    public boolean validateInput() {
        if (applyInfo == null) {
            applyInfo = new RefundApplyInfoEntity();
        }
        boolean validate = false;
        UploadIdEntity refundReason = applyInfo.getRefundReason();
        int qty = applyInfo.getQty();
        String contact = applyInfo.getContact();
        String contactWay = applyInfo.getContactWay();
        String comment = applyInfo.getComment();
        List<String> imgUrls = applyInfo.getImgUrls();

        //validate input
        if (refundReason == null) {
            validate = false;
            mRootView.showMessage(ResourceUtils.getString(R.string.refund_reason_hint));
        } else if (qty <= 0) {
            validate = false;
            mRootView.showMessage(ResourceUtils.getString(R.string.refund_amount_hint));
        } else if (TextUtils.isEmpty(contact)) {
            validate = false;
            mRootView.showMessage(ResourceUtils.getString(R.string.refund_contact_hint));
        } else if (applyInfo.getAliAccount() != null
                && TextUtils.isEmpty(applyInfo.getAliAccount())) {
            // Reached only when the Alipay account is non-null but empty; a null account skips
            // this check entirely.
            validate = false;
            mRootView.showMessage(ResourceUtils.getString(R.string.input_alipay_account));
        } else if (!InputValidator.getInstance().isValidContactName(contact)) {
            // The contact name failed InputValidator's name rule. The next branch shows the same
            // hint for a name longer than 20 by StringUtils.getLength.
            validate = false;
            mRootView.showMessage(ResourceUtils.getString(R.string.mention_input));
        } else if (StringUtils.getLength(contact) > 20) {
            validate = false;
            mRootView.showMessage(ResourceUtils.getString(R.string.mention_input));
        } else if (TextUtils.isEmpty(contactWay)) {
            validate = false;
            mRootView.showMessage(ResourceUtils.getString(R.string.refund_contact_way_hint));
        } else if (!InputValidator.getInstance().isValidPhoneOrEmail(contactWay)) {
            // The contact way must pass isValidPhoneOrEmail and, in the next branch, be at most 20
            // by StringUtils.getLength; both failures share one hint.
            validate = false;
            mRootView.showMessage(ResourceUtils.getString(R.string.mention_input4));
        } else if (StringUtils.getLength(contactWay) > 20) {
            validate = false;
            mRootView.showMessage(ResourceUtils.getString(R.string.mention_input4));
        } else if (TextUtils.isEmpty(comment)) {
            validate = false;
            mRootView.showMessage(ResourceUtils.getString(R.string.refund_comment_hint));
        } else {
            validate = true;
        }

        return validate;
    }

    /**
     * Builds a RefundApplyEntity from the form and the order entity and posts it through
     * applyRefund. The refund reason, applyInfo.getEntity() and the cached user are all
     * dereferenced directly, so each must be non-null.
     */
    public void submitRefund() {
        if (applyInfo == null) {
            applyInfo = new RefundApplyInfoEntity();
        }
        UploadIdEntity refundReason = applyInfo.getRefundReason();
        int qty = applyInfo.getQty();
        String contact = applyInfo.getContact();
        String contactWay = applyInfo.getContactWay();
        String comment = applyInfo.getComment();
        List<String> imgUrls = applyInfo.getImgUrls();
        String images = null;

        // Images are joined with ':' only for a non-empty list. With null or no URLs, images stays
        // null and setImagePath below is skipped.
        if (imgUrls != null && imgUrls.size() > 0) {
            images = StringUtils.join(imgUrls, ':');
            DebugLog.log("images", images);
        }

        RefundApplyEntity entity = new RefundApplyEntity();
        entity.setDetailNo(applyInfo.getEntity().getDetailNo());
        entity.setOrderNo(applyInfo.getEntity().getOrderDetailNo());
        entity.setRefundNum(String.valueOf(qty));
        entity.setSendType(applyInfo.getEntity().getSendType());
        entity.setMemberSid(UserCache.getCachedUser().getMemberSid());
        entity.setRefundPrice(applyInfo.getEntity().getRefundPrice());
        entity.setRefundName(contact);
        entity.setRefundPhone(contactWay);
        // The reason is sent twice, as its id turned into text and as its wheel name.
        entity.setRefundReasonSid(String.valueOf(refundReason.getId()));
        entity.setRefundReasonDesc(refundReason.getWheelName());
        entity.setCustomerMemo(comment);
        if (images != null && images.length() > 0) {
            entity.setImagePath(images);
        }
        // For an Alipay refund the flag is "1", the account comes from the form and the contact
        // name doubles as the account holder; otherwise none of these fields are set.
        if (applyInfo.getEntity().isShowAliPay()) {
            entity.setRefundFlag("1");
            entity.setAlipayNum(applyInfo.getAliAccount());
            entity.setAlipayName(contact);
        }

        //submit refund
        mModel.applyRefund(entity)
                .compose(LifecycleTransformer.bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                        // The returned string goes to the view's showError.
                        handleResult((String) result);
                    }

                    public void handleResult(String result) {
                        mRootView.showError(result);
                    }
                });
    }

    /**
     * Checks the courier name and then the tracking number, showing the first failing hint and
     * sending nothing. Only when all checks pass does it post refundNo, deliveryCompany and
     * deliveryNo through submitRefund. The company must be non-empty and at most 30 by
     * StringUtils.getLength. The number must be non-empty, pass isValidExpressNo and be at most
     * 100. The refundNo parameter is sent, not the field.
     */
    public void submitDelivery(String deliveryCompany, String deliveryNo, String refundNo) {
        if (applyInfo == null) {
            applyInfo = new RefundApplyInfoEntity();
        }

        if (TextUtils.isEmpty(deliveryCompany)) {
            mRootView.showMessage(ResourceUtils.getString(R.string.refund_express_hint));
        } else if (StringUtils.getLength(deliveryCompany) > 30) {
            mRootView.showMessage(ResourceUtils.getString(R.string.mention_input2));
        } else if (TextUtils.isEmpty(deliveryNo)) {
            mRootView.showMessage(ResourceUtils.getString(R.string.refund_express_number_hint));
        } else if (!InputValidator.getInstance().isValidExpressNo(deliveryNo)) {
            mRootView.showMessage(ResourceUtils.getString(R.string.mention_input3));
        } else if (StringUtils.getLength(deliveryNo) > 100) {
            mRootView.showMessage(ResourceUtils.getString(R.string.mention_input3));
        } else {
            getApplyInfo().getEntity().getRefundLimit();
            //submit delivery info
            RequestBody body = RequestParams.builder()
                    .put("refundNo", refundNo)
                    .put("deliveryCompany", deliveryCompany)
                    .put("deliveryNo", deliveryNo)
                    .build();

            mModel.submitRefund(body)
                    .compose(LifecycleTransformer.bindToLifecycle(mRootView))
                    .subscribe(new NetworkSubscriber(errorHandler) {
                        @Override
                        public void onNext(Object result) {
                            handleResult((String) result);
                        }

                        public void handleResult(String result) {
                            mRootView.showError("ddd");
                        }
                    });
        }
    }

    /**
     * Both overloads pass the activity context and the list to uploadRepository; an ArrayList
     * argument binds to this more specific overload at compile time. uploadRepository is null
     * until the members injector has run.
     */
    public Observable<ApiResult<UploadImgEntity>> uploadImages(ArrayList<String> imgList) {
        return uploadRepository.uploadImages(mRootView.getActivityContext(), imgList);
    }
    public Observable<ApiResult<UploadImgEntity>> uploadImages(List<String> imgList) {
        return uploadRepository.uploadImages(mRootView.getActivityContext(), imgList);
    }
}
