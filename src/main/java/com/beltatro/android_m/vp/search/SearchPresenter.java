/*
 * Drives the search screens: it loads search history, runs paged product searches, derives price
 * and shop filter options from each result, and loads or toggles a brand's follow state. Filter
 * state lives in fields that persist across calls, so setSelectedAttributes, setSortType and
 * setOrder must run before searchProducts to affect the next request. searchProducts then folds
 * those fields into the request body and, on success, rebuilds searchAttributes for loadAttributes
 * to show. Depending on the call, results go to mRootView after a check or cast to ResultView,
 * FilterView or SearchResultFragment. Every network call reports failures through a
 * NetworkSubscriber built with errorHandler.
 */
package com.beltatro.android_m.vp.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import app.di.RequestParams;
import subscriber.NetworkSubscriber;
import app.injection.presenter.MemberModel;

import api.ApiResult;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.FocusBrand;
import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.FocusBrandRespEntity;
import com.beltatro.android_m.entity.IsFocusEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SaleAttributeVo;
import com.beltatro.android_m.entity.SearchProductEntity;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.entity.TalentSearchEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.exception.ResultException;

import mvp.BasePresenter;

import util.DebugLog;
import util.LifecycleTransformer;
import util.NumberUtils;
import util.StringUtils;

import event.RequestErrorHub;

import scheduler.RxSchedulers;

import rx.functions.Func1;
import rx.functions.Func2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;
import rx.schedulers.Schedulers;

