/*
 * Holds one notification entry's title, date and text as public strings, with a toString that
 * quotes each field.
 */
package com.solravex.niubanjin.entity;

/**
 * 通知的item项
 *
 */
public class Item {

    /** 标题 */
    public String title;

    /** 日期 */
    public String date;

    /** 内容 */
    public String text;

    @Override
    public String toString() {
        return "Item{" +
                "title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
