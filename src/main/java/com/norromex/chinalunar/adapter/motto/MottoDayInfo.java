/*
 * Holds one page's date as a string; neither the constructor nor the setter checks it against the
 * yyyy-MM-dd pattern.
 */
package com.norromex.chinalunar.adapter.motto;

/**
 * 一页名言的日期，yyyy-MM-dd
 */
public class MottoDayInfo {

    private String mottoDate;

    public MottoDayInfo(String mottoDate) {
        this.mottoDate = mottoDate;
    }

    public String getMottoDate() {
        return mottoDate;
    }

    public void setMottoDate(String mottoDate) {
        this.mottoDate = mottoDate;
    }
}
