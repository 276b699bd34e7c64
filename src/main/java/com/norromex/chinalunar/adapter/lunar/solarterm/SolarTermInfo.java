/*
 * Serializable model of one solar term as the solar term list shows it: name, video URL, icon,
 * intro text and a theme color.
 */
package com.norromex.chinalunar.adapter.lunar.solarterm;

import java.io.Serializable;

public class SolarTermInfo implements Serializable {

    private String termName;
    private String videoUrl;
    /**
     * Drawable resource id; the list adapter passes it to setImageResource.
     */
    private int iconResId;
    /**
     * Starts false for both constructors.
     */
    private boolean state = false;
    /**
     * Color resource id rather than a color value, since the adapter resolves it with
     * ContextCompat.getColor. Neither constructor sets it, so it must be set before the item is
     * bound.
     */
    private int themeColor;
    private String intro;

    public SolarTermInfo(){}

    public SolarTermInfo(String termName, String videoUrl, int iconResId) {
        this.termName = termName;
        this.videoUrl = videoUrl;
        this.iconResId = iconResId;
    }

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

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
