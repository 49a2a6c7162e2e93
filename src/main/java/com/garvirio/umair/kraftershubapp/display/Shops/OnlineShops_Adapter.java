/*
 * Maps the shop maps built by OnlineShops to cards, reusing recycled cards through the generated
 * binding kept in the view's tag. value() turns missing or padded entries into trimmed strings,
 * and setOrHide sets a TextView and hides it when the text is empty. Type and price are composed
 * from two keys each, and each part is added only when it is present.
 */
package com.garvirio.umair.kraftershubapp.display.Shops;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.databinding.ActivityOnlineShopsAdapterBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One card per shop built by OnlineShops: logo, shop name, and the primary product's name and
 * type and its price with the payment structure. Rows are recycled, so every view is set or
 * hidden on each call.
 */
public class OnlineShops_Adapter extends BaseAdapter {

    /**
     * The activity provides the inflater and the price format, and scopes each Glide request to
     * its lifecycle.
     */
    Activity context;
    /**
     * The list is read live, so its owner must notify the adapter after changing it.
     */
    ArrayList<HashMap<String, String>> data;

    public OnlineShops_Adapter(Activity context, ArrayList<HashMap<String, String>> data) {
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
        ActivityOnlineShopsAdapterBinding vh;
        if (convertView == null) {
            vh = ActivityOnlineShopsAdapterBinding.inflate(context.getLayoutInflater(), parent, false);
            convertView = vh.getRoot();
            convertView.setTag(vh);
        } else {
            vh = (ActivityOnlineShopsAdapterBinding) convertView.getTag();
        }
        HashMap<String, String> shop = data.get(position);

        // The shop name is read directly rather than through value(), so it is not trimmed and its
        // view is never hidden.
        vh.tvShopName.setText(shop.get("shop_name"));

        // Primary product: "name - type"
        String name = value(shop, "primary_product_name");
        String type = value(shop, "primary_product_type");
        // The separator is added only when both parts are present. For example, "Chairs" and
        // "Wood" give "Chairs - Wood", "Chairs" and "" give "Chairs", and two empty parts hide the
        // view.
        setOrHide(vh.tvType, name.isEmpty() || type.isEmpty() ? name + type : name + " - " + type);

        // Price, with the payment structure in brackets (e.g. "Price: 500 (monthly)")
        String price = value(shop, "primary_product_price");
        String structure = value(shop, "primary_product_payment_structure");
        // Without a price the view is hidden even when a payment structure exists, so a structure
        // never appears on its own.
        if (!price.isEmpty()) {
            String priceText = context.getString(R.string.product_price_format, price);
            setOrHide(vh.tvPrice, structure.isEmpty() ? priceText : priceText + " (" + structure + ")");
        } else {
            setOrHide(vh.tvPrice, "");
        }

        String logo = value(shop, "logo");
        // A missing or blank logo takes the else branch, because value() has already trimmed it.
        if (!logo.isEmpty()) {
            Glide.with(context)
                    .load(logo)
                    .placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_image_24)
                    .into(vh.imgLogo);
        } else {
            Glide.with(context).clear(vh.imgLogo);   // a recycled row may still be loading another logo
            vh.imgLogo.setImageResource(R.drawable.baseline_image_24);
        }
        return convertView;
    }

    private static String value(HashMap<String, String> map, String key) {
        String v = map.get(key);
        // A null value becomes "" and surrounding spaces are trimmed, so a value of only spaces
        // counts as empty.
        return v == null ? "" : v.trim();
    }

    private static void setOrHide(TextView tv, String text) {
        tv.setText(text);
        // Visibility is set on every call because the row may be a recycled one that was hidden or
        // shown for another shop.
        tv.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
