/*
 * Holds one kinship entry: a key plus its appellations. The appellations are stored as a JSON
 * array string and parsed into a list when asked for.
 */
package com.norromex.func.kinship;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class KinshipItem implements Serializable {

    private String key;
    private String appellation;
    private List<String> appellationList;

    public KinshipItem() {
    }

    public KinshipItem(String key, String appellation) {
        this.key = key;
        this.appellation = appellation;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public List<String> getAppellationList() {
        // Parses appellation again on every call and overwrites appellationList. A list passed to
        // setAppellationList is therefore replaced by the next get.
        appellationList = JSON.parseArray(appellation, String.class);
        return appellationList;
    }

    public void setAppellationList(List<String> appellationList) {
        this.appellationList = appellationList;
    }
}
