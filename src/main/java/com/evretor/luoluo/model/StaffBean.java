/*
 * Maps the staff list answer onto read-only fields: nothing here assigns a value, so each field
 * stays null unless it is filled from outside.
 */
package com.evretor.luoluo.model;

import java.util.List;

/**
 * Staff list response; field names match the JSON keys.
 */
public class StaffBean {

    private List<ConsumerlistBean> consumerlist;

    public List<ConsumerlistBean> getConsumerlist() {
        return consumerlist;
    }

    /**
     * One staff member; state "1" is enabled, "0" disabled.
     */
    public static class ConsumerlistBean {

        private String id;
        private String head;
        private String nickname;
        private String phone_num;
        /**
         * Kept as the raw string, so checks must compare with "1" and "0" as text, not as a
         * number.
         */
        private String state;

        public String getId() {
            return id;
        }

        public String getHead() {
            return head;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public String getState() {
            return state;
        }
    }
}
