/*
 * Maps a caller-owned list of string maps to services cells. getView inflates the grid or list
 * layout only when no recycled view is offered, caches the title and image views in a ViewHolder
 * stored as the tag, then sets the title and starts or clears the image load. Each cell's position
 * is its id.
 */
package com.garvirio.umair.kraftershubapp.categories.services;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvirio.umair.kraftershubapp.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One cell per item built by ServicesActivity.set_adapter: its "item_title" and its "item_image"
 * (a full URL). isgrid picks the two-column cell over the list row.
 */
public class ServicesActivity_Adapter extends BaseAdapter {

    /**
     * The activity provides the inflater and scopes each Glide request to its lifecycle.
     */
    Activity context;
    /**
     * The list is read live, not copied, so its owner must notify the adapter after any change.
     */
    ArrayList<HashMap<String, String>> data;
    /**
     * isgrid only affects views inflated after it is set, because recycled cells keep the layout
     * they were first built with.
     */
    boolean isgrid;

    public ServicesActivity_Adapter(Activity context, ArrayList<HashMap<String, String>> data, boolean isgrid) {
        this.context = context;
        this.data = data;
        this.isgrid = isgrid;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            // Both layouts must contain tv_item_title and img_item, since the same ids are looked
            // up whichever layout is inflated.
            convertView = inflater.inflate(isgrid ? R.layout.services_adapter_grid : R.layout.services_adapter_list, parent, false);
            vh = new ViewHolder();
            vh.tv_title = convertView.findViewById(R.id.tv_item_title);
            vh.img_item = convertView.findViewById(R.id.img_item);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // An item without "item_title" returns null from the map and shows an empty title.
        vh.tv_title.setText(data.get(position).get("item_title"));

        String image = data.get(position).get("item_image");
        // A missing and an empty image URL are treated the same way. For example,
        // {"item_title":"Plumbing"} with no image key shows the placeholder.
        if (image != null && !image.isEmpty()) {
            Glide.with(context)
                    .load(image)
                    .placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_image_24)
                    .into(vh.img_item);
        } else {
            Glide.with(context).clear(vh.img_item);   // a recycled row may still be loading another image
            // The drawable is set directly because no request is made for this cell.
            vh.img_item.setImageResource(R.drawable.baseline_image_24);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_title;
        ImageView img_item;
    }
}
