package com.callavan.allinneractivities.test_series;

import com.google.gson.JsonObject;
import com.callavan.allinneractivities.quiz.QuizResultActivity;
import com.callavan.rest.ApiInterface;

import retrofit2.Call;

/**
 * Shows the score of one test series: QuizResultActivity's screen and extras (courseID, quizeID,
 * QuizName, courseName, QuiestionCount), with the result asked for by type. Back and Up return to
 * the course's detail screen.
 */
public class TestSeriesResultActivity extends QuizResultActivity {

    @Override
    protected Call<JsonObject> resultCall(ApiInterface apiService, String token, String courseID, String quizeID) {
        return apiService.getTestSeriesResult(token, courseID, quizeID, "TESTSERIES");
    }
}
