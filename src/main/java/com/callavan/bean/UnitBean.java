/*
 * Data holder for one unit parsed from a reply; every value is read through getters, and
 * readingStatus is the one field a caller can change in place on the parsed object.
 */
package com.callavan.bean;

import java.util.ArrayList;

/**
 * One unit of a chapter. type tells a plain unit from a "quiz" or "testSeries"; for those the id
 * is the quiz id.
 */
public class UnitBean {

    private String id;
    private String name;
    private String description;
    private String duration;
    private String durationType;
    private String type;
    private String readingStatus;
    /**
     * Counts and numbers here are strings, so a caller parses them before any arithmetic.
     */
    private String questionsCount;
    private String quizNumber;
    /**
     * Gson leaves this null when the reply has no unitContent key, so check it before iterating.
     */
    private ArrayList<UnitContent> unitContent;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationType() {
        return durationType;
    }

    public String getType() {
        return type;
    }

    public String getReadingStatus() {
        return readingStatus;
    }

    public void setReadingStatus(String readingStatus) {
        this.readingStatus = readingStatus;
    }

    public String getQuestionsCount() {
        return questionsCount;
    }

    public String getQuizNumber() {
        return quizNumber;
    }

    public ArrayList<UnitContent> getUnitContent() {
        return unitContent;
    }
}
