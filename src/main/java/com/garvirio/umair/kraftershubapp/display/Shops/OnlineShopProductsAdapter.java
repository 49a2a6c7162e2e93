/*
 * Maps the host's list of product JSON objects to item_online_shop_product cells, reusing recycled
 * cells through the generated binding stored as the view's tag. Each call reads four keys through
 * optString with "" as the default, so a missing key behaves like an empty one. An empty type or
 * price hides its view, and an empty image clears Glide and shows the placeholder.
 */
package com.garvirio.umair.kraftershubapp.display.Shops;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.databinding.ItemOnlineShopProductBinding;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The products grid of OnlineShopsDetails: image, name, type and price of each product object.
 * The list is the activity's own and is refilled in place, so getCount follows it. Clicks are
 * handled by the grid's OnItemClickListener in the activity.
 */
public class OnlineShopProductsAdapter extends BaseAdapter {

    /**
     * The activity provides the inflater and the format string, and scopes each Glide request to
     * its lifecycle.
     */
    Activity context;
    /**
     * This is the host's own list, so getCount and getView always follow its current contents once
     * the grid is told to refresh.
     */
    ArrayList<JSONObject> data;

    public OnlineShopProductsAdapter(Activity context, ArrayList<JSONObject> data) {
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
        ItemOnlineShopProductBinding vh;
        if (convertView == null) {
            vh = ItemOnlineShopProductBinding.inflate(context.getLayoutInflater(), parent, false);
            convertView = vh.getRoot();
            // The binding is stored as the tag so a recycled cell returns its views without
            // lookups.
            convertView.setTag(vh);
        } else {
            vh = (ItemOnlineShopProductBinding) convertView.getTag();
        }
        JSONObject product = data.get(position);

        vh.tvProductName.setText(product.optString("product_name", ""));

        String type = product.optString("product_type", "");
        vh.tvProductType.setText(type);
        // Visibility is set on every call because a recycled cell may have been hidden for an
        // earlier product without a type.
        vh.tvProductType.setVisibility(type.isEmpty() ? View.GONE : View.VISIBLE);

        String price = product.optString("product_price", "");
        // A non-empty price is passed through the product_price_format string resource, and an
        // empty price clears the text as well as hiding the view.
        vh.tvProductPrice.setText(price.isEmpty() ? "" : context.getString(R.string.product_price_format, price));
        vh.tvProductPrice.setVisibility(price.isEmpty() ? View.GONE : View.VISIBLE);

        String image = product.optString("product_image", "");
        // Only a non-empty URL is loaded. The placeholder shows while the image loads and stays if
        // the load fails.
        if (!image.isEmpty()) {
            Glide.with(context)
                    .load(image)
                    .placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_image_24)
                    .into(vh.imgProduct);
        } else {
            Glide.with(context).clear(vh.imgProduct);   // a recycled cell may still be loading another image
            vh.imgProduct.setImageResource(R.drawable.baseline_image_24);
        }
        return convertView;
    }
}
