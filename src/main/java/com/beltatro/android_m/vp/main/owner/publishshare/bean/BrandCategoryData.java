/*
 * Result shape for a brand/category query. The outer object carries a brand name, a category sid
 * and a BrandCategoryGroupBean. That group holds a hasMore flag, a success flag, a list of brands
 * and a data block of entries. The nested classes are non-static, so creating one with new needs
 * an outer instance.
 */
package com.beltatro.android_m.vp.main.owner.publishshare.bean;

import java.util.List;

public class BrandCategoryData {

    private String brandName;
    private BrandCategoryGroupBean category;
    private String categorySid;

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setCategory(BrandCategoryGroupBean category) {
        this.category = category;
    }

    public BrandCategoryGroupBean getCategory() {
        return category;
    }

    public void setCategorySid(String categorySid) {
        this.categorySid = categorySid;
    }

    public String getCategorySid() {
        return categorySid;
    }

    public class BrandCategoryListBean {

        /**
         * Brands sit here under list, while fetched entries sit under data; both hold
         * BrandAndCategoryBean.
         */
        private List<BrandAndCategoryBean> brands;

        public void setBrands(List<BrandAndCategoryBean> brands) {
            this.brands = brands;
        }

        public List<BrandAndCategoryBean> getBrands() {
            return brands;
        }


    }

    /**
     * The entries of a successful fetch: brands or categories, as BrandAndCategoryBean.
     */
    public class BrandCategoryDataBean {

        /**
         * Has no setter, so from outside this class only reflection can fill it.
         */
        private List<BrandAndCategoryBean> list;

        public List<BrandAndCategoryBean> getList() {
            return list;
        }
    }

    public class BrandCategoryGroupBean {

        private boolean hasMore;
        private BrandCategoryListBean list;
        /**
         * Whether the fetch succeeded; the callers read the entries from data only then.
         */
        private boolean success;
        /**
         * Like success, this has only a getter, so code outside the class can read it but not set
         * it.
         */
        private BrandCategoryDataBean data;

        public boolean isSuccess() {
            return success;
        }

        public BrandCategoryDataBean getData() {
            return data;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setList(BrandCategoryListBean list) {
            this.list = list;
        }

        public BrandCategoryListBean getList() {
            return list;
        }
    }
}
