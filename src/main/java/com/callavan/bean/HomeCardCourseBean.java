package com.callavan.bean;

/**
 * A home screen card: a title and the count shown under it.
 */
public class HomeCardCourseBean {

    private String title;
    private String count;

    public HomeCardCourseBean(String title, String count) {
        this.title = title;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }
}
