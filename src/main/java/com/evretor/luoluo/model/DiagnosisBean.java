/*
 * Maps a diagnosis response onto plain objects: a list of illnesses, each with an id, a name and a
 * list of symptoms. Each symptom also carries an isSelect flag that the sample JSON does not
 * contain; it defaults to false and is changed only through setSelect. Getters return the stored
 * list references directly, so changes made to a returned list show up in the bean.
 */
package com.evretor.luoluo.model;

import java.util.List;

public class DiagnosisBean {


    /**
     * Stays null when the response has no illnesslist field.
     */
    private List<IllnesslistBean> illnesslist;

    public List<IllnesslistBean> getIllnesslist() {
        return illnesslist;
    }

    public void setIllnesslist(List<IllnesslistBean> illnesslist) {
        this.illnesslist = illnesslist;
    }

    /**
     * Ids are kept as Strings, matching the quoted values in the sample.
     */
    public static class IllnesslistBean {
        /**
         * i_id : 80
         * illness_name : 皮肤过敏
         * symptom_list : [{"s_id":"123","symptom_name":"痒"},{"s_id":"3","symptom_name":"干燥"}]
         */

        private String i_id;
        private String illness_name;
        private List<SymptomListBean> symptom_list;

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

        public List<SymptomListBean> getSymptom_list() {
            return symptom_list;
        }

        public void setSymptom_list(List<SymptomListBean> symptom_list) {
            this.symptom_list = symptom_list;
        }

        /**
         * Symptom entry; apart from the JSON fields it holds isSelect, which is false until
         * setSelect(true) is called.
         */
        public static class SymptomListBean {
            /**
             * s_id : 123
             * symptom_name : 痒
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
