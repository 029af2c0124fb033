package com.evretor.luoluo.model;

import java.util.List;

/**
 * Article list response; field names match the JSON keys.
 */
public class ArticleBean {

    /**
     * Gson leaves this null, not empty, when the response has no articlelist key.
     */
    private List<ArticlelistBean> articlelist;

    public List<ArticlelistBean> getArticlelist() {
        return articlelist;
    }

    /**
     * One article row: id, title, head image URL and text.
     */
    public static class ArticlelistBean {

        /**
         * Every field is a String, id included, so compare ids with equals.
         */
        private String id;
        private String article_title;
        private String article_head;
        private String article_text;

        public String getId() {
            return id;
        }

        public String getArticle_title() {
            return article_title;
        }

        public String getArticle_head() {
            return article_head;
        }

        public String getArticle_text() {
            return article_text;
        }
    }
}
