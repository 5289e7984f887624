package com.pelvevia.sz.data.model;

/**
 * One template of the index (temp/temp.json, or the one fetched at start): its title, its cover
 * in the assets' temp folder, whether it is for VIPs, and its zip, named by its md5, at url.
 */
public class TempInfo {
    private String title;
    private String cover;
    private boolean vip;
    private String md5;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public boolean isVip() {
        return vip;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }
}
