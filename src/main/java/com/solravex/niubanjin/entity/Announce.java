package com.solravex.niubanjin.entity;

/**
 * One notice of /api/more/notice, shown in the wallet tab's ticker.
 */
public class Announce {
    public String title;
    public String url;
    public String content;
}
