/*
 * Models two different answer shapes in one class. One path runs body.page.list to TalentListData
 * items. The other runs data.body.data.list to Message posts, with currPage and totalPage for
 * paging. A given answer may fill either path, and Gson leaves the unused one null, so callers
 * must check the path they expect. Message is the only type here with setters, for its like,
 * follow and praise values.
 */
package com.beltatro.android_m.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the talent post list requests (read by Retrofit and from raw OkHttp bodies).
 */
public class TalentListEntity {
    /**
     * The root of the first shape, private and read through getBody.
     */
    private BodyBean body;
    /**
     * The root of the second shape is a public field with no getter, so it is read directly.
     */
    public DataBean data;
    /**
     * desc and errorMessage are public text fields with no getters.
     */
    public String desc;
    public String errorMessage;
    /**
     * success covers the first shape only; the second shape has its own DataBean.success.
     */
    private boolean success;

    public BodyBean getBody() {
        return body;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Serializable, so a post can be put into an Intent or Bundle as a whole.
     */
    public static class Message implements Serializable {
        private String brandName;
        private String brandSid;
        private String categoryName;
        private String categorySid;
        private String content;
        private int floor;
        private String guideNo;
        private String headPicMini;
        private String invitationId;
        /**
         * isAttention and isLike are ints, not booleans, and their setters let the stored value
         * change after parsing.
         */
        private int isAttention;
        private int isLike;
        private int isSelectOnline;
        private int isSelectStores;
        private int isSelectTianmao;
        private String nickName;
        private String opinion;
        private List<String> picList;
        private int praise;
        private String productSku;
        private String shopName;
        private int status;
        private String updateTime;

        public String getBrandName() {
            return brandName;
        }

        public String getBrandSid() {
            return brandSid;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategorySid() {
            return categorySid;
        }

        public String getContent() {
            return content;
        }

        public int getFloor() {
            return floor;
        }

        public String getGuideNo() {
            return guideNo;
        }

        public String getHeadPicMini() {
            return headPicMini;
        }

        public String getInvitationId() {
            return invitationId;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getIsSelectOnline() {
            return isSelectOnline;
        }

        public int getIsSelectStores() {
            return isSelectStores;
        }

        public int getIsSelectTianmao() {
            return isSelectTianmao;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOpinion() {
            return opinion;
        }

        public List<String> getPicList() {
            return picList;
        }

        public int getPraise() {
            return praise;
        }

        /**
         * Stores the count as given, with no check against isLike and no floor at zero.
         */
        public void setPraise(int praise) {
            this.praise = praise;
        }

        public String getProductSku() {
            return productSku;
        }

        public String getShopName() {
            return shopName;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }

    public static class BodyBean {
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            /**
             * Holds TalentListData items, whose equals and hashCode use only sid, so contains and
             * indexOf find an item by its sid alone.
             */
            private List<TalentListData> list;

            public List<TalentListData> getList() {
                return list;
            }
        }
    }

    public static class DataBean {
        public BodyBean body;
        public boolean success;

        /**
         * Inside DataBean the name BodyBean means this nested class, not the outer BodyBean, so
         * DataBean.body and the outer body have different types.
         */
        public static class BodyBean {
            public DataBeanX data;

            public static class DataBeanX {
                /**
                 * currPage and totalPage come straight from the answer; comparing them tells
                 * whether a later page exists, and nothing here does that comparison.
                 */
                public int currPage;
                public List<Message> list;
                public int totalPage;
            }
        }
    }
}
