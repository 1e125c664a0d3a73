/*
 * Feeds a fixed string array to a spinner, one spinner_item row per string, reusing recycled rows.
 */
package com.telnotix.thegreatindians;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ArrAdapter extends BaseAdapter {
    String[] list;
    Activity lActivity;
    public ArrAdapter(String[] list, Activity lActivity) {
        this.list = list;
        this.lActivity = lActivity;
    }
    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter's dropdown view falls back to getView, so the closed spinner and its open
        // list share this row layout.
        if(convertView == null) {
            convertView = lActivity.getLayoutInflater().inflate(R.layout.spinner_item, null);
        }
        TextView tv = convertView.findViewById(R.id.lvi_text);
        tv.setText(list[position]);
        return convertView;
    }
}
