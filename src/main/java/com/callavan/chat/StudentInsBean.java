package com.callavan.chat;

/**
 * A participant of a course chat (student or instructor).
 */
public class StudentInsBean {

    private String userId;
    private String displayName;
    private String createdAt;

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
