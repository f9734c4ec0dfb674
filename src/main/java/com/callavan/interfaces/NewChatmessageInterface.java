/*
 * Callback with no arguments; NewChatmessageListner keeps the registered implementation
 * statically.
 */
package com.callavan.interfaces;

public interface NewChatmessageInterface {
    void handaledata();
}
