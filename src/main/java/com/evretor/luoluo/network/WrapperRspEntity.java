package com.evretor.luoluo.network;

/**
 * Envelope of the "Main" calls: the request carries cod, name, aut, mid, sig and prm (filled by
 * JavaBeanUtil.object2Entity); the answer carries success, msg and the payload pld.
 */
public class WrapperRspEntity<T> {

    private String cod;
    private String name;
    private String aut;
    private String mid;
    private String sig;
    /**
     * This is an Object, so Gson writes the parameters by their runtime class.
     */
    private Object prm;

    /**
     * A Boolean, not a boolean, so requests do not carry it: Gson leaves null fields out.
     */
    private Boolean success;
    private String msg;
    /**
     * This is null when the answer has no pld, so check isSuccess first.
     */
    private T pld;

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAut(String aut) {
        this.aut = aut;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setPrm(Object prm) {
        this.prm = prm;
    }

    public boolean isSuccess() {
        // A missing or null success reads as false.
        return Boolean.TRUE.equals(success);
    }

    public String getMsg() {
        return msg;
    }

    public T getPld() {
        return pld;
    }
}
