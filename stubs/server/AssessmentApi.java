/*
 * Part of stubs/server (the replacement for the app's backend).
 * Quiz, test series and written test endpoints of api.md §3.5-3.6: getQuizDetail, getTestQuizDetail, quizSingleSaveSubmit, quizSaveSubmit, getQuizResult, StudentTestList, StudentViewTest, addMedia, StudentSubmitTest, rankcard.
 */
package server;

public class AssessmentApi {
    private AssessmentApi() {
    }

    /** Adds this area's routes to the server. */
    static void register(Server s) {
    }
}
