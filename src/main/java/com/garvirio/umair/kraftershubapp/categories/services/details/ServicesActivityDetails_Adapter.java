/*
 * Maps a caller-owned list of string maps to text-only rows of services_details_adapter. Recycled
 * rows are reused through a ViewHolder kept in the view's tag. Each call sets only the
 * description, which is the row's only view, and each row's position serves as its id.
 */
package com.garvirio.umair.kraftershubapp.categories.services.details;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvirio.umair.kraftershubapp.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per active description entry built by ServicesActivityDetails.set_adapter: its
 * "description" text.
 */
public class ServicesActivityDetails_Adapter extends BaseAdapter {

    Activity context;
    /**
     * The list is read on every call rather than copied, so its owner must notify the adapter
     * after changing it.
     */
    ArrayList<HashMap<String, String>> data;

    public ServicesActivityDetails_Adapter(Activity context, ArrayList<HashMap<String, String>> data) {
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
        // A new row is inflated only when there is none to reuse; otherwise the tag returns the
        // cached TextView.
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.services_details_adapter, parent, false);
            vh = new ViewHolder();
            vh.tv_description = convertView.findViewById(R.id.tv_description);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // A map without "description" returns null here, and the row shows empty text.
        vh.tv_description.setText(data.get(position).get("description"));
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_description;
    }
}
