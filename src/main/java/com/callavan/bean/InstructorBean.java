package com.callavan.bean;

/**
 * An instructor of a course (getCourseInstructorList item). photo is a full URL or "".
 */
public class InstructorBean {

    private String userId;
    private String displayName;
    private String rating;
    private String photo;

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getRating() {
        return rating;
    }

    public String getPhoto() {
        return photo;
    }
}
