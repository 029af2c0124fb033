package com.evretor.luoluo.network;

public class URL {

    public static final String SERVER = "https://www.backend.example/";

    public static String getSERVER() {
        return System.getProperty("luoluo.server", SERVER);
    }

    /**
     * Plain http is used here, unlike the https SERVER above.
     */
    public static final String FIRESERVER= "http://api.bq04.com/apps/";

    public static String getFIRESERVER() {
        return System.getProperty("luoluo.fireserver", FIRESERVER);
    }
}
