package com.evretor.luoluo.model;

import java.util.List;

/**
 * Request body for the care plan: the inquiry record and the answer to each shown question.
 */
public class TestResultModel {

    private String info_id;
    /**
     * option_ids is a list for every question, single choice included.
     */
    private List<OptionListBean> option_list;

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public void setOption_list(List<OptionListBean> option_list) {
        this.option_list = option_list;
    }

    /**
     * One answered question: its id, the chosen option ids and any "other" text.
     */
    public static class OptionListBean {

        private String subject_id;
        private List<String> option_ids;
        /**
         * Gson leaves it out when null, so a question without "other" text sends no such key.
         */
        private String other_content;

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public void setOption_ids(List<String> option_ids) {
            this.option_ids = option_ids;
        }

        public void setOther_content(String other_content) {
            this.other_content = other_content;
        }
    }
}
