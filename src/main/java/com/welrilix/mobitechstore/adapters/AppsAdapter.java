/*
 * Shows a list of apps in a RecyclerView and narrows it by search text. The constructor keeps the
 * caller's list as the shown list and takes a snapshot of it as the source for every search.
 * filter rebuilds the shown list in place from that snapshot, which also changes the caller's
 * list, then redraws. Each row shows the app name and first screenshot, and sends taps on the row
 * and on its download icon to the activity.
 */
package com.welrilix.mobitechstore.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilix.mobitechstore.R;
import com.welrilix.mobitechstore.interfaces.OnItemListener;
import com.welrilix.mobitechstore.objects.App;
import com.welrilix.mobitechstore.objects.Screenshot;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {

    Activity activity;
    List<App> apps;
    /**
     * Snapshot taken once in the constructor, so items added to the caller's list later never come
     * back after a search.
     */
    List<App> appsCopy;
    OnItemListener onItemListener;

    public AppsAdapter(Activity activity, List<App> apps) {
        this.activity = activity;
        this.apps = apps;
        this.appsCopy = new ArrayList<>(apps);
        // The activity must implement OnItemListener, or this cast throws ClassCastException.
        this.onItemListener = (OnItemListener) activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.update(apps.get(position), onItemListener, activity);


        // A new listener is set on every bind and replaces the one left by the holder's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the bound position, because the
                // holder may have moved since binding.
                // Until the next layout after filter() the holder has no position.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemListener.onItemClick(apps.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return apps != null ? apps.size() : 0;
    }


    /**
     * A null or empty text restores the full snapshot; any other text keeps the items whose name
     * or category contains it.
     */
    public void filter(String text) {
        if (text == null) {
            apps.clear();
            apps.addAll(appsCopy);
        } else if (text.isEmpty()) {
            apps.clear();
            apps.addAll(appsCopy);
        } else {
            List<App> result = new ArrayList<>();
            text = text.toLowerCase();

            for (App item : appsCopy) {
                // Both sides are lower-cased and stripped of spaces before matching, so "Mu Sic"
                // becomes "music" and matches the category "Music".
                if (item.getName().toLowerCase().replace(" ", "").trim().contains(text.replace(" ", "").trim()) || item.getCategory().toLowerCase().replace(" ","").trim().contains(text.replace(" ", "").trim())) {
                    result.add(item);
                }
            }

            apps.clear();
            apps.addAll(result);
        }

        // A full refresh is used because the whole list is replaced, not single items.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        ImageView download;
        TextView title, subtitle;

        public ViewHolder(View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.iv_icon);
            this.download = itemView.findViewById(R.id.iv_download);
            this.title = itemView.findViewById(R.id.tv_title);
            this.subtitle = itemView.findViewById(R.id.tv_subtitle);
        }

        /**
         * Any exception in these steps is logged and skips the steps after it. An app with no
         * screenshot url shows the placeholder.
         */
        public void update(final App app, final OnItemListener listener, Context context) {

            if (app != null) {
                try {
                    ////get an image first


                    List<Screenshot> screenshots = app.getScreenshots();
                    // Only the first screenshot is used as the row image.
                    String url = screenshots == null || screenshots.isEmpty() ? null : screenshots.get(0).getUrl();

                    Picasso.with(context).load(
                            TextUtils.isEmpty(url) ? null : url
                    )
                            .placeholder(R.drawable.ic_android)
                            .into(icon);

                    title.setText(app.getName());
                    // The subtitle is hidden for every row.
                    subtitle.setVisibility(View.GONE);

                    // The click captures this bound app and is replaced on the next bind.
                    download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onDownloadClick(app);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
