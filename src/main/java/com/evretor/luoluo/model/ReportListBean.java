package com.evretor.luoluo.model;

import java.io.Serializable;
import java.util.List;

/**
 * A baby's test reports; field names match the JSON keys.
 */
public class ReportListBean {

    /**
     * This is null when the key is missing. Only the rows are Serializable, not this outer bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One report; Serializable because it travels in a Bundle.
     */
    public static class ListBean implements Serializable {

        /**
         * Epoch milliseconds as a string.
         */
        private String test_time;
        private String acupoint;
        private String diet;
        private String spa;

        /**
         * This is a String, so parse it as a long before formatting it as a date.
         */
        public String getTest_time() {
            return test_time;
        }

        public String getAcupoint() {
            return acupoint;
        }

        public String getDiet() {
            return diet;
        }

        public String getSpa() {
            return spa;
        }
    }
}
