/*
 * Mutable bean filled field by field through setters; the three strings stay null and the icon
 * stays 0 until set.
 */
package com.norromex.chinalunar.adapter.constellation;

/**
 * 运势的一段文字：名称、内容与图标
 */
public class StarTxtInfo {

    private String key;
    private String itemName;
    private String itemContent;
    /**
     * Holds an int Android resource id; its default of 0 is the value Android treats as no
     * resource, so an unset icon refers to nothing.
     */
    private int resIcon;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }
}
