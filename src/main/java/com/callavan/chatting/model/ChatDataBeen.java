/*
 * Holder for one chat message: the constructor sets all fifteen fields, and the class exposes only
 * getters, six of them, for the id, sender, text, time, name and photo.
 */
package com.callavan.chatting.model;

/**
 * One chat message, read from getchat or from a socket payload. The field names are the JSON
 * keys of both.
 */
public class ChatDataBeen {

    private String readStatus;
    /**
     * Named _id to match the JSON key; get_id keeps the underscore.
     */
    private String _id;
    private String chatId;
    private String instituteId;
    private String courseId;
    private String senderId;
    private String receiverId;
    private String senderType;
    private String message;
    private String url;
    private String msgType;
    private String createdAt;
    private String updatedAt;
    private String userName;
    private String photo;

    /**
     * Every parameter is a String taken by position in field order, so swapping two arguments
     * still compiles and quietly stores values in the wrong fields; callers building a message
     * from a socket payload must keep this order.
     */
    public ChatDataBeen(String readStatus, String _id, String chatId, String instituteId, String courseId, String senderId,
                        String receiverId, String senderType, String message, String url, String msgType, String createdAt,
                        String updatedAt, String userName, String photo) {
        this.readStatus = readStatus;
        this._id = _id;
        this.chatId = chatId;
        this.instituteId = instituteId;
        this.courseId = courseId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.senderType = senderType;
        this.message = message;
        this.url = url;
        this.msgType = msgType;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.userName = userName;
        this.photo = photo;
    }

    public String get_id() {
        return _id;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }
}
