package com.evretor.luoluo.model;

import java.util.List;

/**
 * Talk list of a question with the number of follow-ups left; field names match the JSON keys.
 */
public class ChatBean {

    /**
     * Follow-ups left, as a numeric string.
     */
    private String talk_count;
    /**
     * This is null when the key is missing.
     */
    private List<QuestionTalkListBean> question_talk_list;

    /**
     * Parse the string before comparing it as a number. It is null if the key is absent.
     */
    public String getTalk_count() {
        return talk_count;
    }

    public List<QuestionTalkListBean> getQuestion_talk_list() {
        return question_talk_list;
    }

    /**
     * One message; emit "0" is a user follow-up, anything else a reply.
     */
    public static class QuestionTalkListBean {

        private String emit;
        private String content;
        /**
         * Epoch milliseconds as a string.
         */
        private String add_time;
        /**
         * A JSON array of image URLs, held as a string.
         */
        private String imgs;

        public String getEmit() {
            return emit;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        /**
         * Gson keeps this as raw text, so a second JSON parse is needed to get the URL list.
         */
        public String getImgs() {
            return imgs;
        }
    }
}
