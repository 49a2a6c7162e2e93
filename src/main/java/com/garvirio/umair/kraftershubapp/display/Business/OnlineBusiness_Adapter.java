/*
 * Binds a list of business maps to list rows showing the name, tagline, location, founded year and
 * logo. Each row's views are found once and cached in a ViewHolder stored as the row's tag, then
 * reused when the list hands back a recycled row. The location and logo URL rules match the detail
 * screen: city before a distinct province, and relative logo paths under the media base URL.
 * Because rows are recycled, every optional field sets its visibility or image in both branches.
 */
package com.garvirio.umair.kraftershubapp.display.Business;

import android.app.Activity;
import android.util.Log;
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

public class OnlineBusiness_Adapter extends BaseAdapter {

    Activity context;
    /**
     * Held by reference, not copied, so the caller's later changes to the list show up after a
     * data-set change notification.
     */
    ArrayList<HashMap<String, String>> data;

    public OnlineBusiness_Adapter(Activity context, ArrayList<HashMap<String, String>> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated and its views are looked up only once; a recycled row gets its
        // cached holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_online_business_adapter, null);
            vh = new ViewHolder();
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_company_name);
            vh.img_logo = (ImageView) convertView.findViewById(R.id.imgLogo);
            vh.tv_tagline = (TextView) convertView.findViewById(R.id.tv_tagline);
            vh.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            vh.tv_founded_year = (TextView) convertView.findViewById(R.id.tv_founded_year);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        
        // Company Name
        vh.tv_title.setText(data.get(position).get("business_name"));

        // Tagline
        String tagline = data.get(position).get("business_tagline");
        // Visibility is set in both branches because a recycled row may still be hidden or shown
        // from its last use.
        if (tagline != null && !tagline.isEmpty()) {
            vh.tv_tagline.setText(tagline);
            vh.tv_tagline.setVisibility(View.VISIBLE);
        } else {
            vh.tv_tagline.setVisibility(View.GONE);
        }

        // Location (City, Province)
        StringBuilder locationStr = new StringBuilder();
        String province = data.get(position).get("province");
        String city = data.get(position).get("city_village");
        
        // Same rule as the detail screen: city "Alpha" with province "Beta" gives "Alpha, Beta",
        // and a province matching the city ignoring case is dropped.
        if (city != null && !city.trim().isEmpty()) {
            locationStr.append(city.trim());
        }
        if (province != null && !province.trim().isEmpty()) {
            String provinceTrimmed = province.trim();
            // Add comma and space only if we already have city and it's different from province
            if (locationStr.length() > 0 && !provinceTrimmed.equalsIgnoreCase(city != null ? city.trim() : "")) {
                locationStr.append(", ").append(provinceTrimmed);
            } else if (locationStr.length() == 0) {
                // If no city, just show province
                locationStr.append(provinceTrimmed);
            }
        }
        
        if (locationStr.length() > 0) {
            vh.tv_location.setText(locationStr.toString());
            vh.tv_location.setVisibility(View.VISIBLE);
        } else {
            vh.tv_location.setVisibility(View.GONE);
        }

        // Founded Year
        String foundedYear = data.get(position).get("founded_year");
        if (foundedYear != null && !foundedYear.isEmpty()) {
            vh.tv_founded_year.setText("Founded " + foundedYear);
            vh.tv_founded_year.setVisibility(View.VISIBLE);
        } else {
            vh.tv_founded_year.setVisibility(View.GONE);
        }

        // Logo
        String imageUrl = "";
        String logoUrl = data.get(position).get("logo");
        // Absolute http or https URLs are used as-is, while anything else is treated as a path
        // under the media base URL.
        if (logoUrl != null && !logoUrl.isEmpty()) {
            // If logoUrl already starts with http:// or https://, use it directly
            // Otherwise, prepend the server base URL
            if (logoUrl.startsWith("http://") || logoUrl.startsWith("https://")) {
                imageUrl = logoUrl;
            } else {
                imageUrl = "https://media.example/" + logoUrl;
            }
        }
        Log.e("test","imageUrl: "+imageUrl);
        
        if (!imageUrl.isEmpty()) {
            // Loading into the same ImageView replaces any request still pending from the row's
            // previous position.
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_image_24)
                    .into(vh.img_logo);
        } else {
            // Clearing a pending load and resetting to the placeholder stops a recycled row from
            // showing another business's logo.
            Glide.with(context).clear(vh.img_logo);
            vh.img_logo.setImageResource(R.drawable.baseline_image_24);
        }


        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        ImageView img_logo;
        TextView tv_tagline;
        TextView tv_location;
        TextView tv_founded_year;
    }
}
