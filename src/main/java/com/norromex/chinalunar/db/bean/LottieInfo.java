/*
 * Serializable value holder for three strings: an assets folder name, a relative JSON file path
 * and an OSS directory path. They can be set through the three-argument constructor or the
 * setters, and the class has no other logic.
 */
package com.norromex.chinalunar.db.bean;

import java.io.Serializable;

public class LottieInfo implements Serializable {

    /**
     * Assets文件夹名称
     */
    private String assetsFolder;

    /**
     * Json文件相对路径
     */
    private String jsonPath;

    /**
     * 保存在OSS中的目录路径
     */
    private String ossUrl;

    public LottieInfo() {
    }

    public LottieInfo(String folder, String jsonPath, String ossUrl) {
        // The arguments are stored exactly as given, with no null or empty checks; the folder
        // argument becomes assetsFolder.
        this.assetsFolder = folder;
        this.jsonPath = jsonPath;
        this.ossUrl = ossUrl;
    }

    public String getAssetsFolder() {
        return assetsFolder;
    }

    public void setAssetsFolder(String assetsFolder) {
        this.assetsFolder = assetsFolder;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

}
