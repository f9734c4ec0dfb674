/*
 * Receives one chat conversation JSONObject; ChatConverstionListner holds the registered
 * implementation.
 */
package com.callavan.interfaces;

import org.json.JSONObject;

public interface ChatConverstionInterface {
    void handaledata(JSONObject jsonObject);
}
