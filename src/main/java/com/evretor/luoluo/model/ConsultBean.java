package com.evretor.luoluo.model;

import java.util.List;

/**
 * Consultation list response; field names match the JSON keys.
 */
public class ConsultBean {

    /**
     * This is null when the response lacks questionlist.
     */
    private List<QuestionlistBean> questionlist;

    public List<QuestionlistBean> getQuestionlist() {
        return questionlist;
    }

    /**
     * One question; new_reply "0" means no new reply.
     */
    public static class QuestionlistBean {

        private String id;
        private String content;
        /**
         * Epoch milliseconds as a string.
         */
        private String add_time;
        /**
         * It is a String, so compare it with "0" by equals, not by ==.
         */
        private String new_reply;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getNew_reply() {
            return new_reply;
        }
    }
}
