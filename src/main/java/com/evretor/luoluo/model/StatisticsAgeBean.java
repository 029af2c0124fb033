package com.evretor.luoluo.model;

import java.util.List;

/**
 * Tested people per age over a date range; the list goes to the chart page as JSON.
 */
public class StatisticsAgeBean {

    /**
     * Epoch milliseconds as a string.
     */
    private String start_time;
    private String end_time;
    private List<ListBean> list;

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One age's count; only Gson reads these fields.
     */
    public static class ListBean {

        /**
         * There are no getters. Gson reads and writes these by reflection, so renaming a field
         * changes the JSON the chart page gets.
         */
        private String age;
        private int num;
    }
}
