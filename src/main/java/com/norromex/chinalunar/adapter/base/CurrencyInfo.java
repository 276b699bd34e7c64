/*
 * Serializable value object describing one menu entry: a display name, an icon resource id, a type
 * code and a free-form parameter string.
 */
package com.norromex.chinalunar.adapter.base;

import java.io.Serializable;

public class CurrencyInfo implements Serializable {

    private String itemName;
    /**
     * Drawable resource id; CurrencyAdapter passes it to setImageResource, so it has to reference
     * an image resource.
     */
    private int resIconId;
    private int itemType;
    private String param;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getResIconId() {
        return resIconId;
    }

    public void setResIconId(int resIconId) {
        this.resIconId = resIconId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
