/*
 * Maps a caller-owned list of string maps to rows of category_adapter. getView inflates a row only
 * when no recycled view is offered, caches the row's two views in a ViewHolder stored as the
 * view's tag, and then either starts the image load or clears it. Each row's position serves as
 * its id, so ids change if the list is reordered.
 */
package com.garvirio.umair.kraftershubapp.categories;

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
 * One row per sub-category built by CategoryActivity.set_adapter: its "category_title" and its
 * "category_image" (a full URL).
 */
public class CategoryActivity_Adapter extends BaseAdapter {

    /**
     * The activity provides the layout inflater and ties each Glide request to its lifecycle.
     */
    Activity context;
    /**
     * The list is read on every call rather than copied, so its owner must call
     * notifyDataSetChanged after changing it.
     */
    ArrayList<HashMap<String, String>> data;

    public CategoryActivity_Adapter(Activity context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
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
        // A null convertView means there is no row to reuse. Otherwise the tag set below already
        // holds the views, which avoids calling findViewById on every scroll.
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.category_adapter, parent, false);
            vh = new ViewHolder();
            vh.tv_title = convertView.findViewById(R.id.tv_category_title);
            vh.img_category = convertView.findViewById(R.id.img_category);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // A map without this key returns null, and the row then shows an empty title.
        vh.tv_title.setText(data.get(position).get("category_title"));

        String image = data.get(position).get("category_image");
        // A missing key and an empty URL both take the else branch. For example,
        // {"category_title":"Tiles"} shows the placeholder.
        if (image != null && !image.isEmpty()) {
            Glide.with(context)
                    .load(image)
                    .placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_image_24)
                    .into(vh.img_category);
        } else {
            Glide.with(context).clear(vh.img_category);   // a recycled row may still be loading another image
            // The drawable is set directly because no Glide request is made for this row.
            vh.img_category.setImageResource(R.drawable.baseline_image_24);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_title;
        ImageView img_category;
    }
}
