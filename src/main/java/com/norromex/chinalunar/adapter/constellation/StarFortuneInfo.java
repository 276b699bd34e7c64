/*
 * Mutable bean for one fortune item, filled through setters; the strings are null and the star
 * count is 0 until each is set.
 */
package com.norromex.chinalunar.adapter.constellation;

/**
 * 运势的一项：名称与星级
 */
public class StarFortuneInfo {

    private String key;
    private String itemName;
    private int starNumber;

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

    public int getStarNumber() {
        return starNumber;
    }

    /**
     * Any int is stored as given with no range check, so a negative or very large count passes
     * through unchanged.
     */
    public void setStarNumber(int starNumber) {
        this.starNumber = starNumber;
    }
}
