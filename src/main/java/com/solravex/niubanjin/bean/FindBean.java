/*
 * Holder for one content entry: a context URL, create and modify times, a picture URL with width
 * and height, share text, image and URL fields, a sort key, a tag URL and a title. Every field is
 * a string passed through its getter and setter unchanged. Unlike many sibling beans it does not
 * implement Serializable, so it cannot go through Java object serialization as it stands; toString
 * prints it as JSON through Gson.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

public class FindBean {
    private String contextUrl;
    private String createDateStr;
    private String gmtCreate;
    private String gmtModify;
    /**
     * Width and height are strings, so sizing a view from them needs parsing, and a null or
     * non-numeric value fails in the caller.
     */
    private String height;
    private String id;
    private String picUrl;
    private String share;
    /**
     * The share fields are independent strings; nothing here checks that they are set together.
     */
    private String shareContent;
    private String shareImgUrl;
    private String shareTitle;
    private String shareUrl;
    /**
     * A string sort key compares lexically, so "10" sorts before "9" unless the caller parses it.
     */
    private String sort;
    private String tagUrl;
    private String title;
    private String width;

    public String getContextUrl() {
        return contextUrl;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShare() {
        return share;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSort() {
        return sort;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWidth() {
        return width;
    }

    public void setContextUrl(String contextUrl) {
        this.contextUrl = contextUrl;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Builds a new Gson per call and prints only the non-null fields, so an empty bean prints
        // as {}.
        return new Gson().toJson(this);
    }
}
