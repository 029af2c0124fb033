package com.evretor.luoluo.model;

/**
 * Answer to a new inquiry record: the record's id.
 */
public class InquiryBean {

    /**
     * This is null when the answer lacks id.
     */
    private String id;

    public String getId() {
        return id;
    }
}
