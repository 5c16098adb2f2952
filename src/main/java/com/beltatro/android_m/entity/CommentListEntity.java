/*
 * Carries the comment list answer of a post: success and desc sit at the top, and the comments are
 * body.page.list as NoteReplyList items; any level of that path is null if the answer lacks it.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the comment list request of a talent post.
 */
public class CommentListEntity {
    private BodyBean body;
    public String desc;
    private boolean success;

    public BodyBean getBody() {
        return body;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class BodyBean {
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private List<NoteReplyList> list;

            public List<NoteReplyList> getList() {
                return list;
            }
        }
    }
}
