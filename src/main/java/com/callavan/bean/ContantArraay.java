package com.callavan.bean;

import java.util.ArrayList;

/**
 * One chapter of a course (getFullCourseDetail contentsArr item): its name and its units.
 */
public class ContantArraay {

    private String name;
    private ArrayList<UnitBean> data;

    public String getName() {
        return name;
    }

    public ArrayList<UnitBean> getData() {
        return data;
    }
}
