/*
 * Splits the recorded sessions passed in the "linkData" extra by unit. onCreate keeps the first
 * session of each unitId as that unit's row in unitList, and the top list reports taps to
 * onItemClicked. onItemClicked refills sessionList with every session sharing the tapped row's
 * unitId, which the second list shows. Both adapters hold these lists by reference, so they are
 * cleared and refilled rather than replaced.
 */
package com.callavan.allinneractivities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callavan.R;
import com.callavan.adapter.new_adpter.RecordedSessionsAdapter;
import com.callavan.adapter.new_adpter.RecordedSessionsUnitAdapter;
import com.callavan.bean.LinkData;
import com.callavan.utils.AppConstants;
import com.callavan.utils.OnItemClickListener;
import com.callavan.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A course's recorded sessions (the "linkData" extra) grouped by unit: one row per unit, and a tap
 * on a unit lists its sessions below, each of which plays while its watch limit allows.
 */
public class RecordedSessionsUnitListActivity extends AppCompatActivity implements OnItemClickListener.OnItemClickCallback {
    /**
     * The full list from the extra; it is read here but never changed.
     */
    ArrayList<LinkData> linkDataList;
    /**
     * One representative session per unit, in the order units first appear; a row's position
     * indexes this list.
     */
    ArrayList<LinkData> unitList = new ArrayList<>();
    ArrayList<LinkData> sessionList = new ArrayList<>();
    RecyclerView recyclerView, rvSessions;
    RecordedSessionsAdapter sessionsAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_recorded_sessions);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("Recorded Sessions");

        // A missing extra gives null here, and the loop below then throws NullPointerException.
        linkDataList = (ArrayList<LinkData>) getIntent().getSerializableExtra("linkData");
        Set<Integer> units = new HashSet<>();
        for (LinkData link : linkDataList) {
            // Set.add returns false for an id already seen, so later sessions of a unit add no
            // row; unitIds 3, 3, 5 give two rows, one for unit 3 and one for unit 5.
            if (units.add(link.getUnitId())) {
                unitList.add(link);
            }
        }
        // The empty message shows only when the extra held no sessions, since any session yields
        // at least one row.
        findViewById(R.id.noDataTxt).setVisibility(unitList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing this as the callback is what routes unit taps to onItemClicked.
        recyclerView.setAdapter(new RecordedSessionsUnitAdapter(this, unitList, "RecordedSessions", this));
        rvSessions = findViewById(R.id.rvSessions);
        rvSessions.setLayoutManager(new LinearLayoutManager(this));
        // The session list starts empty, so no sessions show until a unit is tapped.
        sessionsAdapter = new RecordedSessionsAdapter(this, sessionList, "RecordedSessions", new SessionManager(this));
        rvSessions.setAdapter(sessionsAdapter);
    }

    /** A unit row was tapped: list that unit's sessions. */
    @Override
    public void onItemClicked(View view, int position) {
        // Cleared first so only the tapped unit's sessions remain; with unitIds 3, 3, 5, tapping
        // row 0 lists both unit 3 sessions.
        sessionList.clear();
        for (LinkData link : linkDataList) {
            // unitId is an int, so == compares values; sessions with unitId 0 all fall under one
            // row.
            if (link.getUnitId() == unitList.get(position).getUnitId()) {
                sessionList.add(link);
            }
        }
        sessionsAdapter.notifyDataSetChanged();
    }
}
