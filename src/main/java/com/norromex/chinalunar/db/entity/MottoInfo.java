/*
 * Holds one dated entry: its year, month, day number and date value, English month and weekday
 * text, a ymd string, and the title, author, content, image link, book name, holiday text and
 * heart count. Boxed and primitive fields are mixed, which decides how an unset value looks: id
 * and year can be null, while month, dayNumber, heartNumber and mottoDate fall back to 0. There
 * are three constructors: an empty one, one that sets only the id, and one that sets all fifteen
 * fields; every accessor is a plain getter or setter.
 */
package com.norromex.chinalunar.db.entity;

public class MottoInfo {

    /**
     * Only id and year are boxed; every other numeric field is a primitive and defaults to 0 when
     * not set.
     */
    private Long id;
    private Integer year;
    private int month;
    private long mottoDate;
    private String enMonth;
    private String ymd;
    private String enWeekDay;
    private int dayNumber;
    private String mottoTitle;
    private String author;
    private String content;
    private int heartNumber;
    private String imgUrl;
    private String bookName;
    private String holiday;

    /**
     * Leaves all object fields null and all primitive fields 0.
     */
    public MottoInfo() {
    }

    /**
     * Sets only the id; year and every String stay null, and month, mottoDate, dayNumber and
     * heartNumber stay 0.
     */
    public MottoInfo(Long id) {
        this.id = id;
    }

    /**
     * Takes all fifteen fields in declaration order; month, mottoDate, dayNumber and heartNumber
     * are primitives, so passing a null boxed value for them fails with a NullPointerException
     * during unboxing.
     */
    public MottoInfo(Long id, Integer year, int month, long mottoDate, String enMonth, String ymd, String enWeekDay, int dayNumber, String mottoTitle, String author, String content, int heartNumber, String imgUrl, String bookName, String holiday) {
        this.id = id;
        this.year = year;
        this.month = month;
        this.mottoDate = mottoDate;
        this.enMonth = enMonth;
        this.ymd = ymd;
        this.enWeekDay = enWeekDay;
        this.dayNumber = dayNumber;
        this.mottoTitle = mottoTitle;
        this.author = author;
        this.content = content;
        this.heartNumber = heartNumber;
        this.imgUrl = imgUrl;
        this.bookName = bookName;
        this.holiday = holiday;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * May return null, for example after new MottoInfo(5L), and then int y = info.getYear() throws
     * NullPointerException on unboxing.
     */
    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * Returns 0 when the month was never set, which cannot be told apart from a month explicitly
     * set to 0.
     */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public long getMottoDate() {
        return mottoDate;
    }

    public void setMottoDate(long mottoDate) {
        this.mottoDate = mottoDate;
    }

    public String getEnMonth() {
        return enMonth;
    }

    public void setEnMonth(String enMonth) {
        this.enMonth = enMonth;
    }

    public String getYmd() {
        return ymd;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }

    public String getEnWeekDay() {
        return enWeekDay;
    }

    public void setEnWeekDay(String enWeekDay) {
        this.enWeekDay = enWeekDay;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getMottoTitle() {
        return mottoTitle;
    }

    public void setMottoTitle(String mottoTitle) {
        this.mottoTitle = mottoTitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getHeartNumber() {
        return heartNumber;
    }

    public void setHeartNumber(int heartNumber) {
        this.heartNumber = heartNumber;
    }

    /**
     * The image link is returned exactly as stored; it is not checked or parsed here.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

}
