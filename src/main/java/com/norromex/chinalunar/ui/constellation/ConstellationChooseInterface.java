/*
 * Callback through which a constellation picker reports the chosen ConstellationInfo.
 */
package com.norromex.chinalunar.ui.constellation;

import com.norromex.chinalunar.adapter.constellation.ConstellationInfo;

public interface ConstellationChooseInterface {
    abstract void operChooseItem(ConstellationInfo constellation);
}
