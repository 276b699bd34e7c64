/*
 * Mutable bean for one life index entry with an int code, text fields for day, desc, status, level
 * and two names, and an int drawable resource id.
 */
package com.norromex.chinalunar.manager.model;

/**
 * 墨迹生活指数
 */
public class MoJiLifeIndex {

    /**
     * Any int is stored, and it reads 0 until set.
     */
    private int code;
    private String day;
    private String desc;
    private String status;
    /**
     * Level is text, so ordering by it needs parsing.
     */
    private String level;
    private String name;
    /**
     * Separate from name and set independently; neither falls back to the other.
     */
    private String menuName;
    /**
     * Android drawable resource id that stays 0 until set, which Android treats as no resource.
     */
    private int resDrawable;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getResDrawable() {
        return resDrawable;
    }

    public void setResDrawable(int resDrawable) {
        this.resDrawable = resDrawable;
    }
}
