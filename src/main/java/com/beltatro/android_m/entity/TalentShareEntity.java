/*
 * Models a share response whose body holds one ShareEntity with picture, title, url, copy link,
 * price and description strings.
 */
package com.beltatro.android_m.entity;

public class TalentShareEntity {

    public boolean success;
    public String desc;
    public ShareBody body;

    public class ShareBody {

        public ShareEntity entity;
    }

    public class ShareEntity {

        public ShareEntity() {
        }

        /**
         * Sets only url, leaving the other fields null; as an inner class it is built from an
         * outer instance, as outer.new ShareEntity(url).
         */
        public ShareEntity(String url) {
            this.url = url;
        }

        /**
         * Lists all six fields for logging; a null field prints as 'null' inside its quotes.
         */
        @Override
        public String toString() {
            return "ShareEntity{" +
                    "rarPicture='" + rarPicture + '\'' +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    ", copyLink='" + copyLink + '\'' +
                    ", price='" + price + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }

        public String rarPicture;
        public String title;
        public String url;
        public String copyLink;
        public String price;
        public String desc;
    }
}
