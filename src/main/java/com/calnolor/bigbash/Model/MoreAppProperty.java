/*
 * Holds one other-app entry as four strings. Getters expose the name, icon and link, while appid
 * stays readable only inside this package.
 */
package com.calnolor.bigbash.Model;

/**
 * One entry of the other-apps list.
 */
public class MoreAppProperty {

    String appid;
    String appname;
    String appicon;
    String appUrl;

    public MoreAppProperty(String appid, String appname, String appicon, String appUrl) {
        this.appid = appid;
        this.appname = appname;
        this.appicon = appicon;
        this.appUrl = appUrl;
    }

    public String getAppname() {
        return appname;
    }

    public String getAppicon() {
        return appicon;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
