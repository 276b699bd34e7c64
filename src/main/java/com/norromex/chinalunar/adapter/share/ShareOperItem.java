/*
 * Serializable data for one share operation row: display name, icon resource, operation type and
 * icon background resource. ShareOperAdapter reads it for display and hands the same object back
 * to the click callback, so the receiver can branch on operType.
 */
package com.norromex.chinalunar.adapter.share;

import java.io.Serializable;

public class ShareOperItem implements Serializable {
    private String itemName;
    private int resIcon;
    private int operType;
    private int bgResColor;

    public ShareOperItem() {
    }

    /**
     * The third argument is stored as the icon drawable resource id, and bgResColor keeps its
     * default 0.
     */
    public ShareOperItem(int operType,String name, int iconUrl) {
        this.itemName = name;
        this.resIcon = iconUrl;
        this.operType = operType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public int getBgResColor() {
        return bgResColor;
    }

    public void setBgResColor(int bgResColor) {
        this.bgResColor = bgResColor;
    }
}
