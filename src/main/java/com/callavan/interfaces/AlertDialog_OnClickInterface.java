/*
 * Callback for alert dialog buttons, given a click type and extra data.
 */
package com.callavan.interfaces;

public interface AlertDialog_OnClickInterface {
    void onAlertDialogButtonClicked(String clickType, String otherdata);
}
