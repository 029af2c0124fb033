/*
 * Holds request parameters as write-only fields: nothing here reads them back, so they leave only
 * through whatever serializes the object. LoginActivity, for example, sets just phone_num for the
 * SMS code request, and phone_num plus sms_code for login.
 */
package com.evretor.luoluo.model;

/**
 * Request body shared by most actions; each caller sets only the keys its action reads.
 */
public class BeanModel {

    private String id;
    private String q_id;
    private String baby_id;
    private String phone_num;
    private String sms_code;
    private String nickname;
    private String state;
    private String content;
    private String contact;
    private String imgs;
    private String field_id;
    private String type_id;
    /**
     * keyword and key_word are distinct keys; setting one leaves the other null, so a caller must
     * use the one its action expects.
     */
    private String keyword;
    private String key_word;
    /**
     * index and count are ints, so unlike the String keys they are never null: a caller that does
     * not set them still holds 0.
     */
    private int index;
    private int count;
    private String date_range;
    private String start_time;
    private String end_time;

    public void setId(String id) {
        this.id = id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public void setBaby_id(String baby_id) {
        this.baby_id = baby_id;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate_range(String date_range) {
        this.date_range = date_range;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
