package com.evretor.luoluo.model;

import java.util.List;

/**
 * Article type list response; field names match the JSON keys.
 */
public class ArticleTypeBean {

    private List<ArticletypelistBean> articletypelist;

    public List<ArticletypelistBean> getArticletypelist() {
        // This is null when the response lacks articletypelist.
        return articletypelist;
    }

    /**
     * One article type; isSelect is local UI state that defaults to false.
     */
    public static class ArticletypelistBean {

        /**
         * Gson leaves this false when the JSON has no isSelect key. Only setSelect changes it
         * afterwards.
         */
        private boolean isSelect;
        private String id;
        private String type_name;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getId() {
            return id;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
