/*
 * Gson data holder for one review row; it has only getters, so a row is read-only once parsed.
 */
package com.callavan.bean;

/**
 * One review of getRating. userImage is a file name or "".
 */
public class Ratingbean {

    private String reviewsTitle;
    private String reviews;
    private String displayName;
    /**
     * Kept as text, so it must be parsed before it can be used as a number.
     */
    private String rating;
    private String userImage;

    public String getReviewsTitle() {
        return reviewsTitle;
    }

    public String getReviews() {
        return reviews;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getRating() {
        return rating;
    }

    public String getUserImage() {
        return userImage;
    }
}
