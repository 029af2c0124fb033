/*
 * Holds registration form fields as Strings, including the phone numbers, SMS code and license
 * value. Keeping them as text preserves leading zeros and the exact format typed. No field is
 * checked or normalized here, so any format rules must be applied before the values are set.
 */
package com.evretor.luoluo.model;

public class RegisterModel {

    /**
     * phone_num : 10000000000
     * sms_code : 5698
     * merchant_name : 示例商户
     * location : 上海市口
     * business_license : 1.1
     * contacts : 示例联系人
     * contacts_num : 10000000000
     */

    private String phone_num;
    /**
     * A String, so a code with leading zeros keeps its exact digits.
     */
    private String sms_code;
    private String merchant_name;
    private String location;
    /**
     * Kept as a String even though the sample value looks numeric, so "1.1" is not parsed into a
     * number.
     */
    private String business_license;
    private String contacts;
    /**
     * Contact phone number, separate from phone_num; it can hold the same or a different number.
     */
    private String contacts_num;

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContacts_num() {
        return contacts_num;
    }

    public void setContacts_num(String contacts_num) {
        this.contacts_num = contacts_num;
    }
}
