package com.evretor.luoluo.model;

/**
 * Latest published build, as the version check answers it.
 */
public class FireBean {

    /**
     * Build number, compared with the app's version code.
     */
    private String version;
    /**
     * Version name shown to the user.
     */
    private String versionShort;
    /**
     * Link to the newer build.
     */
    private String install_url;

    /**
     * This is a String, so parse it to an integer before comparing it with the version code.
     */
    public String getVersion() {
        return version;
    }

    public String getVersionShort() {
        return versionShort;
    }

    public String getInstall_url() {
        return install_url;
    }
}
