package com.evretor.luoluo.model;

import java.util.List;

/**
 * Home banner response; field names match the JSON keys.
 */
public class BannerBean {

    /**
     * This is null when the response has no bannerlist key.
     */
    private List<BannerlistBean> bannerlist;

    public List<BannerlistBean> getBannerlist() {
        return bannerlist;
    }

    /**
     * One banner: its image, and the title, type and url handed to WebActivity.
     */
    public static class BannerlistBean {

        private String img;
        private String title;
        /**
         * "1" means url is a web address; otherwise url holds HTML.
         */
        private String type;
        /**
         * Holds a web address or HTML depending on type, so read type before using url.
         */
        private String url;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
