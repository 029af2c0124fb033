package com.evretor.luoluo.model;

/**
 * One consultation question; field names match the JSON keys.
 */
public class QuestionDetailBean {

    private String content;
    /**
     * Epoch milliseconds as a string.
     */
    private String add_time;
    /**
     * A JSON array of image URLs, held as a string.
     */
    private String imgs;

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    /**
     * This is raw JSON text that must be parsed again for the URL list. Expect null when it is
     * absent.
     */
    public String getImgs() {
        return imgs;
    }
}
