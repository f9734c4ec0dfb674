/*
 * Declares the app's REST endpoints as a Retrofit service interface; Retrofit builds an
 * implementation that turns each method into an HTTP request whose relative path is resolved
 * against the client's base URL. Every method returns an unexecuted Call, so nothing is sent until
 * the caller runs execute() or enqueue(), and one Call can be run only once. Most responses stay
 * as raw Gson JsonObject trees for the caller to parse, while four endpoints map directly onto
 * bean classes. Authenticated endpoints take the Authorization value as an explicit argument, so
 * each caller supplies it.
 */
package com.callavan.rest;

import com.google.gson.JsonObject;
import com.callavan.bean.AllCoursesCategoryBean;
import com.callavan.bean.PartPaymentBean;
import com.callavan.bean.RankListBean;
import com.callavan.bean.WrittenTestSeriesBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Has no implementation of its own; a working instance comes from
 * Retrofit.create(ApiInterface.class), which reads a method's annotations when that method is
 * first called and builds the request from them.
 */
public interface ApiInterface {

    /**
     * The whole JsonObject becomes the request body through the registered converter, and nothing
     * here checks its field names. No Authorization header is sent, so this works before any
     * session exists.
     */
    @POST("userRegister")
    Call<JsonObject> userSignup(@Body JsonObject jsonObject);

    @POST("login")
    Call<JsonObject> userSignIn(@Body JsonObject jsonObject);

    @POST("logout")
    Call<JsonObject> userLogout(@Header("Authorization") String auth_key);

    @POST("resetPassword")
    Call<JsonObject> resetPassword(@Body JsonObject jsonObject);

    /**
     * Like resetPassword above, this sends no header, so a user who cannot log in can still use
     * it.
     */
    @POST("forgotPassword")
    Call<JsonObject> forgotPassword(@Body JsonObject jsonObject);

    @GET("getUserProfile")
    Call<JsonObject> getUserProfile(@Header("Authorization") String auth_key);

    /**
     * The header and the body go together: the auth key picks whose profile the JsonObject
     * changes.
     */
    @POST("editProfile")
    Call<JsonObject> editProfile(@Header("Authorization") String auth_key, @Body JsonObject jsonObject);

    @GET("getHomeScreenData")
    Call<JsonObject> getHomeScreenData(@Header("Authorization") String auth_key);

    @POST("addFeedback")
    Call<JsonObject> addFeedback(@Header("Authorization") String auth_key, @Body JsonObject jsonObject);

    /**
     * Query values are sent as strings. For example, getMyCourseList(key, "2", null) builds
     * myCourseList?page=2, because Retrofit drops a query parameter whose value is null instead of
     * sending an empty one.
     */
    @GET("myCourseList")
    Call<JsonObject> getMyCourseList(@Header("Authorization") String auth_key, @Query("page") String page, @Query("type") String type);

    /**
     * Takes no Authorization header, so it can be called before login. Only the type query tells
     * one call from another.
     */
    @GET("getMasterData")
    Call<JsonObject> getMasterData(@Query("type") String type);

    @GET("getInstructorDetails")
    Call<JsonObject> getInstructorDetails(@Header("Authorization") String auth_key, @Query("userId") String userId);

    @GET("getProductDetail")
    Call<JsonObject> getProductDetail(@Header("Authorization") String auth_key, @Query("productId") String productId);

    @GET("getFullCourseDetail")
    Call<JsonObject> getFullCourseDetail(@Header("Authorization") String auth_key, @Query("courseId") String courseId);

    @GET("getUnitdetail")
    Call<JsonObject> getUnitdetail(@Header("Authorization") String auth_key, @Query("unitId") String unitId);

    @GET("myLive")
    Call<JsonObject> getMyLive(@Header("Authorization") String auth_key, @Query("type") String type);

