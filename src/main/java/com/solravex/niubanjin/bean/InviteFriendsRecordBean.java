/*
 * Plain record of one invited friend. It has no setters, so its fields can only be filled by
 * reflection, as Gson does, and toString gives its JSON form.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

/**
 * One invited friend of /api/more/my_invitation (successList or failList).
 */
public class InviteFriendsRecordBean {
    private String mobile;
    private String time;
    private String content;
    private String reward;

    public String getMobile() {
        return mobile;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getReward() {
        return reward;
    }

    @Override
    public String toString() {
        // Builds a new Gson instance on each call and writes the four fields as one JSON object.
        return new Gson().toJson(this);
    }
}
