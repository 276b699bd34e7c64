/*
 * Mutable bean for one grid menu cell with an int code, a label, an icon resource id and two extra
 * strings; the code ranges are not checked here, so any int is stored.
 */
package com.norromex.chinalunar.adapter.life;

/**
 * 九宫格菜单项：code 小于 1000 为生活指数，其余为工具
 */
public class MenuJggModel {

    private int code;
    private String menuName;
    /**
     * Int Android resource id that stays 0 until set, which Android treats as no resource.
     */
    private int menuIcon;
    private String desc;
    /**
     * Extra text stored as given and null until set.
     */
    private String param;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
