/*
 * Holds one recorded session, passed between screens in Intent extras, hence Serializable. Only
 * videoWatchCount can change after reading, through its setter; every other field keeps its value
 * as read. unitId is what the sessions screen uses to group sessions into unit rows.
 */
package com.callavan.bean;

import java.io.Serializable;

/**
 * A recorded session of a course (getFullCourseDetail linkData item). unitId 0 means the session
 * belongs to no unit.
 */
public class LinkData implements Serializable {

    private String courseId;
    private String courseName;
    private String description;
    private String recordedUrl;
    private String videoUrl;
    private String room;
    /**
     * The one field with a setter, so a screen can change the count locally; videoTotalWatchCount
     * beside it has none and stays as read.
     */
    private int videoWatchCount;
    private int videoTotalWatchCount;
    /**
     * Compared as an int when grouping, so sessions with equal ids land in the same unit row.
     */
    private int unitId;
    /**
     * unitName is carried per session, so each unit row takes its name from its first session.
     */
    private String unitName;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getDescription() {
        return description;
    }

    public String getRecordedUrl() {
        return recordedUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getRoom() {
        return room;
    }

    public int getVideoWatchCount() {
        return videoWatchCount;
    }

    public void setVideoWatchCount(int videoWatchCount) {
        this.videoWatchCount = videoWatchCount;
    }

    public int getVideoTotalWatchCount() {
        return videoTotalWatchCount;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }
}
