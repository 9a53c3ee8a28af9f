/*
 * Holds one calendar day as numbers plus localized month and weekday names, and renders it as
 * display titles or a yyyy-MM-dd string. The constructor fills only the numbers. The names come
 * from setLocalization, which must run before either title method, or the titles contain "null".
 */
package com.evrezo.platform.data.vos.calendar;

public class DayViewModelVo {

    public int day;
    public int month;
    public int date;
    public int year;
    public String monthStr;
    public String weekDayStr;
    public boolean isPast = false;
    public boolean isToday = false;

    public DayViewModelVo () { }

    /**
     * Arguments run year, month, date, day. Only year, month and date are used by the formatting
     * methods.
     */
    public DayViewModelVo(int year, int month, int date, int day) {
        this.year = year;
        this.month = month;
        this.date = date;
        this.day = day;
    }

    /**
     * Pads a one-digit day of the month with a leading zero, so 5 becomes "05" and 12 stays "12".
     */
    private String getDateString() {
        return (date < 10 ? "0" : "") + date;
    }

    /**
     * Treats month as zero-based and shifts it by one. Month 8 becomes "09", so month 8 with date
     * 5 formats as year + "-09-05".
     */
    private String getMonthString(){
        return (month+1 < 10 ? "0" : "") + (month+1);
    }

    public String getAsJapaneseTitle() {
        return monthStr + " " + date + "日 (" + weekDayStr + ")";
    }

    public String getAsTitle() {
        return weekDayStr + " " + monthStr + " " + date;
    }

    public String getFormattedDate() {
        return year + "-" + getMonthString() + "-" + getDateString();
    }

    public void setLocalization(String month, String day) {
        this.weekDayStr = day;
        this.monthStr = month;
    }

    @Override
    public String toString() {
        return "DayViewModelVo {"
                + "day: " + day + "\n"
                + "month: " + month + "\n"
                + "date: " + date + "\n"
                + "year: " + year + "\n"
                + "monthStr: " + monthStr + "\n"
                + "weekDayStr: " + weekDayStr + "\n"
                + "isPast: " + isPast + "\n"
                + "isToday: " + isToday + "\n"
                + "}";
    }

}
