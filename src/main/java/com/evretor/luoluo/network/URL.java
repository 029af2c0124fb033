/*
 * Holds the two base URLs; each getter re-reads a system property (luoluo.server or
 * luoluo.fireserver) on every call and falls back to the constant.
 */
package com.evretor.luoluo.network;

public class URL {

    public static final String SERVER = "https://www.backend.example/";

    public static String getSERVER() {
        return System.getProperty("luoluo.server", SERVER);
    }

    public static final String FIRESERVER= "https://api.bq04.com/apps/";

    public static String getFIRESERVER() {
        return System.getProperty("luoluo.fireserver", FIRESERVER);
    }
}