    /**
     * The arguments here are quizId then courseId, but getQuizResult takes courseId then quizId.
     * All of them are Strings, so swapping them still compiles and just sends the wrong ids.
     */
    @GET("getQuizDetail")
    Call<JsonObject> getQuizDetail(@Header("Authorization") String auth_key, @Query("quizId") String quizId, @Query("courseId") String courseId);

    @POST("quizSingleSaveSubmit")
    Call<JsonObject> quizSingleSaveSubmit(@Header("Authorization") String auth_key, @Body JsonObject jsonObject);

    @POST("quizSaveSubmit")
    Call<JsonObject> quizSaveSubmit(@Header("Authorization") String auth_key, @Body JsonObject jsonObject);

    /**
     * Uses the same getQuizResult path as getTestSeriesResult further down, which adds a type
     * query. Both reach one server endpoint.
     */
    @GET("getQuizResult")
    Call<JsonObject> getQuizResult(@Header("Authorization") String auth_key, @Query("courseId") String courseId, @Query("quizId") String quizId);

    @GET("getMyCourseQuizResult")
    Call<JsonObject> getMyCourseQuizResult(@Header("Authorization") String auth_key);

    /**
     * Fetching a rating uses POST, so its lookup fields travel in the JSON body rather than the
     * query string.
     */
    @POST("getRating")
    Call<JsonObject> getRating(@Header("Authorization") String auth_key, @Body JsonObject jsonObject);

    @POST("addRating")
    Call<JsonObject> addRating(@Header("Authorization") String auth_key, @Body JsonObject jsonObject);

    @GET("getNotificationList")
    Call<JsonObject> getNotificationList(@Header("Authorization") String auth_key);

    /**
     * The method name's case differs from the path. Retrofit uses only the annotation string, so
     * renaming the method leaves the URL unchanged. It is keyed by instituteId alone and sends no
     * auth header.
     */
    @GET("getAppVersion")
    Call<JsonObject> getAppversion(@Query("instituteId") String instituteId);

    @GET("deleteNotificationList")
    Call<JsonObject> deleteNotificationList(@Header("Authorization") String auth_key);

    /**
     * Both page and categoryId go on the query string. For example, page "1" and categoryId "7"
     * give getProductList?page=1&categoryId=7.
     */
    @GET("getProductList")
    Call<JsonObject> getProductList(@Header("Authorization") String auth_key,
                                    @Query("page") String page,
                                    @Query("categoryId") String categoryId);

    @GET("updateNotiReadStatus")
    Call<JsonObject> updateNotiReadStatus(@Header("Authorization") String auth_key);

    /**
     * The Java name getCartList maps to the path getCartListByApp, so search by path when tracing
     * server calls.
     */
    @GET("getCartListByApp")
    Call<JsonObject> getCartList(@Header("Authorization") String auth_key);

    /**
     * The parameter name itemid does not matter on the wire; the value is sent under the productId
     * query key.
     */
    @GET("removeItem")
    Call<JsonObject> removeCartItem(@Header("Authorization") String auth_key,
                                    @Query("productId") String itemid);

    @POST("changePassword")
    Call<JsonObject> changePassword(@Header("Authorization") String auth_key, @Body JsonObject jsonObject);


    /**
     * The date string is passed through unchanged, so the caller must already produce the format
     * the server accepts.
     */
    @GET("getScheduleList")
    Call<JsonObject> getScheduleList(@Header("Authorization") String auth_key,
                                     @Query("page") String page,
                                     @Query("date") String date);

    //Rank Card
    @GET("rankcard")
    Call<RankListBean> rankcard(
            @Header("Authorization") String auth_key,
            @Query("writtenId") String writtenId,
            @Query("page") String page
    );

    //baidcheck
    @GET("baidcheck")
    Call<JsonObject> submitBaid(
            @Header("Authorization") String auth_key,
            @Query("baId") String baId
    );


