/*
 * Callback receiving the index of the item a LoopView reports as selected.
 */
package com.norromex.platform.companent.picker.loopview;

public interface OnItemSelectedListener {
	void onItemSelected(int index);
}
