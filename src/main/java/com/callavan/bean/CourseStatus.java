package com.callavan.bean;

/**
 * Progress of one course (myCourseListProgress list item): status "NotStart", "InProgress" or
 * "Complete" and progress as a percentage text.
 */
public class CourseStatus {

    private String title;
    private String status;
    private String progress;

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getProgress() {
        return progress;
    }
}
