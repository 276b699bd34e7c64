/*
 * Mutable bean with everything one share card needs: a style number, an image URL, date parts, the
 * quote text and its author, all set through setters.
 */
package com.norromex.chinalunar.adapter.motto;

/**
 * 分享卡片：type 为 1、2、3 三种样式
 */
public class ShareDailyMottoModel {

    /**
     * Any int is stored; nothing here limits it to the three styles, and it reads 0 until set.
     */
    private int type;
    private String imgUrl;
    /**
     * Month, year and day are separate strings, so this class does no date parsing or formatting
     * and never checks that they agree.
     */
    private String enMonth;
    private String year;
    private String day;
    private String content;
    private String author;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getEnMonth() {
        return enMonth;
    }

    public void setEnMonth(String enMonth) {
        this.enMonth = enMonth;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
