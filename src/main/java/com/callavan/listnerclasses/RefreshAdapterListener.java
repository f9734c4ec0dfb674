/*
 * Stores one RefreshAdapter statically; it is null until handleData runs, and each call replaces
 * the last.
 */
package com.callavan.listnerclasses;

import com.callavan.interfaces.RefreshAdapter;

public class RefreshAdapterListener {
    public static RefreshAdapter refreshAdapter;

    public void handleData(RefreshAdapter adapter) {
        refreshAdapter = adapter;
    }
}
