package com.norromex.platform.companent.picker.wheel;

/**
 * Lets an item supply its own text for display in the picker.
 */
public interface IPickerViewData {
    /**
     * @return The name of the item to be displayed in view
     */
    String getPickerViewText();
}