@ActivityScope
public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.HistoryView> {

    /**
     * 1-based number of the next page to request. It resets to 1 on a refresh and advances after
     * each successful page.
     */
    private int pageNum = 1;
    private List<SearchProductEntity> products = new ArrayList<>();
    /**
     * The user's chosen filters. When non-null, searchProducts reads them and buildSaleValues uses
     * them to pre-check matching options.
     */
    private List<SaleAttributeNameVo> selectedAttributes;
    /**
     * Filter options built from the last successful result, shown by loadAttributes.
     */
    private List<SaleAttributeNameVo> searchAttributes;
    private SaleAttributeVo selectedSale;
    /**
     * -1 means no sort; the request then carries null for sortType.
     */
    private int sortType = -1;
    private String shopId;
    /**
     * Persists between searches. Once set, the min/max fallback in searchProducts is skipped until
     * setOrder clears it.
     */
    private String priceRange;
    /**
     * -1 means unset for both bounds; searchProducts replaces a -1 with 0 or Integer.MAX_VALUE
     * once the other bound is set.
     */
    private int minPrice = -1;
    private int maxPrice = -1;
    private String attrCodes;
    private String dispId;
    private String brandId;
    private String keyword;
    private int pageSize = 10;//加载个数 默认10
    /**
     * Field-injected after the constructor runs, so it is only usable once construction by the
     * factory is complete.
     */
    @Inject
    MemberModel memberModel;
    private RequestErrorHub errorHandler;
    private int focusedBrandSid;    //关注后拿到的商家sid

    @Inject
    public SearchPresenter(SearchContract.Model model, SearchContract.HistoryView view, RequestErrorHub errorHandler) {
        super(model, view);
        this.errorHandler = errorHandler;
    }

    public void loadSearchRecords(RequestBody requestBody) {
        // The chain maps the response on the main thread and shows the list there; the
        // subscription is handed to the base presenter through addSubscrebe.
        addSubscrebe(mModel.getSearchRecords(requestBody)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .map(new Func1<ApiResult<List<SearchRecordEntity>>, List<SearchRecordEntity>>() {
                    @Override
                    public List<SearchRecordEntity> call(ApiResult<List<SearchRecordEntity>> searchRecordEntityApiResult) {
                        // Throws only when success is false and the code also differs from
                        // CODE_RESULT_OK. A result with success false but an OK code passes
                        // through and is marked successful.
                        if (!searchRecordEntityApiResult.success && !TextUtils.equals(searchRecordEntityApiResult.code, ApiResult.CODE_RESULT_OK)) {
                            ResultException t = new ResultException(searchRecordEntityApiResult.errorMessage);
                            t.setResultCode(searchRecordEntityApiResult.code);
                            // Thrown inside map, so the exception reaches the subscriber's onError
                            // and, through it, errorHandler.
                            throw t;
                        }
                        searchRecordEntityApiResult.success = true;
                        return searchRecordEntityApiResult.data;
                    }
                })
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<Object>(errorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object target) {
                        // The map step emits List<SearchRecordEntity>, so the cast matches what
                        // arrives here.
                        showRecords((List<SearchRecordEntity>) target);
                    }

                    void showRecords(List<SearchRecordEntity> target) {
                        DebugLog.log(TAG, target.size() + "");
                        mRootView.showHistory(target);
                    }
                }));
    }

    /**
     * The arguments take priority over selected brand and shop filters, but not over the category
     * filter, which always replaces dispId. Pass refresh=true to restart at page 1 and replace the
     * product list; pass false to append the next page.
     */
    public void searchProducts(String shopId, String brandId, String keyword, String dispId, final boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        this.shopId = shopId;
        this.brandId = brandId;
        this.dispId = dispId;
        if (selectedAttributes != null) {
            StringBuilder sb = new StringBuilder();
            for (SaleAttributeNameVo attribute : selectedAttributes) {
                String attrName = attribute.getName();
                if (TextUtils.equals(attrName, ResourceUtils.getString(R.string.brand))) {
                    // Tests the parameter, not the field, so an explicit brandId is never
                    // overwritten by the brand filter.
                    if (brandId == null) {
                        this.brandId = joinSaleValues(attribute);
                    }
                } else if (TextUtils.equals(attrName, ResourceUtils.getString(R.string.price))) {
                    priceRange = joinSaleValues(attribute);
                } else if (TextUtils.equals(attrName, ResourceUtils.getString(R.string.shops))) {
                    if (shopId == null) {
                        this.shopId = joinSaleValues(attribute);
                    }
                } else if (TextUtils.equals(attrName, ResourceUtils.getString(R.string.category))) {
                    // Unlike brand and shop, a selected category always wins over the dispId
                    // argument.
                    this.dispId = joinSaleValues(attribute);
                } else {
                    List<SaleAttributeVo> saleAttributes = attribute.getSaleVo();
                    if (saleAttributes != null && saleAttributes.size() > 0) {
                        for (int i = 0; i < saleAttributes.size(); i++) {
                            SaleAttributeVo saleAttr = saleAttributes.get(i);
                            String name = saleAttr.getValue();
                            // Each remaining option appends id@@@value***. For example, ids 12 and
                            // 15 with values Red and L give 12@@@Red***15@@@L***.
                            sb.append(StringUtils.concat(StringUtils.concat(saleAttr.getGoodsAndValId(), "@@@", name), "***"));
                        }
                    }
                }
            }
            String str = sb.toString();
            if (!TextUtils.isEmpty(str)) {
                // Strips the trailing ***, turning the example into 12@@@Red***15@@@L.
                attrCodes = str.substring(0, str.length() - 3);
            } else {
                attrCodes = null;
            }
        }
        // Falls back to manual bounds only when no price filter supplied a range. A price
        // attribute with no options also lands here, because joinSaleValues returns null.
        if (priceRange == null) {
            if (minPrice == -1 && maxPrice == -1) {
                priceRange = null;
            } else {
                // Filling a missing bound changes the fields themselves, so it persists into later
                // searches. For example, min 50 with no max becomes 50-2147483647.
                if (minPrice == -1) {
                    minPrice = 0;
                }
                if (maxPrice == -1) {
                    maxPrice = Integer.MAX_VALUE;
                }
                priceRange = StringUtils.concat(String.valueOf(minPrice), "-", String.valueOf(maxPrice));
            }
        }
        // Null values such as an unset sort or an empty filter are handed to RequestParams as
        // null.
        RequestBody body = RequestParams.builder()
                .put("key", keyword)
                .put("brandId", this.brandId)
                .put("priceRange", priceRange)
                .put("attrcodes", attrCodes)
                .put("dispId", this.dispId)
                .put("shopId", this.shopId)
                .put("sortType", sortType != -1 ? sortType : null)
                .put("pageNum", pageNum)
                .put("pageSize", pageSize)
                .build();
        DebugLog.log(TAG, "keyword:" + keyword + "   priceRange:" + priceRange + "   attrcodes:" + attrCodes + "   shopId:" + this.shopId + "   sortType:" + ((sortType != -1) ? (sortType) : null) + "   dispId:" + this.dispId + "   page:" + pageNum + "   brandid:" + this.brandId);
        // Bound to the view's lifecycle, so results are not delivered after the view goes away.
        mModel.searchProducts(body)
                .compose(LifecycleTransformer.<SearchResultEntity>bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber<SearchResultEntity>(errorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // Only a ResultView is told about the failure: a refresh shows the empty
                        // state, while a load-more just stops its spinner.
                        if (mRootView instanceof SearchContract.ResultView) {
                            if (refresh) {
                                ((SearchContract.ResultView) mRootView).showEmpty();
                            } else {
                                ((SearchContract.ResultView) mRootView).stopLoadMore();
                            }
                        }

                        Log.e("getSearchResult_test", e.toString() + "---" + e.getMessage());
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SearchResultEntity resultEntity) {
                        showResult(resultEntity);
                    }

                    void showResult(SearchResultEntity resultEntity) {
                        // A refresh drops earlier pages before adding the new one; otherwise
                        // results accumulate across pages.
                        if (refresh) {
                            products.clear();
                        }
                        List<SearchProductEntity> tempEntities = resultEntity.getEsProducts();
                        if (tempEntities != null) {
                            products.addAll(tempEntities);
                            buildAttributes(resultEntity);
                        } else {
                            tempEntities = new ArrayList<>();
                        }
                        // Advances even when the page was empty, so the next load-more asks for
                        // the following page.
                        pageNum++;
                        if (mRootView instanceof SearchContract.ResultView) {
                            ((SearchContract.ResultView) mRootView).showProducts(tempEntities, refresh);
                        }
                    }
                });
    }

    public void searchTalents(String productSid, boolean refresh) {
        List<TalentSearchEntity> entities = new ArrayList<>();
        TalentSearchEntity e1 = new TalentSearchEntity();
        e1.username = "张三";
        e1.headPic = "http://img3.example/2017-07-03/z616yzqy.jpeg";
        entities.add(e1);
        ((SearchContract.ResultView) mRootView).showTalents(entities, refresh);
    }

    /**
     * 对象数组转成以xxx***xxx形式的字符串
     */
    private String joinSaleValues(SaleAttributeNameVo fields) {
        StringBuilder value = new StringBuilder();
        List<SaleAttributeVo> saleAttributeVos = fields.getSaleVo();
        if (saleAttributeVos != null && saleAttributeVos.size() > 0) {
            for (SaleAttributeVo vo : saleAttributeVos) {
                value.append(vo.getGoodsAndValId());
                value.append("***");
            }
            String tmp = value.toString();
            // Removes the final ***; for ids 3 and 7 the result is 3***7. With no options the
            // method returns null instead.
            tmp = tmp.substring(0, tmp.length() - 3);
            return tmp;
        }
        return null;
    }

    /**
     * Replaces searchAttributes with a price group and a shop group, each added only when its list
     * is non-empty. getPrices() and getShops() must be non-null.
     */
    private void buildAttributes(SearchResultEntity resultEntity) {
        List<String> prices = resultEntity.getPrices();
        List<String> shopIds = resultEntity.getShops();
        ArrayList<SaleAttributeNameVo> attributes = new ArrayList<>();
        ArrayList<String> priceRanges = new ArrayList<>();
        for (String price : prices) {
            String[] tmp = price.split("-");
            for (int i = 0; i < tmp.length; i++) {
                // Each price string must be a numeric range with a '-' between two numbers. Each
                // bound is formatted with the "0" pattern; for example, 100.00-200.00 becomes
                // 100-200. Only the first two parts are rejoined.
                tmp[i] = NumberUtils.format(Double.valueOf(tmp[i]), "0");
            }
            priceRanges.add(StringUtils.concat(tmp[0], "-", tmp[1]));
        }
        addAttribute(ResourceUtils.getString(R.string.price), priceRanges, attributes);
        addAttribute(ResourceUtils.getString(R.string.shops), shopIds, attributes);

        searchAttributes = attributes;
    }

    private void addAttribute(String name, List<String> values, ArrayList<SaleAttributeNameVo> attributes) {
        if (values.size() > 0) {
            SaleAttributeNameVo nameVo = new SaleAttributeNameVo();
            nameVo.setName(name);
            List<SaleAttributeVo> saleAttrValues = buildSaleValues(values, nameVo);
            for (int i = 0; i < saleAttrValues.size(); i++) {
                String tmpValue;
                // Only the first and last options are rewritten. In the first option * becomes 0,
                // and in the last it becomes 以上. For example, *-100, 100-200, 200-* become 0-100,
                // 100-200, 200-以上. A single option gets only the first rewrite.
                if (i == 0) {
                    SaleAttributeVo saleAttrValue = saleAttrValues.get(i);
                    tmpValue = saleAttrValue.getValue();
                    tmpValue = tmpValue.replace("*", "0");
                    saleAttrValue.setValue(tmpValue);
                } else if (i == saleAttrValues.size() - 1) {
                    SaleAttributeVo saleAttrValue = saleAttrValues.get(i);
                    tmpValue = saleAttrValue.getValue();
                    tmpValue = tmpValue.replace("*", "以上");
                    saleAttrValue.setValue(tmpValue);
                }
            }
            nameVo.setSaleVo(saleAttrValues);
            attributes.add(nameVo);
        }
    }

    @NonNull
    private List<SaleAttributeVo> buildSaleValues(List<String> values, SaleAttributeNameVo nameVo) {
        // The earlier selection for the same attribute is found with equals() on
        // SaleAttributeNameVo, so the new options can keep their checked state.
        List<SaleAttributeVo> vos = null;
        if (selectedAttributes != null) {
            //附事先有无已选择的属性值
            for (SaleAttributeNameVo nameVo1 : selectedAttributes) {
                if (nameVo.equals(nameVo1)) {
                    vos = nameVo1.getSaleVo();
                    break;
                }
            }
        }
        List<SaleAttributeVo> saleAttrValues = new ArrayList<>();
        for (String value : values) {
            // A value that splitValue splits into two parts gives an id and a display value; any
            // other value is used as both.
            String[] tmp = StringUtils.splitValue(value);
            if (tmp != null && tmp.length == 2) {
                SaleAttributeVo vo = new SaleAttributeVo();
                vo.setGoodsAndValId(tmp[0]);
                vo.setValue(tmp[1]);
                markChecked(vos, vo);
                saleAttrValues.add(vo);
            } else {
                SaleAttributeVo vo = new SaleAttributeVo();
                vo.setGoodsAndValId(value);
                vo.setValue(value);
                markChecked(vos, vo);
                saleAttrValues.add(vo);
            }
        }
        return saleAttrValues;
    }

    /**
     * Marks vo checked when any previously selected option equals it; a null list leaves vo
     * unchecked.
     */
    private void markChecked(List<SaleAttributeVo> vos, SaleAttributeVo vo) {
        if (vos != null) {
            for (SaleAttributeVo vo1 : vos) {
                if (vo1.equals(vo)) {
                    vo.setChecked(true);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // errorHandler is nulled after destroy, so subscribers created later receive null.
        errorHandler = null;//清除引用

    }

    public void loadAttributes() {
        // Emits the cached searchAttributes at once, so it shows options from the last successful
        // search; before any search this is null.
        Observable.just(searchAttributes)
                .subscribe(new NetworkSubscriber<List<SaleAttributeNameVo>>(errorHandler) {
                    @Override
                    public void onNext(List<SaleAttributeNameVo> attrs) {
                        showAttributes(attrs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    void showAttributes(List<SaleAttributeNameVo> attrs) {
                        searchAttributes = attrs;
                        // Only a SearchResultFragment view gets the dialog; other views only see
                        // searchAttributes reassigned.
                        if (mRootView instanceof SearchResultFragment) {
                            ((SearchResultFragment) mRootView).showSortDialog(attrs);
                        }
                    }
                });
    }

    /**
     * Does nothing unless the view is a FilterView. It pairs the brand details with the follow
     * check and shows the merged result.
     */
    public void loadBrandInfo(String brandSid) {
        if (mRootView instanceof SearchContract.FilterView) {
            UserEntity userEntity = UserCache.getCachedUser();
            Observable<BrandInfoEntity> brandInfoObservable = mModel.getBrandInfo(brandSid).compose(LifecycleTransformer.<BrandInfoEntity>bindToLifecycle(mRootView));
            // When no user is cached, an empty string is sent as the member sid.
            Observable<IsFocusEntity> isFocusEntityObservable = mModel.checkFocus(userEntity == null ? "" : userEntity.getMemberSid(), brandSid).compose(LifecycleTransformer.<IsFocusEntity>bindToLifecycle(mRootView));
            // zip waits for one item from each request; an error in either skips the merge and
            // goes to onError.
            Observable.zip(isFocusEntityObservable, brandInfoObservable, new Func2<IsFocusEntity, BrandInfoEntity, BrandInfoEntity>() {
                @Override
                public BrandInfoEntity call(IsFocusEntity isFocusEntity, BrandInfoEntity brandInfoEntity) {
                    // Any exception while merging is printed and swallowed, so the brand info is
                    // still shown, possibly without the follow flag or sid.
                    try {
                        brandInfoEntity.setFocus(isFocusEntity.isFlag());
                        FocusBrand object = isFocusEntity.getObj();
                        if (object != null) {
                            brandInfoEntity.setSid(object.getSid());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return brandInfoEntity;
                }
            }).subscribe(new NetworkSubscriber<BrandInfoEntity>(errorHandler) {
                @Override
                public void onNext(BrandInfoEntity model) {
                    onBrandInfo(model);
                }

                void onBrandInfo(BrandInfoEntity model) {
                    ((SearchContract.FilterView) mRootView).showBrandInfo(model);
                }

            });
        }
    }

    /**
     * Read by the next searchProducts and buildSaleValues call; null leaves attrCodes and the
     * brand, shop, price and category fields as they were.
     */
    public void setSelectedAttributes(List<SaleAttributeNameVo> selectedAttributes) {
        this.selectedAttributes = selectedAttributes;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Empty text clears a bound back to -1. Non-integer text throws NumberFormatException from
     * Integer.valueOf.
     */
    public void setOrder(String minMoney, String maxMoney) {
        if (!TextUtils.isEmpty(minMoney)) {
            minPrice = Integer.valueOf(minMoney);
        } else {
            minPrice = -1;
        }

        if (!TextUtils.isEmpty(maxMoney)) {
            maxPrice = Integer.valueOf(maxMoney);
        } else {
            maxPrice = -1;
        }
        // Clearing the cached range makes the next searchProducts rebuild it from the new bounds.
        priceRange = null;
    }

    public void focusBrand(final String memberSid, final String brandSid, final boolean focus) {
        // Following goes through the model and records the returned sid. Unfollowing goes through
        // memberModel.
        if (focus) {
            final RequestBody body = RequestParams.builder()
                    .put("brandSid", brandSid)
                    .put("focus", focus)
                    .put("memberSid", memberSid)
                    .build();
            mModel.focusBrand(body)
                    .compose(LifecycleTransformer.<FocusBrandRespEntity>bindToLifecycle(mRootView))
                    .subscribe(new NetworkSubscriber<FocusBrandRespEntity>(errorHandler) {
                        @Override
                        public void onNext(FocusBrandRespEntity model) {
                            onFocus(model);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        void onFocus(FocusBrandRespEntity model) {
                            ((SearchContract.FilterView) mRootView).setFocused(focus);
                            // Kept so that a later unfollow can use this sid instead of the brand
                            // sid.
                            focusedBrandSid = model.getSid();
                        }
                    });
        } else {
            // Uses the sid from the last successful follow when one exists (greater than 0);
            // otherwise it falls back to brandSid.
            memberModel.attentionBrand(focus, focusedBrandSid > 0 ? String.valueOf(focusedBrandSid) : brandSid)
                    .compose(LifecycleTransformer.<String>bindToLifecycle(mRootView))
                    .subscribe(new NetworkSubscriber<String>(errorHandler) {
                        @Override
                        public void onNext(String model) {
                            onAttention(model);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        void onAttention(String model) {
                            ((SearchContract.FilterView) mRootView).setFocused(focus);
                        }
                    });
        }
    }
}
