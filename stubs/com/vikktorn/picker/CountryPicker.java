// Stand-in for com.github.vikktorn:Android-SpinnerPickers (not served by Maven Central): only the members com.callavan calls.
package com.vikktorn.picker;

import android.content.Context;

public class CountryPicker {
    private final Context context;
    private final OnCountryPickerListener listener;

    private CountryPicker(Builder builder) {
        context = builder.context;
        listener = builder.listener;
    }

    public static class Builder {
        private Context context;
        private OnCountryPickerListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike the library, this picker never shows countries or calls the listener.
         */
        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
