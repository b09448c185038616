package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One message of the news centre; read is 1 once read, delete marks it for deletion in select mode.
 * toString() is the Gson JSON, so a list's toString() is the cached JSON array.
 */
public class NewsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mid;
    private String title;
    private String date;
    private String content;
    private int read;
    private boolean delete;

    public String getMid() {
        return mid;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
