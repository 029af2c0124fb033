/*
 * Collects the details of a new inquiry record through setters only; height and weight are ints,
 * so an unset one stays 0, while the unset String fields stay null.
 */
package com.evretor.luoluo.model;

/**
 * Request body for a new inquiry record.
 */
public class InquiryModel {

    private String baby_name;
    /**
     * yyyy-MM-dd.
     */
    private String birthday;
    private String sex;
    /**
     * Centimetres.
     */
    private int height;
    /**
     * Grams.
     */
    private int weight;
    private String phone_num;

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }

    /**
     * No format check is made here; the caller must build the yyyy-MM-dd form itself.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }
}
