/*
 * Reports one talent picture upload: a success flag, a desc text, and body.entity with the stored
 * picture names.
 */
package com.beltatro.android_m.entity;

/**
 * Answer of the talent picture upload.
 */
public class UploadImageEntity {
    private UploadImageEntity.BodyBean body;
    /**
     * desc is public and has no getter, while body and success are read through getters.
     */
    public String desc;
    private boolean success;

    public UploadImageEntity.BodyBean getBody() {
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
            /**
             * body or entity may be null if the answer omits them, so check both before reading
             * these names.
             */
            private String pictureName;
            private String smallPicture;

            public String getPictureName() {
                return pictureName;
            }

            public String getSmallPicture() {
                return smallPicture;
            }
        }
    }
}
