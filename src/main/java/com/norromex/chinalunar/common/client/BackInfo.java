/*
 * Mutable bean mirroring the response envelope, with status, data and message all kept as strings.
 */
package com.norromex.chinalunar.common.client;

/**
 * 接口返回的信封：apistatus 为 "200" 时 apidata 为数据的 JSON 文本，否则 apimsg 为原因
 */
public class BackInfo {

    /**
     * Status is text, so checking it takes a string comparison, and a missing status leaves it
     * null.
     */
    private String apistatus;
    /**
     * Kept as unparsed text; this class does no JSON handling.
     */
    private String apidata;
    private String apimsg;

    public String getApistatus() {
        return apistatus;
    }

    public void setApistatus(String apistatus) {
        this.apistatus = apistatus;
    }

    public String getApidata() {
        return apidata;
    }

    public void setApidata(String apidata) {
        this.apidata = apidata;
    }

    public String getApimsg() {
        return apimsg;
    }

    public void setApimsg(String apimsg) {
        this.apimsg = apimsg;
    }
}
