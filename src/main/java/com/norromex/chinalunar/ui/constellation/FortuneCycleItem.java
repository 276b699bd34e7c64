/*
 * Immutable pair of a sign name and a cycle name, fixed by the constructor and only read
 * afterwards; nulls are kept as given.
 */
package com.norromex.chinalunar.ui.constellation;

/**
 * 运势周期的一页：星座名与周期名
 */
public class FortuneCycleItem {

    private final String starName;
    private final String itemName;

    public FortuneCycleItem(String starName, String itemName) {
        this.starName = starName;
        this.itemName = itemName;
    }

    public String getStarName() {
        return starName;
    }

    public String getItemName() {
        return itemName;
    }
}
