/*
 * Mutable result bean pairing a success flag with two strings; the flag defaults to false, so a
 * bean nobody filled in reads as a failure.
 */
package com.norromex.chinalunar.common.client;

/**
 * 请求结果：成功时 content 为数据的 JSON 文本，失败时 message 为原因
 */
public class VolleyBean {

    private boolean success;
    /**
     * The two strings are stored independently, and setting one never clears the other.
     */
    private String content;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
