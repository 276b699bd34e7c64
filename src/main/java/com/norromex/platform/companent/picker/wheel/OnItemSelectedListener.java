package com.norromex.platform.companent.picker.wheel;

/**
 * Receives the index of the chosen item.
 */
public interface OnItemSelectedListener {
    /**
     * On item select
     *
     * @param index the item index
     */
    void onItemSelected(int index);
}
