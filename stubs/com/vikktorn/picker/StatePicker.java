// Stand-in for com.github.vikktorn:Android-SpinnerPickers (not served by Maven Central): only the members com.callavan calls.
package com.vikktorn.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/** showDialog lists the names in equalStateObject and hands the tapped State to the listener. */
public class StatePicker {
    /** The states the picker offers; the caller fills it. */
    public static List<State> equalStateObject = new ArrayList<>();

    private final Context context;
    private final OnStatePickerListener listener;

    private StatePicker(Builder builder) {
        context = builder.context;
        listener = builder.listener;
    }

    /**
     * fragmentManager is ignored: this stub shows a plain AlertDialog from the builder's context,
     * whereas the library shows its picker through the given manager.
     */
    public void showDialog(FragmentManager fragmentManager) {
        final List<State> states = new ArrayList<>(equalStateObject);
        String[] names = new String[states.size()];
        for (int i = 0; i < names.length; i++) names[i] = states.get(i).getStateName();
        new AlertDialog.Builder(context)
                .setTitle("Select State")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) listener.onSelectState(states.get(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private Context context;
        private OnStatePickerListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(OnStatePickerListener listener) {
            this.listener = listener;
            return this;
        }

        public StatePicker build() {
            return new StatePicker(this);
        }
    }
}
