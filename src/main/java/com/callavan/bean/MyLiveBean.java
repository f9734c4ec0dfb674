package com.callavan.bean;

/**
 * A live session (myLive item): webinar, broadcast or podcast, with its date and join URL.
 */
public class MyLiveBean {

    private String courseName;
    private String date;
    private String url;

    public String getCourseName() {
        return courseName;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }
}
