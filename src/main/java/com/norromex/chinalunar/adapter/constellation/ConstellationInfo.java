/*
 * Plain bean describing one constellation: an id, names, date strings, a star count and several
 * drawable resource ids used on different screens. The adapters in this package only read it.
 * ConstellationAdapter uses the name, date, astroBigResIcon and star count, and
 * ChooseConstellationAdapter uses themeResIcon, cnNameResIcon and the date. Being Serializable
 * lets the whole object be written out by Java serialization, and every field is a primitive or a
 * String.
 */
package com.norromex.chinalunar.adapter.constellation;

import java.io.Serializable;

public class ConstellationInfo implements Serializable {
    private int astroid;
    private String astroname;
    private String date;
    /**
     * The icon fields hold int drawable resource ids, which the adapters pass straight to
     * setImageResource. Each is 0 until set.
     */
    private int astroResIcon;
    private int astroBigResIcon;
    private int themeResIcon;
    /**
     * A whole-number rating; the list adapters convert it to a float for the Star view.
     */
    private int star;
    private String starPyName;
    private String starEnName;
    private String cnDate;
    private int cnNameResIcon;
    private boolean currStarState = false;
    private int menuBgResIcon;

    public int getAstroid() {
        return astroid;
    }

    public void setAstroid(int astroid) {
        this.astroid = astroid;
    }

    public String getAstroname() {
        return astroname;
    }

    public void setAstroname(String astroname) {
        this.astroname = astroname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getAstroResIcon() {
        return astroResIcon;
    }

    public void setAstroResIcon(int astroResIcon) {
        this.astroResIcon = astroResIcon;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getStarPyName() {
        return starPyName;
    }

    public void setStarPyName(String starPyName) {
        this.starPyName = starPyName;
    }

    public String getStarEnName() {
        return starEnName;
    }

    public void setStarEnName(String starEnName) {
        this.starEnName = starEnName;
    }

    public String getCnDate() {
        return cnDate;
    }

    public void setCnDate(String cnDate) {
        this.cnDate = cnDate;
    }

    public int getAstroBigResIcon() {
        return astroBigResIcon;
    }

    public void setAstroBigResIcon(int astroBigResIcon) {
        this.astroBigResIcon = astroBigResIcon;
    }

    public int getThemeResIcon() {
        return themeResIcon;
    }

    public void setThemeResIcon(int themeResIcon) {
        this.themeResIcon = themeResIcon;
    }

    public int getCnNameResIcon() {
        return cnNameResIcon;
    }

    public void setCnNameResIcon(int cnNameResIcon) {
        this.cnNameResIcon = cnNameResIcon;
    }

    public boolean isCurrStarState() {
        return currStarState;
    }

    public void setCurrStarState(boolean currStarState) {
        this.currStarState = currStarState;
    }

    public int getMenuBgResIcon() {
        return menuBgResIcon;
    }

    public void setMenuBgResIcon(int menuBgResIcon) {
        this.menuBgResIcon = menuBgResIcon;
    }
}
