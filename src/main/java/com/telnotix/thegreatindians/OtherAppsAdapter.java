/*
 * Binds OtherApps.OtherAppDetails entries to rows inflated from other_apps_items. RecyclerView
 * creates holders that cache the three child views, then binds each position by copying that
 * entry's name and description and loading its image by drawable name.
 */
package com.telnotix.thegreatindians;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class OtherAppsAdapter extends RecyclerView.Adapter<OtherAppsAdapter.MyViewHolder> {
    
    private List<OtherApps.OtherAppDetails> appsList;
    private Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView appTitle, appDesc;
        public ImageView appImg;

        public MyViewHolder(View view) {
            super(view);
            appTitle = view.findViewById(R.id.oa_title);
            appDesc = view.findViewById(R.id.oa_desc);
            appImg = view.findViewById(R.id.oa_img);
        }
    }

    public OtherAppsAdapter(List<OtherApps.OtherAppDetails> appsList, Activity activity) {
        this.appsList = appsList;
        this.activity = activity;
    }

    @Override
    public OtherAppsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.other_apps_items, parent, false);
        return new OtherAppsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OtherAppsAdapter.MyViewHolder holder, int position) {
        // Each bind sets all three views, so a recycled holder never keeps text or an image from
        // its previous row.
        OtherApps.OtherAppDetails appsDetails = appsList.get(position);
        holder.appTitle.setText(appsDetails.getAppName());
        holder.appDesc.setText(appsDetails.getAppDesc());
        // getIdentifier looks img up as a drawable name in this app's package at runtime and
        // returns 0 when no drawable matches.
        holder.appImg.setImageResource(activity.getResources().getIdentifier(appsDetails.getImg(),"drawable",activity.getPackageName()));
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }
}
