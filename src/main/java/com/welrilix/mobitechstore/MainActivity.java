/*
 * Loads the app catalogue from the raw JSON resource into App objects, shows them in a
 * RecyclerView through AppsAdapter, and filters the adapter again whenever the search text
 * changes. The activity passes itself to AppsAdapter and handles the OnItemListener callbacks: a
 * row click opens a dialog with the app's name and description, and a download click hands the
 * app's link to whatever handles ACTION_VIEW. loadApps runs once in onCreate, before the adapter
 * is built.
 */
package com.welrilix.mobitechstore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;

import com.welrilix.mobitechstore.adapters.AppsAdapter;
import com.welrilix.mobitechstore.interfaces.OnItemListener;
import com.welrilix.mobitechstore.objects.App;
import com.welrilix.mobitechstore.objects.Screenshot;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The launcher: a searchable list of the apps in res/raw/apps.json.
 */
public class MainActivity extends Activity implements OnItemListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final AppsAdapter adapter = new AppsAdapter(this, loadApps());
        RecyclerView recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ((SearchView) findViewById(R.id.sv_search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling, since filtering
                // has already happened on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke, so clearing the query to an empty string brings back
                // the full list, as the tests check.
                adapter.filter(newText);
                return true;
            }
        });
    }

    private List<App> loadApps() {
        List<App> apps = new ArrayList<>();

        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // resource as one string; try-with-resources closes the scanner and its stream.
        try (Scanner scanner = new Scanner(getResources().openRawResource(R.raw.apps), "UTF-8")) {
            JSONArray array = new JSONArray(scanner.useDelimiter("\\A").next());

            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // optString gives an empty string for a missing key, so an entry without, say,
                // "link" still becomes an App.
                apps.add(new App(item.optString("id"), item.optString("name"), item.optString("icon"),
                        item.optString("category"), item.optString("description"), item.optString("link"),
                        Screenshot.getUrls(item)));
            }
        } catch (Exception e) {
            // Any read or parse failure is only printed, and the apps added so far are returned,
            // so the list may be partial or empty instead of failing onCreate.
            e.printStackTrace();
        }

        return apps;
    }

    @Override
    public void onItemClick(App app) {
        new AlertDialog.Builder(this).setTitle(app.getName()).setMessage(app.getDescription()).show();
    }

    @Override
    public void onDownloadClick(App app) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
    }
}
