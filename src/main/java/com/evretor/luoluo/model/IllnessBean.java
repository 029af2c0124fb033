/*
 * Maps one illness record: an id, a name, a detail text, nursing advice and a list of related
 * articles. Each article has its own id, title, heading and body text, all stored as Strings. No
 * method here checks or converts values; fields missing from the response stay null, and getters
 * hand back the stored list itself rather than a copy.
 */
package com.evretor.luoluo.model;

import java.util.List;

public class IllnessBean {
    /**
     * i_id : 80
     * illness_name : 皮肤过敏
     * illness_detail : 皮肤过敏
     * nurse_advice : 多休息
     * article_list : [{"id":"778","article_title":"饮食注意","article_head":"注意忌口","article_text":"中暑的患者，可补充富含维生素C的饮料，如沙棘果汁饮料等，以增强皮肤内的血液循环和细胞新陈代谢。尽量避免烤面包、蛋挞、油炸物"},{"id":"779","article_title":"清洁卫生","article_head":"注意个人卫生","article_text":"此时应使用清爽、温和的洗浴用品，使患者治疗的负担减至最轻，一般选用温和型洗浴产品和温和型护肤产品，如丝瓜络云母浴液等，修复效果好，过敏体质皮肤适用。"}]
     */

    private String i_id;
    private String illness_name;
    /**
     * Free text for the illness description; the sample shows it can equal illness_name.
     */
    private String illness_detail;
    /**
     * Advice text shown alongside the illness, stored as one unsplit String.
     */
    private String nurse_advice;
    /**
     * Stays null when the response has no article_list, so callers iterating it need a null check.
     */
    private List<ArticleListBean> article_list;

    public String getI_id() {
        return i_id;
    }

    public void setI_id(String i_id) {
        this.i_id = i_id;
    }

    public String getIllness_name() {
        return illness_name;
    }

    public void setIllness_name(String illness_name) {
        this.illness_name = illness_name;
    }

    public String getIllness_detail() {
        return illness_detail;
    }

    public void setIllness_detail(String illness_detail) {
        this.illness_detail = illness_detail;
    }

    public String getNurse_advice() {
        return nurse_advice;
    }

    public void setNurse_advice(String nurse_advice) {
        this.nurse_advice = nurse_advice;
    }

    public List<ArticleListBean> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<ArticleListBean> article_list) {
        this.article_list = article_list;
    }

    /**
     * One article from article_list; the id is the quoted string from the JSON, not a number.
     */
    public static class ArticleListBean {
        /**
         * id : 778
         * article_title : 饮食注意
         * article_head : 注意忌口
         * article_text : 中暑的患者，可补充富含维生素C的饮料，如沙棘果汁饮料等，以增强皮肤内的血液循环和细胞新陈代谢。尽量避免烤面包、蛋挞、油炸物
         */

        private String id;
        private String article_title;
        private String article_head;
        /**
         * Article body text, which can be a long paragraph.
         */
        private String article_text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getArticle_title() {
            return article_title;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        public String getArticle_head() {
            return article_head;
        }

        public void setArticle_head(String article_head) {
            this.article_head = article_head;
        }

        public String getArticle_text() {
            return article_text;
        }

        public void setArticle_text(String article_text) {
            this.article_text = article_text;
        }
    }
}
