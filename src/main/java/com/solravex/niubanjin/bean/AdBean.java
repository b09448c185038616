/*
 * Holder for one ad entry's image index, title, image URL and ref URL, built empty or with all
 * four values at once.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

public class AdBean {
    private int imageIndex;
    private String title;
    private String imageUrl;
    private String refUrl;

    public AdBean() {
    }

    public AdBean(int imageIndex, String title, String imageUrl, String refUrl) {
        this.imageIndex = imageIndex;
        this.title = title;
        this.imageUrl = imageUrl;
        this.refUrl = refUrl;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Builds a new Gson on every call and serializes the instance fields by reflection into a
        // JSON object; by default Gson leaves out null fields such as an unset title, but always
        // writes imageIndex, which defaults to 0.
        return new Gson().toJson(this);
    }

}
