/*
 * Callback contract handing one ShareOperItem to its implementer.
 */
package com.norromex.chinalunar.adapter.common;

import com.norromex.chinalunar.adapter.share.ShareOperItem;

public interface MenuShareOperInterface {
    void operItem(ShareOperItem item);
}
