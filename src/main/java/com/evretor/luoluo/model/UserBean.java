package com.evretor.luoluo.model;

/**
 * The signed-in user's profile; read from and sent back to the server, so field names match the
 * JSON keys.
 */
public class UserBean {

    /**
     * The setters exist because the edited profile is sent back. Gson does not send fields left
     * null.
     */
    private String head;
    private String nickname;
    /**
     * "0" is female, other values male.
     */
    private String sex;
    /**
     * Epoch milliseconds as a string.
     */
    private String birthday;
    private String native_place;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Write "0" for female. Any other value, null included, reads as male.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }
}
