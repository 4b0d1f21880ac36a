/*
 * Gson model pairing a start date with its timer log entries, a day total and a files flag, all
 * read from PascalCase JSON keys.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TrackTimeResponse {

    @SerializedName("StartDate")
    private String StartDate;

    @SerializedName("TimerLog")
    private ArrayList<TimerLogResponse> TimerLog;

    /**
     * An int, so a missing DayTotal reads as 0, while the boxed HasFiles reads as null.
     */
    @SerializedName("DayTotal")
    private int DayTotal;

    @SerializedName("HasFiles")
    private Boolean HasFiles;

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public ArrayList<TimerLogResponse> getTimerLog() {
        return TimerLog;
    }

    public void setTimerLog(ArrayList<TimerLogResponse> timerLog) {
        TimerLog = timerLog;
    }

    public int getDayTotal() {
        return DayTotal;
    }

    public void setDayTotal(int dayTotal) {
        DayTotal = dayTotal;
    }

    public Boolean getHasFiles() {
        return HasFiles;
    }

    public void setHasFiles(Boolean hasFiles) {
        HasFiles = hasFiles;
    }
}
