/*
 * Carries the comment submit answer: success tells the outcome and desc its message, while
 * body.entity holds no fields, so callers learn only whether the submit worked.
 */
package com.beltatro.android_m.entity;

/**
 * Answer of the comment submit request.
 */
public class CommentResultEntity {
    private CommentResultEntity.BodyBean body;
    public String desc;
    private boolean success;

    public CommentResultEntity.BodyBean getBody() {
        return body;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class BodyBean {
        private EntityBean entity;

        public EntityBean getEntity() {
            return entity;
        }

        public static class EntityBean {
        }
    }
}
