/*
 * Mutable bean for one fortune index item whose value is text rather than the int star count of
 * StarFortuneInfo; every field stays null until set.
 */
package com.norromex.chinalunar.adapter.constellation;

/**
 * 运势的一项：名称与取值
 */
public class StarIndexInfo {

    private String key;
    private String itemName;
    private String itemVal;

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

    public String getItemVal() {
        return itemVal;
    }

    /**
     * The value is stored as a plain string, so numbers and words alike pass through with no
     * parsing or validation.
     */
    public void setItemVal(String itemVal) {
        this.itemVal = itemVal;
    }
}
