package com.beltatro.android_m.vp.main.owner.publishshare.bean;

import java.util.List;

/**
 * Answer of the talent verify request: content is "成功" when the member is a guide, and the name
 * of the first entry of the group list is the guide number.
 */
public class PublishShareBean {

    /**
     * Fields have no default, so absent parts stay null. With a null or empty group list there is
     * no first entry to read the guide number from.
     */
    private String content;
    private GroupBean group;

    public String getContent() {
        return content;
    }

    public GroupBean getGroup() {
        return group;
    }

    public static class GroupBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
