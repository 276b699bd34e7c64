/*
 * Mutable bean with a title and a content string, both null until set and stored without any
 * check.
 */
package com.norromex.chinalunar.manager.model;

/**
 * 历史上的今天的一条
 */
public class HistoryYearTodayItem {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
