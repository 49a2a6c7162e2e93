/*
 * Shows each catalog product as a list row with its name, type, price text and a thumbnail loaded
 * by Glide, plus a delete icon. Tapping delete opens a confirmation dialog; confirming sends a
 * POST with the product id on a background pool thread. The reply is handed back to the main
 * thread through a Handler, which parses it by substring matching and, on success, removes the row
 * from the shared list and refreshes the view. The list object passed in is the one mutated, so
 * the caller and the adapter see the same rows.
 */
package com.garvirio.umair.kraftershubapp.My.OnlineShop.Catalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.Static_strings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class My_OnlineShop_catalog_Adapter extends BaseAdapter {
    private static final String TAG = "CatalogAdapter";
    Activity context;
    /**
     * Each row is a string map read by the keys product_name, product_type, product_price_display,
     * product_image and product_id; the constructor keeps the caller's list reference rather than
     * a copy.
     */
    ArrayList<HashMap<String, String>> data;
    /**
     * Two worker threads, so at most two deletes run at once and further requests wait in the
     * executor's queue.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);
    /**
     * Bound to the main looper so results posted from worker threads can touch views, show toasts
     * and call notifyDataSetChanged.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public My_OnlineShop_catalog_Adapter(Activity context,ArrayList<HashMap<String, String>> data)
    {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Follows the live list size, so rows removed after a successful delete disappear on the
        // next refresh.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        //for inflating view
        LayoutInflater inflater = context.getLayoutInflater();
        ViewHolder holder;
        // Inflation and the findViewById lookups happen only for new rows; recycled rows reuse the
        // holder kept in their tag.
        if(convertView==null)
        {
            convertView = inflater.inflate(R.layout.my_onlineshop_catalog_adapter,null);
            holder = new ViewHolder();

            //this is to retrieve the id from the adapter layout
            holder.tv_product_name = (TextView)convertView.findViewById(R.id.txt_product_name);
            holder.tv_service_type = (TextView)convertView.findViewById(R.id.txt_service_type);
            holder.tv_price_frequency= (TextView)convertView.findViewById(R.id.txt_price_frequency);
            holder.img_product_thumbnail = (ImageView)convertView.findViewById(R.id.img_product_thumbnail);
            holder.img_delete = (ImageView)convertView.findViewById(R.id.img_delete);

            //this will store the holder on the view
            convertView.setTag(holder);

        }else{

            //this line will reuse the holder stored on the recycled view

            holder = (ViewHolder)convertView.getTag();
        }
        //This will get the data from HashMap and set it to the views
        holder.tv_product_name.setText(data.get(position).get("product_name"));
        holder.tv_service_type.setText(data.get(position).get("product_type"));
        holder.tv_price_frequency.setText(data.get(position).get("product_price_display"));

        // A null or empty value takes the else branch and shows the placeholder instead of asking
        // Glide to load anything.
        String imageUrl = data.get(position).get("product_image");

        //Loading image with Glide
        if(imageUrl != null && !imageUrl.isEmpty()){

            Log.e("test","imageUrl: "+imageUrl);

            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder_add_photo)
                    .error(R.drawable.placeholder_add_photo)
                    .into(holder.img_product_thumbnail);
        }
        else
        {
            // A recycled row may still have another product's image loading
            Glide.with(context).clear(holder.img_product_thumbnail);
            holder.img_product_thumbnail.setImageResource(R.drawable.placeholder_add_photo);
        }

        // Set delete button click listener
        holder.img_delete.setOnClickListener(v -> {
            String productId = data.get(position).get("product_id");
            String productName = data.get(position).get("product_name");
            showDeleteConfirmationDialog(productId, productName, data.get(position));
        });

        return convertView;
    }

    /*
     * Show delete confirmation dialog
     */
    private void showDeleteConfirmationDialog(String productId, String productName, HashMap<String, String> product) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete Product");
        builder.setMessage("Are you sure you want to delete \"" + productName + "\"?\n\nThis action cannot be undone.");
        builder.setPositiveButton("Delete", (dialog, which) -> {
            // Nothing reaches the server unless the user picks Delete; Cancel only closes the
            // dialog.
            deleteProduct(productId, productName, product);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /*
     * Delete product from server
     */
    private void deleteProduct(String productId, String productName, HashMap<String, String> product) {
        // The network call must stay off the main thread; only the final UI work is posted back
        // through mainHandler.
        executorService.execute(() -> {
            try {
                String urlString = "https://shop-api.example/android_apis/delete_product.php";
                
                Log.d(TAG, "Deleting product: " + productName + " (ID: " + productId + ")");
                
                URL url = new URL(urlString);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setConnectTimeout(Static_strings.request_timeout);
                conn.setReadTimeout(Static_strings.request_timeout);
                
                // Sent as a form-style body of the form product_id=<id>.
                String postData = "product_id=" + productId;
                
                // Send POST data
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(postData);
                writer.flush();
                writer.close();
                int responseCode = conn.getResponseCode();
                
                // Only a 200 reply has its body read; any other code just logs the code and shows
                // a generic toast.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder result = new StringBuilder();
                    String line;
                    
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    reader.close();
                    
                    String response = result.toString();
                    
                    // Handled on the main thread because handleDeleteResponse changes the list the
                    // ListView reads and shows toasts.
                    mainHandler.post(() -> handleDeleteResponse(response, productName, product));
                    
                } else {
                    Log.e(TAG, "HTTP Error: " + responseCode);
                    mainHandler.post(() -> {
                        Toast.makeText(context, "Network error occurred", Toast.LENGTH_SHORT).show();
                    });
                }
                
            } catch (Exception e) {
                // Covers malformed URLs, connect or read timeouts and stream failures alike, each
                // reported with the same toast.
                Log.e(TAG, "Error deleting product: " + e.getMessage());
                mainHandler.post(() -> {
                    Toast.makeText(context, "Failed to delete product", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /*
     * Handle delete response from server
     */
    private void handleDeleteResponse(String response, String productName, HashMap<String, String> product) {
        try {
            // The reply is checked by plain substring matching, with success tested first, so a
            // body containing both status strings counts as success.
            if (response.contains("\"status\":\"success\"")) {
                // Success - remove product from local data (the row itself: other deletes may
                // have moved it since)
                data.remove(product);
                // ArrayList.remove(Object) uses HashMap.equals, so the first row with the same
                // keys and values is dropped, then the list redraws.
                notifyDataSetChanged();
                Toast.makeText(context, "\"" + productName + "\" deleted successfully", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "Product deleted successfully: " + productName);
            } else if (response.contains("\"status\":\"error\"")) {
                // Extract error message if available
                String errorMessage = "Failed to delete product";
                if (response.contains("\"message\":")) {
                    // The searched pattern "message":" is 11 characters, so +11 lands on the first
                    // character of the text; for {"status":"error","message":"Not found"} the
                    // substring up to the next quote is Not found.
                    int startIndex = response.indexOf("\"message\":\"") + 11;
                    int endIndex = response.indexOf("\"", startIndex);
                    // A missing pattern gives indexOf −1, so startIndex becomes 10 and fails this
                    // check, keeping the default message; an empty message fails the endIndex
                    // check the same way.
                    if (startIndex > 10 && endIndex > startIndex) {
                        errorMessage = response.substring(startIndex, endIndex);
                    }
                }
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                Log.e(TAG, "Delete error: " + errorMessage);
            } else {
                Toast.makeText(context, "Unexpected response from server", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "Unexpected response: " + response);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error handling delete response: " + e.getMessage());
            Toast.makeText(context, "Error processing delete response", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * Clean up executor service
     */
    public void cleanup() {
        // After shutdown the executor rejects new tasks with RejectedExecutionException, so this
        // should be called only once no more deletes can be triggered; queued deletes still
        // finish.
        executorService.shutdown();
    }

    /*
     * Holds the views of the adapter layout
     */
    private class ViewHolder
    {
        TextView tv_product_name,tv_service_type,tv_price_frequency;
        ImageView img_product_thumbnail, img_delete;

    }

}
