// Stand-in for com.github.rmartinper:filepicker (not served by Maven Central): only the members com.callavan calls.
package com.rmartinper.filepicker.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rmartinper.filepicker.controller.DialogSelectionListener;
import com.rmartinper.filepicker.model.DialogProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lists the current directory (starting at properties.root): ".." and sub-directories to move around, then
 * the files matching properties.extensions to check. The positive button passes the checked paths on.
 */
public class FilePickerDialog extends Dialog {
    private DialogProperties properties;
    private DialogSelectionListener selectionListener;
    private String positiveName = "Select", negativeName = "Cancel";
    private final List<File> entries = new ArrayList<>();
    private TextView pathView;
    private ListView listView;
    private Button positive, negative;

    public FilePickerDialog(Context context, DialogProperties properties) {
        super(context);
        this.properties = properties;
    }

    public void setProperties(DialogProperties properties) {
        this.properties = properties;
    }

    public void setDialogSelectionListener(DialogSelectionListener listener) {
        selectionListener = listener;
    }

    public void setPositiveBtnName(String name) {
        positiveName = name;
        if (positive != null) positive.setText(name);
    }

    public void setNegativeBtnName(String name) {
        negativeName = name;
        if (negative != null) negative.setText(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(c);
        listView = new ListView(c);
        LinearLayout buttons = new LinearLayout(c);
        negative = new Button(c);
        positive = new Button(c);
        negative.setText(negativeName);
        positive.setText(positiveName);
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(pathView);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons);
        setContentView(root);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entries.get(position).isDirectory()) open(entries.get(position));
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> paths = new ArrayList<>();
                for (int i = 0; i < entries.size(); i++) {
                    // Only checked plain files are returned, so selection_type has no effect; the
                    // library's directory and file-and-directory types can also return folders.
                    if (listView.isItemChecked(i) && entries.get(i).isFile()) paths.add(entries.get(i).getAbsolutePath());
                }
                dismiss();
                if (selectionListener != null) selectionListener.onSelectedFilePaths(paths.toArray(new String[0]));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        listView.setChoiceMode(properties.selection_mode == 0 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        open(properties.root);
    }

    private void open(File directory) {
        entries.clear();
        List<String> names = new ArrayList<>();
        File parent = directory.getParentFile();
        if (parent != null && !directory.equals(properties.root)) {
            entries.add(parent);
            names.add("..");
        }
        File[] children = directory.listFiles();
        if (children == null) children = new File[0];
        Arrays.sort(children);
        for (File f : children) {
            if (f.isDirectory()) {
                entries.add(f);
                names.add(f.getName() + "/");
            }
        }
        for (File f : children) {
            if (f.isFile() && matches(f.getName())) {
                entries.add(f);
                names.add(f.getName());
            }
        }
        pathView.setText(directory.getAbsolutePath());
        listView.clearChoices();
        listView.setAdapter(new ArrayAdapter<>(getContext(),
                properties.selection_mode == 0 ? android.R.layout.simple_list_item_single_choice
                        : android.R.layout.simple_list_item_multiple_choice, names));
    }

    private boolean matches(String name) {
        String[] extensions = properties.extensions;
        if (extensions == null || extensions.length == 0) return true;
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : extensions) {
            if (ext != null && !ext.isEmpty() && lower.endsWith("." + ext.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }
}
