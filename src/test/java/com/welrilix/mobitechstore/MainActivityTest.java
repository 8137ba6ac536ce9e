/*
 * Robolectric tests that start MainActivity on the bundled apps.json and check the rows, the
 * search filter, and both click paths. Each test gets a fresh activity from launch. titles()
 * drains the main looper before reading rows, so any pending layout has run and the children match
 * the adapter's latest filter. It also asserts that every row hides its subtitle.
 */
package com.welrilix.mobitechstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.welrilix.mobitechstore.adapters.AppsAdapter;
import com.welrilix.mobitechstore.objects.App;
import com.welrilix.mobitechstore.objects.Screenshot;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Launches MainActivity on res/raw/apps.json; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void launch() {
        // setup() drives the activity through create, start and resume, so the RecyclerView exists
        // and is attached before it is looked up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_apps);
    }

    private List<String> titles() {
        // Idling the main looper runs the layout queued by a filter change; without it the old
        // rows would still be the children.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals(View.GONE, row.findViewById(R.id.tv_subtitle).getVisibility());
            titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsARowPerApp() {
        assertEquals(Arrays.asList("Note Pad", "Task List", "Chess Clock"), titles());
    }

    @Test
    public void searchNarrowsByNameOrCategoryAndClearingRestores() {
        SearchView search = activity.findViewById(R.id.sv_search);
        // "lis" matches only "Task List".
        search.setQuery("lis", false);
        assertEquals(Arrays.asList("Task List"), titles());
        // Despite its mixed case and inner space, this query must match Note Pad and Task List but
        // not Chess Clock.
        search.setQuery("PRODUCTiv ity", false);
        assertEquals(Arrays.asList("Note Pad", "Task List"), titles());
        search.setQuery("", false);
        assertEquals(3, titles().size());
    }

    @Test
    public void rowClickShowsThatAppsDetails() {
        titles();
        ((AppsAdapter) list.getAdapter()).filter("");
        list.getChildAt(2).performClick(); // before the next layout the row has no position
        // A click on a row that has not been laid out since the filter must open no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // After this layout the third row is Chess Clock, so its click shows that app's title and
        // description.
        titles();
        list.getChildAt(2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Chess Clock", shadowOf(dialog).getTitle().toString());
        assertEquals("A clock for two players.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void downloadClickViewsThatAppsLink() {
        titles();
        // The second row is Task List, so its download icon must start ACTION_VIEW with that app's
        // link.
        list.getChildAt(1).findViewById(R.id.iv_download).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/tasklist", intent.getDataString());

        // A recycled row bound to an app without screenshots still shows and downloads that app.
        AppsAdapter.ViewHolder row = (AppsAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(1));
        // Three forms of missing screenshots: a null list, an empty list, and getUrls on empty
        // JSON, which gives four empty URLs.
        List<List<Screenshot>> missing = Arrays.asList(null, new ArrayList<Screenshot>(), Screenshot.getUrls(new JSONObject()));
        for (int i = 0; i < missing.size(); i++) {
            String link = "https://example.com/bare" + i;
            // Rebinds the same holder with the activity in both positions; each pass checks that
            // the title and the download link follow the new app.
            row.update(new App("" + i, "Bare " + i, "", "Tools", "", link, missing.get(i)), activity, activity);
            assertEquals("Bare " + i, ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
            row.itemView.findViewById(R.id.iv_download).performClick();
            assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
