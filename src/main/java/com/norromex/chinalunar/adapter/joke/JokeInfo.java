/*
 * Mutable bean for one joke holding a title, body text and a numeric id, each filled through its
 * own setter.
 */
package com.norromex.chinalunar.adapter.joke;

/**
 * 笑话
 */
public class JokeInfo {

    private String title;
    private String content;
    /**
     * A long, so ids beyond the int range fit; it reads 0 until setJokeId runs.
     */
    private long jokeId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getJokeId() {
        return jokeId;
    }

    public void setJokeId(long jokeId) {
        this.jokeId = jokeId;
    }
}
