package com.evretor.luoluo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Inquiry questionnaire: groups of questions with their options. Serializable, nested types too,
 * because the whole bean travels from screen to screen in a Bundle with the answers in it.
 */
public class PhysiqueSearch1Bean implements Serializable {

    /**
     * This is null when the response has no test_list key.
     */
    private List<TestListBean> test_list;

    public List<TestListBean> getTest_list() {
        return test_list;
    }

    /**
     * One group of questions, shown on one screen.
     */
    public static class TestListBean implements Serializable {

        /**
         * subject_list keeps the server's question order, since Gson fills a List in array order.
         */
        private String type_name;
        private List<SubjectListBean> subject_list;

        public String getType_name() {
            return type_name;
        }

        /**
         * These list objects hold the answer state, so changes made through them travel with the
         * bean that is passed on.
         */
        public List<SubjectListBean> getSubject_list() {
            return subject_list;
        }

        /**
         * One question. subject_form "1" is single choice, is_other "1" adds an "other" option,
         * and option_id_list names the option ids that make the question show (empty: always
         * shown). isShow, isSelect, isOther and other_content are local answer state.
         */
        public static class SubjectListBean implements Serializable {

            /**
             * Gson leaves these four answer fields at false and null unless the JSON has keys of
             * the same names. Serialization carries them between screens.
             */
            private boolean isShow;
            private boolean isSelect;
            private boolean isOther;
            private String other_content;
            private String id;
            private String subject_name;
            /**
             * subject_form and is_other are Strings, so compare them with "1" by equals.
             */
            private String subject_form;
            private String is_other;
            private List<String> option_id_list;
            private List<OptionListBean> option_list;

            public boolean isShow() {
                return isShow;
            }

            public void setShow(boolean show) {
                isShow = show;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public boolean isOther() {
                return isOther;
            }

            public void setOther(boolean other) {
                isOther = other;
            }

            public String getOther_content() {
                return other_content;
            }

            public void setOther_content(String other_content) {
                this.other_content = other_content;
            }

            public String getId() {
                return id;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public String getSubject_form() {
                return subject_form;
            }

            public String getIs_other() {
                return is_other;
            }

            /**
             * A missing key gives null, which is not the same as empty. Check both before treating
             * the question as always shown.
             */
            public List<String> getOption_id_list() {
                return option_id_list;
            }

            public List<OptionListBean> getOption_list() {
                return option_list;
            }

            /**
             * One option; isShow and isSelect are local state.
             */
            public static class OptionListBean implements Serializable {

                private boolean isShow;
                private boolean isSelect;
                private String id;
                private String option_name;

                public boolean isShow() {
                    return isShow;
                }

                public void setShow(boolean show) {
                    isShow = show;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public String getId() {
                    return id;
                }

                /**
                 * This is the only nested bean with setters for id and name, so options can also
                 * be filled after parsing.
                 */
                public void setId(String id) {
                    this.id = id;
                }

                public String getOption_name() {
                    return option_name;
                }

                public void setOption_name(String option_name) {
                    this.option_name = option_name;
                }
            }
        }
    }
}
