/*
 * Stores one ChatConverstionInterface statically; it is null until incomingdatahandle runs, and
 * each call, from any instance, replaces it.
 */
package com.callavan.listnerclasses;

import com.callavan.interfaces.ChatConverstionInterface;

public class ChatConverstionListner {

    public static ChatConverstionInterface chatConverstionInterface;

    public void incomingdatahandle(ChatConverstionInterface chat){
        chatConverstionInterface = chat;
    }
}
