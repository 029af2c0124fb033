package com.evretor.luoluo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Baby record list response; field names match the JSON keys.
 */
public class BabyInfoBean {

    private List<ListBean> list;

    /**
     * This is null when the key is missing.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * One baby record; Serializable because it travels in Intents and Bundles.
     */
    public static class ListBean implements Serializable {

        /**
         * No serialVersionUID is declared, so Java derives one from the class shape. Changing
         * fields changes the serialized form.
         */
        private String id;
        private String baby_name;
        /**
         * "1" is male, anything else female.
         */
        private String sex;
        private String age;
        /**
         * Epoch milliseconds as a string.
         */
        private String birthday;
        /**
         * Centimetres.
         */
        private int height;
        /**
         * Grams as a string.
         */
        private String weight;
        private String phone_num;
        private String test_count;

        public String getId() {
            return id;
        }

        public String getBaby_name() {
            return baby_name;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public String getTest_count() {
            return test_count;
        }
    }
}
