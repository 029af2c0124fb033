package com.evretor.luoluo.model;

/**
 * Upload settings: the upload token and the domain that serves uploaded keys.
 */
public class QiniuBean {

    private String token;
    /**
     * Gson fills this from the key domin, so the spelling must stay.
     */
    private String domin;

    public String getToken() {
        return token;
    }

    public String getDomin() {
        return domin;
    }
}
