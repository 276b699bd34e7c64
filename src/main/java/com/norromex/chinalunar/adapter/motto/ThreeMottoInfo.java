/*
 * Serializable bean for one page of the three-motto pager, holding only strings: date parts
 * already formatted for display, the motto text with its author and book, and a theme image URL.
 */
package com.norromex.chinalunar.adapter.motto;

import java.io.Serializable;

public class ThreeMottoInfo implements Serializable {

    private String dateStr;
    /**
     * Kept as text, and ThreeMottoViewHolder sets it directly in a custom numeric font.
     */
    private String dateNumber;
    /**
     * Stored without a trailing period, which ThreeMottoViewHolder adds when it shows the month.
     */
    private String enMonth;
    private String enWeek;
    private String mottoRemark;
    private String mottoAuthor;
    private String mottoBook;

    /**
     * Loaded by Glide in ThreeMottoViewHolder. No constructor sets it, so it and every other field
     * stay null until a setter runs.
     */
    private String themeImgUrl;

    public String getThemeImgUrl() {
        return themeImgUrl;
    }

    public void setThemeImgUrl(String themeImgUrl) {
        this.themeImgUrl = themeImgUrl;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDateNumber() {
        return dateNumber;
    }

    public void setDateNumber(String dateNumber) {
        this.dateNumber = dateNumber;
    }

    public String getEnMonth() {
        return enMonth;
    }

    public void setEnMonth(String enMonth) {
        this.enMonth = enMonth;
    }

    public String getEnWeek() {
        return enWeek;
    }

    public void setEnWeek(String enWeek) {
        this.enWeek = enWeek;
    }

    public String getMottoRemark() {
        return mottoRemark;
    }

    public void setMottoRemark(String mottoRemark) {
        this.mottoRemark = mottoRemark;
    }

    public String getMottoAuthor() {
        return mottoAuthor;
    }

    public void setMottoAuthor(String mottoAuthor) {
        this.mottoAuthor = mottoAuthor;
    }

    public String getMottoBook() {
        return mottoBook;
    }

    public void setMottoBook(String mottoBook) {
        this.mottoBook = mottoBook;
    }
}
