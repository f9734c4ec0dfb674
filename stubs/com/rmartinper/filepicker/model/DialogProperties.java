// Stand-in for com.github.rmartinper:filepicker (not served by Maven Central): only the members com.callavan calls.
package com.rmartinper.filepicker.model;

import android.os.Environment;

import java.io.File;

/** What FilePickerDialog lists: files under root whose name ends in one of the extensions (none = all). */
public class DialogProperties {
    /** Selection mode 0 picks one file, any other value several. */
    public int selection_mode = 0;
    /** Selection type 0 picks files (the only type this stand-in offers). */
    public int selection_type = 0;
    public File root = Environment.getExternalStorageDirectory();
    public String[] extensions;

    public void setSelectionMode(int selectionMode) {
        selection_mode = selectionMode;
    }

    public void setSelectionType(int selectionType) {
        selection_type = selectionType;
    }

    public void setExtensions(String[] extensions) {
        this.extensions = extensions;
    }
}
