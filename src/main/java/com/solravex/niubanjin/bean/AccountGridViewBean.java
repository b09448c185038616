/*
 * Plain holder of an int id, an int logo, an int mark and a text label, set through the
 * constructor or through setters.
 */
package com.solravex.niubanjin.bean;

public class AccountGridViewBean {
    private int id;
    private int logo;
    /**
     * Starts at -1 only when the no-argument constructor is used; the four-argument constructor
     * overwrites it with whatever mark is passed.
     */
    private int mark = -1;
    private String text;

    public AccountGridViewBean() {
    }

    public AccountGridViewBean(int id, int logo, int mark, String text) {
        this.id = id;
        this.logo = logo;
        this.mark = mark;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getLogo() {
        return logo;
    }

    public int getMark() {
        return mark;
    }

    public String getText() {
        return text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setText(String text) {
        this.text = text;
    }
}
