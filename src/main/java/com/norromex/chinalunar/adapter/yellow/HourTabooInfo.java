/*
 * Mutable bean pairing an int type with display text; the type is 0 and the text null until set.
 */
package com.norromex.chinalunar.adapter.yellow;

/**
 * 时辰吉凶的一项：itemName 为时柱加吉凶，itemType 为 1 时用深色字
 */
public class HourTabooInfo {

    /**
     * Any int is stored without a check, and the default of 0 means an unset entry is not the
     * dark-text case.
     */
    private int itemType;
    private String itemName;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
