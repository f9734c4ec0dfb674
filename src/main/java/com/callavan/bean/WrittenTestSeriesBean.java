/*
 * Data holder for the written-test list reply, nested as success, then data, then the listdata
 * rows. Every field is a boxed or String type, so any key the JSON omits stays null rather than 0
 * or false, and callers must allow for null. Only a row's status and viewedStatus have setters,
 * which let a screen change a row in place without rebuilding the list.
 */
package com.callavan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of StudentTestList: the written tests of a course. Listdatum travels between screens in
 * Bundles, so it is Serializable.
 */
public class WrittenTestSeriesBean {

    /**
     * Boxed, so a reply without success gives null, and unboxing it in a plain if (getSuccess())
     * would throw.
     */
    private Boolean success;
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<Listdatum> listdata;

        public List<Listdatum> getListdata() {
            return listdata;
        }

        /**
         * One written test. viewedStatus null/0 not started, 1 started, 2 submitted; endStatus 1
         * once the test period is over; endTime is the seconds left of a started test.
         */
        public static class Listdatum implements Serializable {

            /**
             * Every field is a String or an Integer, both Serializable, so the row can go into a
             * Bundle; adding a field of a non-serializable type would make that fail.
             */
            private Integer writtenId;
            private String courseId;
            private Integer instituteId;
            private String title;
            private String description;
            private String pdf;
            private String startDate;
            private String endDate;
            private Integer subscriptionDuration;
            private String durationType;
            /**
             * An Integer count of seconds, so null means the reply carried no remaining time,
             * which is not the same as 0.
             */
            private Integer endTime;
            private Integer status;
            private Integer viewedStatus;
            private Integer endStatus;
            private String answersheet;
            /**
             * Marks are strings, so parse them before comparing or adding.
             */
            private String totalMarks;
            private String testMarks;

            public Integer getWrittenId() {
                return writtenId;
            }

            public String getCourseId() {
                return courseId;
            }

            public Integer getInstituteId() {
                return instituteId;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getPdf() {
                return pdf;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public Integer getSubscriptionDuration() {
                return subscriptionDuration;
            }

            public String getDurationType() {
                return durationType;
            }

            public Integer getEndTime() {
                return endTime;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public Integer getViewedStatus() {
                return viewedStatus;
            }

            public void setViewedStatus(Integer viewedStatus) {
                this.viewedStatus = viewedStatus;
            }

            public Integer getEndStatus() {
                return endStatus;
            }

            public String getAnswersheet() {
                return answersheet;
            }

            public String getTotalMarks() {
                return totalMarks;
            }

            public String getTestMarks() {
                return testMarks;
            }
        }
    }
}
