package com.fendatix.daole.bean;

/**
 * The update check's answer: whether this app version should update, and the apk's address.
 */
public class AppInfoBean {
    private boolean isupdate;
    private String url;

    public boolean isupdate() {
        return isupdate;
    }

    public String getUrl() {
        return url;
    }
}
