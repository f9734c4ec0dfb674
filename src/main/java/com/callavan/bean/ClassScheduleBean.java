/*
 * Holds one scheduled class exactly as the list reply gives it, exposed through getters only. It
 * has no constructor arguments or setters, so only reflection, such as Gson matching field names,
 * fills its fields.
 */
package com.callavan.bean;

/**
 * One scheduled class (getScheduleList list item).
 */
public class ClassScheduleBean {

    private String id;
    private String title;
    private String courseName;
    private String instructorName;
    /**
     * date, startTime and endTime are kept as the server's text; nothing here parses or checks
     * them.
     */
    private String date;
    private String startTime;
    private String endTime;
    /**
     * The class's link, stored as received.
     */
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getInstructorName() {
        return instructorName;
    }

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUrl() {
        return url;
    }
}
