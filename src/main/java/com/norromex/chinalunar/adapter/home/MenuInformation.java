/*
 * Mutable bean pairing a label with an int type; the label is null and the type 0 until their
 * setters run.
 */
package com.norromex.chinalunar.adapter.home;

/**
 * 资讯分类标签
 */
public class MenuInformation {

    private String itemName;
    private int itemType;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Any int is accepted, and no fixed set of type values is enforced here.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
