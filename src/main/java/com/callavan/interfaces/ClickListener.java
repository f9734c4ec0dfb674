/*
 * Item callback for a tap or long press, given the view and its position.
 */
package com.callavan.interfaces;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);
    void onLongClick(View view, int position);
}
