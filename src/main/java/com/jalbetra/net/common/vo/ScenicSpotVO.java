/*
 * One scenic entry parsed by Gson from search results. It is Serializable so a screen can keep the
 * selected entry in its saved-state bundle.
 */
package com.jalbetra.net.common.vo;

import com.jalbetra.net.common.dto.OpenTypeEnum;

import java.io.Serializable;

public class ScenicSpotVO implements Serializable {

    private String url;
    /**
     * A path; HomeScenicAdapter puts the mapvr_image_url_prefix config value in front of it when
     * loading the image.
     */
    private String poster;
    private String title;
    private String tags;
    private boolean vip;
    /**
     * GOOGLE makes openScenic build the address from latitude, longitude and panoId; any other
     * value, or null, uses url.
     */
    private OpenTypeEnum openType;
    private double latitude;
    private double longitude;
    private String panoId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isVip() {
        return vip;
    }

    public OpenTypeEnum getOpenType() {
        return openType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPanoId() {
        return panoId;
    }
}
