/*
 * Exposes a computed care plan read-only: every field is a String, dates and measures included,
 * and nothing here assigns one, so each stays null unless filled from outside.
 */
package com.evretor.luoluo.model;

/**
 * Care plan computed from an inquiry; field names match the JSON keys, bitrhday included.
 */
public class TestResultBean {

    private String test_id;
    private String baby_name;
    private String age;
    private String sex;
    /**
     * Epoch milliseconds as a string.
     */
    private String bitrhday;
    /**
     * height and weight come back as strings, unlike the ints InquiryModel sends, so a caller
     * doing arithmetic must parse them first.
     */
    private String height;
    private String weight;
    private String acupoint_advise;
    private String spa_advise;
    private String diet_advise;

    public String getTest_id() {
        return test_id;
    }

    public String getBaby_name() {
        return baby_name;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getBitrhday() {
        return bitrhday;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getAcupoint_advise() {
        return acupoint_advise;
    }

    public String getSpa_advise() {
        return spa_advise;
    }

    public String getDiet_advise() {
        return diet_advise;
    }
}
