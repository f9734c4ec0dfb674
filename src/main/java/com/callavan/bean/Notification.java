/*
 * Holds one notification's text and creation time as read, through getters only.
 */
package com.callavan.bean;

/**
 * One notification of getNotificationList.
 */
public class Notification {

    private String message;
    /**
     * Kept as text; any formatting or sorting by time must parse it first.
     */
    private String createdAt;

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
