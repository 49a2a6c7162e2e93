/*
 * Shows a grid of businesses for one service. onCreate reads the service id, title, cover path and
 * category from the starting intent, loads the cover image behind a shimmer placeholder, and sets
 * up the toolbar and banner. It then starts Api_data when the id is non-empty and the network is
 * available. Api_data fetches JSON on a worker thread into the shared str_req field, and
 * onPostExecute either shows a message or calls set_adapter. set_adapter parses str_req again,
 * keeps the entries whose status is "1" in items, and binds them to the grid. Tapping an entry
 * opens OnlineBusinessDetails with that entry's id, the cover and its fields as a JSON string.
 */
package com.garvirio.umair.kraftershubapp.display.Business;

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

public class OnlineBusiness extends AppCompatActivity {
    Activity con;
    GridView listView;
    ImageView img_cover;
    /**
     * Raw response body. doInBackground writes it on a worker thread, and set_adapter reads it on
     * the main thread after onPostExecute.
     */
    String str_req ;
    /**
     * Holds only entries whose status is "1". Grid positions index straight into this list, so the
     * click handler reads from it by position.
     */
    ArrayList<HashMap<String, String>> items;
    ShimmerFrameLayout shimmerLayout;
    /**
     * All four of these intent values default to empty strings when their key is absent from the
     * extras.
     */
    String intent_service_id,intent_service_title;
    String intent_service_cover;
    String  intent_main_category_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_business);
        con = this;

        listView = findViewById(R.id.list_item);
        img_cover = findViewById(R.id.imgcover);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        // The starting intent must carry an extras bundle, since getExtras is dereferenced
        // directly.
        intent_service_id = getIntent().getExtras().getString("intent_service_id", "");
        intent_service_title = getIntent().getExtras().getString("intent_service_title", "");
        intent_service_cover = getIntent().getExtras().getString("intent_service_cover", "");
        intent_main_category_id = getIntent().getExtras().getString("intent_main_category_id", "");

        // The cover extra is appended to the base address as a relative path; an empty extra
        // leaves only the base address.
        String imageUrl = "https://portal.example/" + intent_service_cover;
        Log.e("test","11");
        Log.e("test ImageURL",imageUrl);
        Log.e("test intent_service_cover",intent_service_cover);

        // The shimmer shows and the image stays hidden until the listener reports success or
        // failure, and both callbacks reverse this state.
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
                    // Returning false lets the loader still apply its error drawable. The explicit
                    // setImageResource sets that same drawable.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.e("Glide", "❌ Load failed: " + (e != null ? e.getMessage() : "Unknown error"));
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        img_cover.setVisibility(View.VISIBLE);
                        img_cover.setImageResource(R.drawable.baseline_image_24);
                        return false;
                    }


                    // Returning false lets the loader put the bitmap into img_cover itself, so
                    // this callback only switches visibility.
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Log.e("Glide", "✅ Image loaded successfully");
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        img_cover.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(img_cover);

        // Set custom toolbar
        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        // toUpperCase uses the device's default locale.
        toolbar.setTitle(intent_service_title.toUpperCase());
        toolbar.setOnBackClickListener(v -> finish());

        // Set custom banner ads
        CustomHeaderAds headerAds = findViewById(R.id.myHeaderAds);
        headerAds.setOnBannerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineBusiness.this, Premium_service.class);
                startActivity(intent);
            }
        });

        // With no service ID there is nothing to query, so the screen closes. The fetch runs only
        // when there is an ID and the network is available.
        if (!intent_service_id.equals("")){
            if (new Common_Functions(con).isNetworkAvailable()) {
                new Api_data().execute();
            } else {
                // Offline, no task is started, so the progress dialog never appears and the grid
                // stays empty.
                new Common_Functions(con).No_internet_dialog();
            }
        } else {
            showMessage("Service ID not found");
            finish();
        }
    }

    //==============================================================================================================================
    //===================================Calling APIs to get data ==================================================================
    //==============================================================================================================================
    public class Api_data extends AsyncTask<String, Void, String> {
        /**
         * server_response stays 0 unless the reply shows success or carries a server_response key.
         * server_check records only whether doInBackground finished without an exception.
         */
        ProgressDialog progressDialog;
        boolean server_check;
        JSONObject jp_obj;
        String server_msg;
        int server_response = 0;

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it.
            progressDialog = new ProgressDialog(con);
            progressDialog.setTitle("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                jp_obj = null;
                // appendQueryParameter encodes the service id and adds it after all=1. For
                // example, service id 7 gives get_business.php?all=1&service_id=7.
                String str_url = Uri.parse("https://portal.example/android_apis/get_business.php?all=1").buildUpon().appendQueryParameter("service_id", intent_service_id).build().toString();
                URL url = new URL(str_url);
                Log.e("testing", "url " + url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                Log.e("test  ", "2");
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    Log.e("test  ", "3");
                    // Stored in the shared field so that set_adapter can later parse the same text
                    // again.
                    str_req = JsonStreem.readStream(urlConnection.getInputStream());
                    Log.e("response 1 ", str_req);
                    jp_obj = new JSONObject(str_req);
                    try {
                        // getString throws when status is missing, which sends control to the
                        // fallback below instead of treating the reply as a failure.
                        if (jp_obj.getString("status").equals("success")) {
                            server_response = 1;
                            server_msg = jp_obj.optString("message", "Data fetched successfully");
                        } else {
                            server_response = 0;
                            server_msg = jp_obj.optString("message", "Error fetching data");
                        }
                        Log.e("test  ", "4");
                    } catch (Exception ex) {
                        // In the fallback, a server_response key counts as success and supplies
                        // the message. Otherwise the message key, or a default, is shown as a
                        // failure.
                        try {
                            server_msg = jp_obj.getString("server_response");
                            server_response = 1;
                        } catch (Exception exe) {
                            server_msg = jp_obj.optString("message", "Error while loading data");
                            server_response = 0;
                        }
                        Log.e("test  ", "4 else");
                    }
                } else {
                    Log.e("test  ", "http not ok");
                    server_msg = "Server connection failed";
                }
                // Also reached on a non-200 reply, which leaves server_response at 0 and shows
                // its message. Only exceptions, such as network errors or malformed JSON, set this
                // false.
                server_check = true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("test", "error json ::: " + e);
                server_check = false;
            }
            // The return value is unused. The outcome reaches onPostExecute only through the
            // task's fields.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so the grid and the Snackbar can be updated
            // here.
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

    public void set_adapter(){
        try {
            // A missing data key, or a value that is not an array, throws here and ends in the
            // parse error message.
            JSONObject jsonObject = new JSONObject(str_req);
            items = new ArrayList<HashMap<String, String>>();
            JSONArray dataArray = jsonObject.getJSONArray("data");
            Log.e("Test", "JSONArray length: " + dataArray.length());

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject obj = dataArray.getJSONObject(i);
                // Empty objects are skipped before any map is built.
                if (obj.length() > 0) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id", obj.optString("id", ""));
                    map.put("user_id", obj.optString("user_id", ""));
                    map.put("logo", obj.optString("logo", ""));
                    map.put("business_name", obj.optString("business_name", ""));
                    map.put("business_tagline", obj.optString("business_tagline", ""));
                    map.put("founded_year", obj.optString("founded_year", ""));
                    map.put("type", obj.optString("type", ""));
                    map.put("sector", obj.optString("sector", ""));
                    map.put("contact_number", obj.optString("contact_number", ""));
                    map.put("province", obj.optString("province", ""));
                    map.put("district", obj.optString("district", ""));
                    map.put("city_village", obj.optString("city_village", ""));
                    map.put("postal_address", obj.optString("postal_address", ""));
                    map.put("timestamp", obj.optString("timestamp", ""));
                    map.put("status", obj.optString("status", ""));
                    map.put("description", obj.optString("description", ""));
                    
                    // Handle products array
                    try {
                        // Products are joined into one comma-separated string, so ["Soap","Oil"]
                        // becomes "Soap, Oil". If the key is missing or is not an array, the value
                        // is empty.
                        JSONArray productsArray = obj.getJSONArray("products");
                        StringBuilder productsBuilder = new StringBuilder();
                        for (int j = 0; j < productsArray.length(); j++) {
                            if (j > 0) productsBuilder.append(", ");
                            productsBuilder.append(productsArray.getString(j));
                        }
                        map.put("products", productsBuilder.toString());
                    } catch (Exception e) {
                        map.put("products", "");
                    }
                    
                    // The status filter runs after the map is built, so any other status, or a
                    // missing one, drops the entry. For example, objects with status 1, 0 and 1
                    // give two items, and grid position 1 maps to the third object.
                    if (obj.optString("status", "0").equals("1")) {
                        items.add(map);
                    }
                }
            }

            // The adapter gets the same list instance that the click handler indexes, so positions
            // line up.
            OnlineBusiness_Adapter adapter = new OnlineBusiness_Adapter(con, items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HashMap<String, String> item = items.get(position);
                    Intent newIntent = new Intent(con, OnlineBusinessDetails.class);
                    newIntent.putExtra("intent_business_id", item.get("id"));
                    newIntent.putExtra("intent_service_cover", intent_service_cover);
                    
                    // Pass the entire business data to details page
                    try {
                        // Every map value is a string, so the details screen receives a flat JSON
                        // object of strings, including the joined products. If building the object
                        // fails, the screen still starts with only the id and cover.
                        JSONObject businessObj = new JSONObject();
                        for (String key : item.keySet()) {
                            businessObj.put(key, item.get(key));
                        }
                        newIntent.putExtra("intent_business_data", businessObj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    startActivity(newIntent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("set_adapter Error", e.getMessage());
            showMessage("Error parsing business data. Please try again.");
        }
    }

    private void showMessage(String message) {
        // Null or blank messages are dropped without any notice, so a server reply with an empty
        // message shows nothing.
        if (message != null && !message.trim().isEmpty()) {
            // android.R.id.content is the activity's content container, which serves as the anchor
            // for the Snackbar.
            View rootView = findViewById(android.R.id.content);
            if (rootView != null) {
                Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
