/*
 * Serializable data for one solar term in the zodiac term list: name, video link, icon and banner
 * drawable ids, intro and character text, a theme color resource id, a sequence number and a
 * playing flag. ZodiacTermAdapter reads the display fields when it binds a row. Its click handler
 * rewrites state so that only the tapped term is marked as playing.
 */
package com.norromex.chinalunar.adapter.zodiac;

import java.io.Serializable;

/**
 * 节气类
 */
public class ZodiacTermInfo implements Serializable {
    //节气名称
    private String termName;
    //视频链接
    private String videoUrl;
    //图标
    private int iconResId;
    //横幅图片资源
    private int bannerResId;
    //介绍
    private String intro;
    //特点
    private String character;
    //主题颜色
    private int themeColor;
    //序号
    private int id;
    private int jggResId;
    //是否播放
    private boolean state = false;

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    /**
     * The adapter reads this both to show the indicator and to ignore taps on the term that is
     * already playing.
     */
    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * The value is passed to ContextCompat.getColor, so it must be a color resource id, not a raw
     * ARGB value.
     */
    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public int getBannerResId() {
        return bannerResId;
    }

    public void setBannerResId(int bannerResId) {
        this.bannerResId = bannerResId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJggResId() {
        return jggResId;
    }

    public void setJggResId(int jggResId) {
        this.jggResId = jggResId;
    }
}
