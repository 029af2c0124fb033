/*
 * Holds the login response fields identity, merchant_name and aut, all kept as Strings, so
 * identity values must be compared as text.
 */
package com.evretor.luoluo.model;

public class LoginBean {

    /**
     * identity : 3
     * merchant_name : 示例商户
     * aut : <token>
     */

    private String identity;
    private String merchant_name;
    /**
     * Holds the aut value from the response as returned, without processing.
     */
    private String aut;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getAut() {
        return aut;
    }

    public void setAut(String aut) {
        this.aut = aut;
    }
}
