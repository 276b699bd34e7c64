/*
 * Serializable data for one two-hour period of the almanac, filled through setters and read by
 * AlmanacTimeAvoidAdapter when it binds a row. Besides the almanac texts, it carries two display
 * flags: lastItem, which hides the row's connector line, and currTimeState, which highlights the
 * period name. Being Serializable, a list of these can travel in a Bundle or Intent extra.
 */
package com.norromex.chinalunar.adapter.yellow;

import java.io.Serializable;

/**
 *
 * 今日黄历-时辰信息
 *
 */
public class AlmanacHourlyModel implements Serializable {
    /**
     * 老黄历时辰吉凶
     */
    private String jixiong;
    /**
     * 老黄历时辰地支
     */
    private String shizhu;
    /**
     * 老黄历生肖
     */
    private String zhengchong;
    /**
     * 老黄历时辰宜
     */
    private String shiyi;
    /**
     * 老黄历时辰忌
     */
    private String shiji;
    /**
     * 老黄历时辰吉神
     */
    private String jishen;
    /**
     * 老黄历时辰凶煞
     */
    private String xiongsha;
    /**
     * 老黄历时辰彩戏
     */
    private String caixi;
    /**
     * 老黄历时辰冲煞
     */
    private String chongsha;
    /**
     * 时辰时间提示
     */
    private String timeTip;
    /**
     * 时辰名称
     */
    private String itemName;

    /*
       星神
     */
    private String xingshen;
    /**
     * 是否是最后一个item
     */
    private boolean lastItem;
    /**
     * 当前时辰
     */
    private boolean currTimeState;
    /**
     * 时辰索引
     */
    private int index;


    /**
     * The adapter compares this with "吉" exactly; that value gets a red badge, and any other
     * value, null included, gets a black one.
     */
    public String getJixiong() {
        return jixiong;
    }

    public void setJixiong(String jixiong) {
        this.jixiong = jixiong;
    }


    public String getShizhu() {
        return shizhu;
    }

    public void setShizhu(String shizhu) {
        this.shizhu = shizhu;
    }

    public String getZhengchong() {
        return zhengchong;
    }

    public void setZhengchong(String zhengchong) {
        this.zhengchong = zhengchong;
    }

    public String getShiyi() {
        return shiyi;
    }

    public void setShiyi(String shiyi) {
        this.shiyi = shiyi;
    }

    /**
     * A null or empty value is shown by the adapter as "-".
     */
    public String getShiji() {
        return shiji;
    }

    public void setShiji(String shiji) {
        this.shiji = shiji;
    }

    public String getJishen() {
        return jishen;
    }

    public void setJishen(String jishen) {
        this.jishen = jishen;
    }

    public String getXiongsha() {
        return xiongsha;
    }

    public void setXiongsha(String xiongsha) {
        this.xiongsha = xiongsha;
    }

    /**
     * The adapter passes this value through StringUtil.replaceEmptyStr and then appends xingshen
     * after the "星神：" label.
     */
    public String getCaixi() {
        return caixi;
    }

    public void setCaixi(String caixi) {
        this.caixi = caixi;
    }

    /**
     * The adapter joins this and xiongsha with one space; it applies no null check, unlike shiji.
     */
    public String getChongsha() {
        return chongsha;
    }

    public void setChongsha(String chongsha) {
        this.chongsha = chongsha;
    }

    public String getTimeTip() {
        return timeTip;
    }

    public void setTimeTip(String timeTip) {
        this.timeTip = timeTip;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getXingshen() {
        return xingshen;
    }

    public void setXingshen(String xingshen) {
        this.xingshen = xingshen;
    }

    /**
     * True only for the final period, so the vertical connector line stops there.
     */
    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * When true, the period name gets the current-time background and white text instead of the
     * grey-outlined white style.
     */
    public boolean isCurrTimeState() {
        return currTimeState;
    }

    public void setCurrTimeState(boolean currTimeState) {
        this.currTimeState = currTimeState;
    }
}
