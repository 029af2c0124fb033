package com.evretor.luoluo.model;

/**
 * An uploaded image's key with the index of its pick, so a batch can be put back in pick order.
 */
public class ImgBean implements Comparable<ImgBean> {

    private String url;
    private int index;

    public ImgBean(String url, int index) {
        this.url = url;
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int compareTo(ImgBean o) {
        // Integer.compare avoids the overflow of subtraction. Picks with indexes 2, 0, 1 sort to
        // 0, 1, 2, and equal indexes tie.
        return Integer.compare(index, o.index);
    }
}
