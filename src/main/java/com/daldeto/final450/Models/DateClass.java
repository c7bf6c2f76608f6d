package com.daldeto.final450.Models;

/**
 * The goal date as "dd-MM-yyyy", stored under "dateData", with the days left when it was picked.
 */
public class DateClass {
    public String dateSelected;
    /**
     * Days left when the date was picked; nothing here recomputes it later.
     */
    public long days;

    public DateClass(String dateSelected, long days) {
        this.dateSelected = dateSelected;
        this.days = days;
    }
}
