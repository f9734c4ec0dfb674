/*
 * Gson data holder for a quiz reply. One class carries both the quiz-level duration fields and the
 * per-question fields, so on any instance only the group the JSON filled is set, and the rest stay
 * null, 0 or false. Each question holds its answer options as a nested list of options objects.
 * Only options has setters, so a screen records a choice on the same objects that were parsed.
 */
package com.callavan.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A quiz from getQuizDetail / getTestQuizDetail. The same class holds the quiz itself (duration)
 * and each of its questions (questionsData items).
 */
public class QuizeListBean {

    private String duration;
    private String durationType;
    private String questionId;
    private String answerType;
    private String title;
    private String description;
    private String questionImage;
    /**
     * A primitive int, so a question whose JSON lacks answerStatus reads as 0 rather than null.
     */
    private int answerStatus;
    private ArrayList<String> answerData;
    /**
     * Maps the JSON key "options" onto optionsArrayList; without it Gson would look for a key
     * named after the field and leave the list null.
     */
    @SerializedName("options")
    private ArrayList<options> optionsArrayList;

    public String getDuration() {
        return duration;
    }

    public String getDurationType() {
        return durationType;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getAnswerType() {
        return answerType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public ArrayList<String> getAnswerData() {
        return answerData;
    }

    public ArrayList<options> getOptionsArrayList() {
        return optionsArrayList;
    }

    /**
     * One answer option. "selected" and "checkboxId" are local UI state, not sent by the server.
     */
    public static class options {

        private String name;
        private String image;
        private boolean selected;
        private int checkboxId;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getCheckboxId() {
            return checkboxId;
        }

        public void setCheckboxId(int checkboxId) {
            this.checkboxId = checkboxId;
        }
    }
}
