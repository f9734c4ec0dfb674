/*
 * Stores one NewChatmessageInterface statically; it is null until incomingdatahandle runs, and
 * each call replaces it.
 */
package com.callavan.listnerclasses;

import com.callavan.interfaces.NewChatmessageInterface;

public class NewChatmessageListner {

    public static NewChatmessageInterface chatInterface;

    public void incomingdatahandle(NewChatmessageInterface chat){
        chatInterface = chat;
    }
}
