/*
 * Callback taking one isRefresh flag; RefreshAdapterListener stores the registered instance.
 */
package com.callavan.interfaces;

public interface RefreshAdapter {
    void handleOnClickData(boolean isRefresh);
}
