/*
 * Callback that receives the index of a chosen menu item.
 */
package com.norromex.platform.companent.video.customjzvd;

/**
 * 菜单项操作回调接口
 */
public interface OperMenuInterface {
    void operItem(int index);
}
