package com.evretor.luoluo.model;

import java.util.List;

/**
 * Article detail response with its recommended articles; field names match the JSON keys.
 */
public class ArticleDetailBean {

    private String article_title;
    private String article_type_name;
    /**
     * Epoch milliseconds as a string.
     */
    private String add_time;
    /**
     * HTML content.
     */
    private String article_content;
    /**
     * This is null when the key is missing.
     */
    private List<RecommendArticleBean> recommend_article;

    public String getArticle_title() {
        return article_title;
    }

    public String getArticle_type_name() {
        return article_type_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getArticle_content() {
        return article_content;
    }

    /**
     * Each item is read with ArticlelistBean's fields, because Gson also fills fields a class
     * inherits.
     */
    public List<RecommendArticleBean> getRecommend_article() {
        return recommend_article;
    }

    /**
     * One recommended article, in the shape of an article list row.
     */
    public static class RecommendArticleBean extends ArticleBean.ArticlelistBean {
    }
}
