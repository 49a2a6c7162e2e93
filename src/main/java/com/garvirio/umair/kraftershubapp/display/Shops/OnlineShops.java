/*
 * Shows the shops offered under one service, taken from the launching intent's extras. The cover
 * image loads through Glide, with a shimmer shown until the load succeeds or fails. A background
 * task fetches the shop list as JSON, keeps the raw text in str_req and reports a status flag. On
 * success, set_adapter parses that same text again into one string map per shop for the grid.
 * Tapping a shop forwards its JSON to the details screen. set_adapter depends on str_req, so it is
 * only called after a successful fetch.
 */
package com.garvirio.umair.kraftershubapp.display.Shops;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.garvirio.umair.kraftershubapp.CustomHeaderAds;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.Premium.Premium_service;
import com.garvirio.umair.kraftershubapp.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineShops extends AppCompatActivity {
    Activity con;
    GridView listView;
    ImageView img_cover;
    TextView tv_title;
    String  intent_service_id, intent_service_title, intent_service_cover;
    String intent_main_category_id;
    /**
     * Raw response body, written by Api_data on its worker thread and parsed again by set_adapter
     * on the main thread after onPostExecute.
     */
    String str_req;
    /**
     * One map per shop, every value a string. The same list backs the grid adapter and the click
     * listener, so a grid position indexes it directly.
     */
    ArrayList<HashMap<String, String>> items;
    ShimmerFrameLayout shimmerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_shops);

        con = OnlineShops.this;

        listView = findViewById(R.id.list_item);
        img_cover = findViewById(R.id.imgcover);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        tv_title = findViewById(R.id.tv_title);

        // getExtras() is dereferenced without a check, so the launching intent must carry extras.
        // A missing key only yields "", which keeps the later equals and toUpperCase calls on
        // non-null strings.
        intent_service_id = getIntent().getExtras().getString("intent_service_id", "");
        intent_service_title = getIntent().getExtras().getString("intent_service_title", "");
        intent_service_cover = getIntent().getExtras().getString("intent_service_cover", "");
        intent_main_category_id = getIntent().getExtras().getString("intent_main_category_id", "");

        if (tv_title != null) {
            tv_title.setText(intent_service_title);
        }

        // The cover value is appended as is to a fixed base URL, with no encoding, so it must
        // already be a relative path the server accepts.
        String imageUrl = "https://api.shops.example/" + intent_service_cover;
        Log.e("test", "11");
        Log.e("test ImageURL", imageUrl);
        Log.e("test intent_service_cover", intent_service_cover);

        // The shimmer is visible and the cover hidden until one of the two listener callbacks
        // below swaps them back.
        shimmerLayout.startShimmer();
        shimmerLayout.setVisibility(View.VISIBLE);
        img_cover.setVisibility(View.INVISIBLE);

        Glide.with(con)
                .asBitmap()
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.baseline_image_24)
                .error(R.drawable.baseline_image_24)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // On failure the shimmer is stopped and the cover is shown with the
                        // placeholder icon. Returning false still lets Glide apply its error
                        // drawable to the target.
                        Log.e("Glide", "❌ Load failed: " + (e != null ? e.getMessage() : "Unknown error"));
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        img_cover.setVisibility(View.VISIBLE);
                        img_cover.setImageResource(R.drawable.baseline_image_24);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the bitmap into img_cover itself; this
                        // callback only toggles visibility.
                        Log.e("Glide", "✅ Image loaded successfully");
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        img_cover.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(img_cover);

        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        toolbar.setTitle(intent_service_title.toUpperCase());
        toolbar.setOnBackClickListener(v -> finish());

        CustomHeaderAds headerAds = findViewById(R.id.myHeaderAds);
        headerAds.setOnBannerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineShops.this, Premium_service.class);
                startActivity(intent);
            }
        });

        // An empty service id means nothing can be queried: the activity shows a message and
        // closes. With an id but no network, only the no-internet dialog is shown and no fetch
        // starts.
        if (!intent_service_id.equals("")) {
            if (new Common_Functions(con).isNetworkAvailable()) {
                new Api_data().execute();
            } else {
                new Common_Functions(con).No_internet_dialog();
            }
        } else {
            showMessage("Service ID not found");
            finish();
        }
    }

    /**
     * Runs the shop request off the main thread. The results travel through fields rather than the
     * return value: server_check records whether the request and parse finished without an
     * exception, server_response records whether the server reported success, and str_req holds
     * the body.
     */
    public class Api_data extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        JSONObject jp_obj;
        /**
         * Starts at 0, so any path that never sets it to 1, such as a non-200 reply, counts as
         * failure.
         */
        int server_response = 0;
        boolean server_check;
        String server_msg;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(con);
            progressDialog.setTitle("Fetching Data...");
            // The dialog cannot be dismissed by the user, so it blocks the screen until
            // onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                jp_obj = null;

                // Uri.Builder appends service_id after the existing all=1 parameter and
                // percent-encodes the id.
                String str_url = Uri.parse("https://api.shops.example/android_apis/get_shops.php?all=1").buildUpon()
                        .appendQueryParameter("service_id", intent_service_id)
                        .build().toString();

                URL url = new URL(str_url);
                Log.e("testing", "url " + url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                Log.e("test  ", "2");
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Log.e("test  ", "3");
                    str_req = JsonStreem.readStream(urlConnection.getInputStream());
                    Log.e("response 1 ", str_req);
                    jp_obj = new JSONObject(str_req);
                    // A body without a "status" key makes getString throw, which falls into the
                    // inner fallback below. For example, {"status":"ok","message":"x"} gives 0 and
                    // shows "x", while {"server_response":"done"} gives 1 with message "done". In
                    // that second case set_adapter still needs a "data" array.
                    try {
                        if (jp_obj.getString("status").equals("success")) {
                            server_response = 1;
                            server_msg = jp_obj.optString("message", "Data fetched successfully");
                        } else {
                            server_response = 0;
                            server_msg = jp_obj.optString("message", "Error fetching data");
                        }
                        Log.e("test  ", "4");
                    } catch (Exception e) {
                        try {
                            server_msg = jp_obj.getString("server_response");
                            server_response = 1;
                        } catch (Exception e1) {
                            // Neither key was usable, so the optional "message" is shown if
                            // present, else the default text.
                            server_msg = jp_obj.optString("message", "Error while loading data");
                            server_response = 0;
                        }
                        Log.e("test  ", "4 else");
                    }

                } else {
                    Log.e("test  ", "http not ok");
                    server_msg = "Server connection failed";
                }
                // This is also reached when the HTTP code is not 200. In that case server_response
                // stays 0 and that message is shown.
                server_check = true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("test", "error json ::: " + e);
                server_check = false;
            }

            // The result is unused; onPostExecute reads the fields set above.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed first so the dialog is gone on every branch, including the message-only
            // ones.
            progressDialog.dismiss();
            if (server_check) {
                if (server_response == 1) {
                    set_adapter();
                } else {
                    showMessage(server_msg);
                }
            } else {
                showMessage("Error while loading data\nSome internet issue.\n try again");
            }

        }
    }

    /**
     * Must run after a successful fetch, since it parses str_req again. getJSONArray throws if
     * "data" is missing or not an array; the catch at the end then shows the parse error instead
     * of the list.
     */
    public void set_adapter() {
        try {
            JSONObject jp_obj = new JSONObject(str_req);
            items = new ArrayList<>();
            
            // Get the 'data' array from API response
            JSONArray jar_array = jp_obj.getJSONArray("data");
            
            if (jar_array != null && jar_array.length() > 0) {
                for (int i = 0; i < jar_array.length(); i++) {
                    JSONObject c = jar_array.optJSONObject(i);
                    // Entries that are not JSON objects are skipped. If every entry is skipped,
                    // items stays empty and the check after the loop reports no shops.
                    if (c == null) continue;
                    
                    HashMap<String, String> data = new HashMap<>();
                    
                    // Store full object JSON for details view
                    data.put("intent_shop_data", c.toString());
                    
                    // Add business fields
                    data.put("id", c.optString("id", ""));
                    // optString with "" means missing fields become empty strings, so the adapter
                    // and detail screen never see null values for these keys.
                    data.put("user_id", c.optString("user_id", ""));
                    
                    data.put("logo", c.optString("logo", ""));
                    
                    data.put("shop_name", c.optString("shop_name", ""));
                    data.put("shop_category", c.optString("shop_category", ""));
                    
                    data.put("contact_number", c.optString("contact_number", ""));
                    
                    data.put("shop_description", c.optString("shop_description", ""));
                    data.put("created_at", c.optString("created_at", ""));
                    data.put("updated_at", c.optString("updated_at", ""));
                    
                    // Extract primary product from nested products array
                    JSONArray productsArray = c.optJSONArray("products");
                    // Picks the first product whose status equals "active" in any letter case. If
                    // none matches, it picks the first object in the array. For example,
                    // [{"status":"draft"},{"status":"Active"}] first takes the draft as fallback,
                    // then replaces it with the second entry and stops. An empty array adds no
                    // primary_ keys at all.
                    if (productsArray != null) {
                          // Store full products array for details view
                          data.put("products", productsArray.toString());
                            
                          JSONObject primaryProduct = null;
                          
                          // Find product with 'active' status, or use first product
                          for (int j = 0; j < productsArray.length(); j++) {
                              JSONObject productObj = productsArray.optJSONObject(j);
                              if (productObj != null) {
                                  String status = productObj.optString("status", "");
                                  if ("active".equalsIgnoreCase(status)) {
                                      primaryProduct = productObj;
                                      break;
                                  } else if (primaryProduct == null) {
                                      // Fallback to first product if no active product found
                                      primaryProduct = productObj;
                                  }
                              }
                          }
                          
                          // Add primary product details if found
                          if (primaryProduct != null) {
                              data.put("primary_product_id", primaryProduct.optString("product_id", ""));
                              data.put("primary_product_name", primaryProduct.optString("product_name", ""));
                              data.put("primary_product_type", primaryProduct.optString("product_type", ""));
                              data.put("primary_product_price", primaryProduct.optString("product_price", ""));
                              data.put("primary_product_payment_structure", primaryProduct.optString("product_payment_structure", ""));
                              data.put("primary_product_image", primaryProduct.optString("product_image", ""));
                          }
                      } else {
                          // No products array, store empty
                          data.put("products", "[]");
                    }
                    
                    items.add(data);
                }
                
                // Covers a non-empty "data" array that held no objects, so the grid is cleared
                // rather than left showing an earlier list.
                if (items.isEmpty()) {
                    showMessage("No shops found");
                    listView.setAdapter(null);
                    return;
                }

                // A new adapter is built on each call, over the freshly created items list.
                OnlineShops_Adapter viewAdapter = new OnlineShops_Adapter(con, items);
                listView.setAdapter(viewAdapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // items is the list given to this adapter, so position maps straight to
                        // the tapped shop's map.
                        HashMap<String, String> selectedShop = items.get(position);
                        Intent intent = new Intent(con, OnlineShopsDetails.class);
                        
                        // Pass full shop object JSON
                        String shopJson = "";
                        // Every map built above holds this key, so shopJson is normally the full
                        // shop object. The details screen gets it together with the three service
                        // extras it was opened with.
                        if (selectedShop != null && selectedShop.containsKey("intent_shop_data")) {
                            shopJson = selectedShop.get("intent_shop_data");
                        }
                        
                        intent.putExtra("intent_service_id", intent_service_id);
                        intent.putExtra("intent_service_title", intent_service_title);
                        intent.putExtra("intent_service_cover", intent_service_cover);
                        intent.putExtra("intent_shop_data", shopJson);
                        
                        startActivity(intent);
                    }
                });
            } else {
                showMessage("No shops found");
                listView.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // getMessage() can be null, and Log.e needs a non-null message.
            Log.e("set_adapter Error", e.getMessage());
            showMessage("Error parsing business data. Please try again.");
        }
    }

    // Shows a Snackbar with the given message, ignoring empty messages
    private void showMessage(String message) {
        // Null or blank messages are dropped, so the server_msg branches can pass an absent
        // message without showing an empty Snackbar.
        if (message == null || message.trim().isEmpty()) {
            return;
        }
        
        // Use the root content view
        View rootView = findViewById(android.R.id.content);
        
        // The content view is looked up on each call, and nothing is shown if it is not available.
        if (rootView != null) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
        }
    }
}
