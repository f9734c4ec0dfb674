/*
 * Robolectric tests of the landing screen against the test server. openLanding builds the activity
 * with setup and waits until the institute list has items. Each test then lays out the
 * RecyclerView so its rows can be read or clicked. The search tests idle the main looper after
 * typing so the filter runs before the rows are counted, and the card test builds the institute
 * page from the intent the card started.
 */
package com.callavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LandingTest extends AppTestBase {

    private LandingNewctivity openLanding() throws Exception {
        ActivityController<LandingNewctivity> controller = Robolectric.buildActivity(LandingNewctivity.class).setup();
        final LandingNewctivity activity = controller.get();
        // The adapter fills after setup returns, so counting rows before this wait would see an
        // empty list.
        waitFor(() -> activity.RVInstitute.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static void layout(RecyclerView list) {
        // Fixed 2000 by 800 bounds lay the rows out, so view holders exist for texts and
        // findViewHolderForAdapterPosition.
        layout(list, 2000, 800);
    }

    @Test
    public void landingListsTheServersInstitutesAndSearchFiltersThem() throws Exception {
        LandingNewctivity activity = openLanding();
        assertEquals(3, activity.RVInstitute.getAdapter().getItemCount());
        layout(activity.RVInstitute);
        assertTrue(texts(activity.RVInstitute).contains("Apex Medical Academy"));

        // Passing false sets the text without submitting, so only the text change drives the
        // filter; idling the looper runs its posted update.
        activity.search.setQuery("delhi", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.RVInstitute.getAdapter().getItemCount());
        layout(activity.RVInstitute);
        assertTrue(texts(activity.RVInstitute).contains("Bright Engineering Institute"));
    }

    @Test
    public void searchThatMatchesNothingEmptiesTheList() throws Exception {
        LandingNewctivity activity = openLanding();
        activity.search.setQuery("no such institute", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.RVInstitute.getAdapter().getItemCount());
    }

    @Test
    public void instituteCardOpensThatInstitutesPageWithItsCourses() throws Exception {
        LandingNewctivity activity = openLanding();
        layout(activity.RVInstitute);
        activity.RVInstitute.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.CVInstitute).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstituteLandingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("InstituteId"));

        // The institute page is built from the exact intent the card started, so its InstituteId
        // extra decides which courses load.
        final InstituteLandingActivity institute = Robolectric.buildActivity(InstituteLandingActivity.class, next).setup().get();
        waitFor(() -> institute.RVCourse.getAdapter().getItemCount() > 0);
        assertEquals(2, institute.RVCourse.getAdapter().getItemCount());
        layout(institute.RVCourse);
        assertTrue(texts(institute.RVCourse).contains("NEET Biology Complete"));
    }
}
