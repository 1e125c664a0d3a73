/*
 * Draws Items as list_item rows in a RecyclerView, holding the given list by reference so later
 * changes show after a notify. Each bind sets the name and lifespan, looks up the tag label by
 * index and decodes the picture from assets.
 */
package com.telnotix.thegreatindians;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ListAdapter  extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {
    private List<Items> itemList;
    private Activity activity;
    /**
     * Finds the row's views once, when the row is created, so binding only sets their content.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView name, lifespan, tag;
        public ImageView image;

        public ListViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            image = view.findViewById(R.id.image);
            lifespan = view.findViewById(R.id.lifespan);
            tag = view.findViewById(R.id.tag);
        }
    }

    public ListAdapter(List<Items> itemList, Activity activity) {
        this.itemList = itemList;
        this.activity = activity;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView attach the row itself, while the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        Items items = itemList.get(position);
        holder.name.setText(items.getName());
        holder.lifespan.setText(items.getLifeSpan());
        String[] tags = activity.getResources().getStringArray(R.array.tags);
        // The tag must be a valid index, e.g. tag 3 needs at least four labels.
        holder.tag.setText(tags[items.getTag()]);

        try {
            // Image paths are relative to assets/images/. A missing or unreadable file is ignored
            // and leaves the image view unchanged.
            InputStream is = activity.getAssets().open("images/" + items.getImagePath());
            Drawable drawable = Drawable.createFromStream(is, null);
            holder.image.setImageDrawable(drawable);
            is.close();
        } catch (IOException ignored) {}
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
