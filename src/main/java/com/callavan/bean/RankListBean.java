package com.callavan.bean;

import java.util.List;

/**
 * Reply of rankcard: one page of the rank list of a written test.
 */
public class RankListBean {

    private Boolean success;
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<Ranklist> ranklist;

        public List<Ranklist> getRanklist() {
            return ranklist;
        }

        /**
         * One row of the rank list: the student and the marks obtained out of testMarks.
         */
        public static class Ranklist {

            private Integer rank;
            private String userId;
            private String displayName;
            private String photo;
            private String totalMarks;
            private String testMarks;

            public Integer getRank() {
                return rank;
            }

            public String getUserId() {
                return userId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getPhoto() {
                return photo;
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
