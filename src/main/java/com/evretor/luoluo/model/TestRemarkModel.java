package com.evretor.luoluo.model;

/**
 * Request body for feedback on a test result.
 */
public class TestRemarkModel {

    /**
     * Gson skips null fields, so an unset field is not sent.
     */
    private String test_id;
    private String remark;

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
