/*
 * Part of stubs/server (the replacement for the app's backend).
 * My courses, content and progress endpoints of api.md §3.4: myCourseList, getFullCourseDetail, getUnitdetail, readingManagement, studentDeductedAmount, videoWatchCount, myCourseListProgress, getMyCourseQuizResult.
 */
package server;

public class LearningApi {
    private LearningApi() {
    }

    /** Adds this area's routes to the server. */
    static void register(Server s) {
    }
}