    //AllCoursesCategory
    @GET("getCategory")
    Call<AllCoursesCategoryBean> getCategory(
            @Header("Authorization") String auth_key,
            @Query("page") String page
    );

    /**
     * Takes no arguments at all. It is a POST with an empty body and no Authorization header, so
     * it can be called without a session.
     */
    @POST("getmedisquadHomeData")
    Call<JsonObject> getmedisquadHomeData();

    //getInstituteHomeData
    @POST("getInstituteHomeData")
    Call<JsonObject> getInstituteHomeData(
            @Body JsonObject jsonObject
    );

    //myCourseListProgress
    @GET("myCourseListProgress")
    Call<JsonObject> myCourseListProgress(
            @Header("Authorization") String auth_key
    );


    //videoWatchCount
    @POST("videoWatchCount")
    Call<JsonObject> videoWatchCount(
            @Header("Authorization") String auth_key,
            @Body JsonObject jsonObject
    );

    //readingManagement
    @POST("readingManagement")
    Call<JsonObject> readingManagement(
            @Header("Authorization") String auth_key,
            @Body JsonObject jsonObject
    );

    //getchat
    @GET("getchat")
    Call<JsonObject> getSingleChatList(@Header("Authorization") String auth_key,
                                        @Query("course") String course,
                                        @Query("sender") String sender,
                                        @Query("institute") String institute,
                                        @Query("receiver") String receiver,
                                        @Query("type") String type,
                                        @Query("page") String page
    );

    //getCourseInstructorList
    @GET("getCourseInstructorList")
    Call<JsonObject> getCourseInstructorList(@Header("Authorization") String auth_key,
                                     @Query("courseId") String courseId
    );

    //getStudentInstructorList
    @GET("getStudentInstructorList")
    Call<JsonObject> getStudentInstructorList(@Header("Authorization") String auth_key,
                                             @Query("courseId") String courseId
    );

    //getQuizResult
    @GET("getQuizResult")
    Call<JsonObject> getTestSeriesResult(@Header("Authorization") String auth_key,
                                          @Query("courseId") String courseId,
                                          @Query("quizId") String quizId,
                                            @Query("type") String type
    );

    //StudentTestList
    @GET("StudentTestList")
    Call<WrittenTestSeriesBean> StudentTestList(@Header("Authorization") String auth_key,
                                         @Query("courseId") String courseId
    );

    //StudentViewTest
    @POST("StudentViewTest")
    Call<JsonObject> studentViewTest(@Header("Authorization") String auth_key,
                                     @Body JsonObject jsonObject
    );


    //getTestQuizDetail
    @GET("getTestQuizDetail")
    Call<JsonObject> getTestQuizDetail(@Header("Authorization") String auth_key,
                                       @Query("quizId") String quizId,
                                       @Query("courseId") String courseId,
                                       @Query("userType") String userType
    );

    //getPartlist
    @GET("getPartlist")
    Call<PartPaymentBean> getPartlist(@Header("Authorization") String auth_key,
                                      @Query("courseId") String courseId
    );

    //Partpaymentorder
    @POST("Partpaymentorder")
    Call<JsonObject> partpaymentorder(@Header("Authorization") String auth_key,
                                      @Body JsonObject jsonObject);

    //studentDeductedAmount
    @POST("studentDeductedAmount")
    Call<JsonObject> studentDeductedAmount(@Header("Authorization") String auth_key,
                                           @Body JsonObject jsonObject);

    //paymentSuccess
    @POST("paymentSuccess")
    Call<JsonObject> paymentSuccess(@Header("Authorization") String auth_key,
                                    @Body JsonObject jsonObject);

    //orderPlace
    @POST("orderPlace")
    Call<JsonObject> orderPlace(@Header("Authorization") String auth_key,
                                    @Body JsonObject jsonObject);
    //addToCart
    @POST("addToCart")
    Call<JsonObject> addToCart(@Header("Authorization") String auth_key,
                                    @Body JsonObject jsonObject);

}
