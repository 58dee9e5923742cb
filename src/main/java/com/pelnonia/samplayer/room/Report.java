/*
 * Room entity for the Report table: a state label, three identifier strings, and start and end
 * texts. MainVideoActivity fills state, primaryId, secondaryId, start and end when a playback
 * screen closes and leaves thirdId unset. Each field has a getter and setter pair, and the field
 * names are used as the column names.
 */
package com.pelnonia.samplayer.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Report {

    /**
     * SQLite assigns the id on insert, so callers leave it unset when they create a report.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String state;
    private String primaryId;
    private String secondaryId;
    private String thirdId;
    /**
     * start and end are free text; MainVideoActivity writes them in the yyyy-MM-dd HH:mm:ss
     * pattern.
     */
    private String start;
    private String end;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
