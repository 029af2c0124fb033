/*
 * Maps a list of classifications, each with a name and a list of symptoms. Classifications and
 * symptoms each have their own isSelect flag, which is absent from the sample JSON and defaults to
 * false. Nothing here links the two levels: selecting a classification does not change its
 * symptoms' flags, and the reverse is also true.
 */
package com.evretor.luoluo.model;

import java.util.List;

public class PathologyBean {


    /**
     * Stays null when the response has no classifylist field.
     */
    private List<ClassifylistBean> classifylist;

    public List<ClassifylistBean> getClassifylist() {
        return classifylist;
    }

    public void setClassifylist(List<ClassifylistBean> classifylist) {
        this.classifylist = classifylist;
    }

    /**
     * The isSelect flag is set only through setSelect.
     */
    public static class ClassifylistBean {
        /**
         * classify_name : 消化系统
         * symptom_list : [{"s_id":"135","symptom_name":"饮食减退"},{"s_id":"164","symptom_name":"饮食减退"}]
         */

        private boolean isSelect;
        private String classify_name;
        /**
         * The sample shows different s_id values paired with the same symptom_name, so names alone
         * do not identify a symptom.
         */
        private List<SymptomListBean> symptom_list;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public List<SymptomListBean> getSymptom_list() {
            return symptom_list;
        }

        public void setSymptom_list(List<SymptomListBean> symptom_list) {
            this.symptom_list = symptom_list;
        }

        /**
         * Same fields as the symptom class in DiagnosisBean, but a separate type, so one cannot be
         * assigned to the other.
         */
        public static class SymptomListBean {
            /**
             * s_id : 135
             * symptom_name : 饮食减退
             */
            private boolean isSelect;
            private String s_id;
            private String symptom_name;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getS_id() {
                return s_id;
            }

            public void setS_id(String s_id) {
                this.s_id = s_id;
            }

            public String getSymptom_name() {
                return symptom_name;
            }

            public void setSymptom_name(String symptom_name) {
                this.symptom_name = symptom_name;
            }
        }
    }
}
