// Stand-in for com.github.vikktorn:Android-SpinnerPickers (not served by Maven Central): only the members com.callavan calls.
package com.vikktorn.picker;

public interface OnStatePickerListener {
    void onSelectState(State state);
}
