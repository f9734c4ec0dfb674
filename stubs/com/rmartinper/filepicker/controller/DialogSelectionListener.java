// Stand-in for com.github.rmartinper:filepicker (not served by Maven Central): only the members com.callavan calls.
package com.rmartinper.filepicker.controller;

public interface DialogSelectionListener {
    void onSelectedFilePaths(String[] files);
}
