/*
 * Shows the detail of one service. onCreate reads the service id, title and cover path from the
 * Intent, loads the cover with Glide behind a shimmer placeholder, and starts Api_data to fetch
 * the detail rows by service id. Api_data stores the raw reply in str_req and, on success, calls
 * set_adapter, which keeps status "1" rows and binds them to the list. submit_click passes the
 * same id and title on to Training_form.
 */
package com.garvirio.umair.kraftershubapp.categories.services.details;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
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

/**
 * Opened from ServicesActivity with the intent_service_id, intent_service_title and
 * intent_service_cover extras.
 */
public class ServicesActivityDetails extends AppCompatActivity {
    //design
    Activity con;
    ListView listView;
    ImageView img_cover;
    /**
     * Stands in for the cover until Glide reports success or failure.
     */
    ShimmerFrameLayout shimmerLayout;

    //api
    String str_req;
    //lists
    ArrayList<HashMap<String, String>> items;
    //intents
    String intent_service_id, intent_service_title,intent_service_cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_details);
        //design
        con = this;
        listView = findViewById(R.id.list_details);
        img_cover=findViewById(R.id.imgcover);
        shimmerLayout=findViewById(R.id.shimmerLayout);
        //intents
        intent_service_id = getIntent().getExtras().getString("intent_service_id");
        // Unlike ServicesActivity, no default is given here, so a missing extra reads as null.
        intent_service_title = getIntent().getExtras().getString("intent_service_title");
        intent_service_cover = getIntent().getExtras().getString("intent_service_cover");
        //other
        String imgurl="https://hub.app-backend.example/"+intent_service_cover;
        // The cover value is treated as a path under the backend root and is prefixed with the
        // base address.
        Log.e("ImageURL",imgurl);
        // The shimmer is shown and the cover hidden until a listener callback swaps them;
        // INVISIBLE keeps the cover's space in the layout.
        shimmerLayout.startShimmer();
        shimmerLayout.setVisibility(View.VISIBLE);
        img_cover.setVisibility(View.INVISIBLE);

        // Glide loads asynchronously, and both listener callbacks run on the main thread and end
        // the shimmer. DiskCacheStrategy.ALL caches both the source and the decoded bitmap.
        Glide.with(con)
                .asBitmap()
                .load(imgurl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.baseline_image_24)
                .error(R.drawable.baseline_image_24)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.e("Glide", "❌ Load failed: " + (e != null ? e.getMessage() : "Unknown error"));
                        // On failure the fallback drawable is set directly, and returning false
                        // also lets Glide apply its error drawable, which is the same image.
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        img_cover.setVisibility(View.VISIBLE);
                        img_cover.setImageResource(R.drawable.baseline_image_24);
                        return false; // Let Glide show error placeholder
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Log.e("Glide", "✅ Image loaded successfully");
                        // Returning false lets Glide place the bitmap into img_cover itself.
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        img_cover.setVisibility(View.VISIBLE);
                        return false; // Let Glide set the image
                    }
                })
                .into(img_cover);
        //api
        if (new Common_Functions(con).isNetworkAvailable()) {
            // The list request and the cover load run independently, so either may finish first.
            new Api_data().execute();
        } else {
            new Common_Functions(con).No_internet_dialog();
        }
        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        toolbar.setTitle(intent_service_title.toUpperCase());

        toolbar.setOnBackClickListener(v -> {
            finish();
        });

        CustomHeaderAds headerAds = findViewById(R.id.myHeaderAds);
        headerAds.setOnBannerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServicesActivityDetails.this, Premium_service.class);
                startActivity(intent);
            }
        });
    }

    //sets adapter

    public void set_adapter() {
        // Parses str_req. Any missing key in a row throws into the catch, which toasts and closes
        // the screen.
        try {
            JSONObject jp_obj = new JSONObject(str_req);
            items = new ArrayList<>();
            //adding server response
            final JSONArray jar_array = jp_obj.getJSONArray("data");
            for (int i = 0; i < jar_array.length(); i++) {
                JSONObject c = jar_array.getJSONObject(i);
                if (c.length() > 0) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("id", c.getString("id"));
                    // The server's categories_items_id is stored under the key category_id.
                    data.put("category_id", c.getString("categories_items_id"));
                    data.put("description", c.getString("description"));
                    data.put("status", c.getString("status"));
                    // Only status "1" rows are listed; for example, rows with statuses 1, 0 give
                    // one list entry.
                    if (c.getString("status").equals("1")) {
                        items.add(data);
                    }
                }
            }
            ServicesActivityDetails_Adapter viewAdapter = new ServicesActivityDetails_Adapter(con, items);
            listView.setAdapter(viewAdapter);
        } catch (Exception e1) {
            new Common_Functions(con).ShowToast("Some error occured while making lists");
            finish();
        }
    }

    /**
     * Acts only when the clicked view is img_back; the custom toolbar uses its own back listener.
     */
    public void toolbar_click(View v) {
        int id1 = v.getId();
        if (id1 == R.id.img_back) {
            super.onBackPressed();
        }
    }

    /**
     * Forwards the service id and title unchanged to Training_form.
     */
    public void submit_click(View v) {
        Intent intent=new Intent(con,Training_form.class);
        intent.putExtra("intent_service_id",intent_service_id);
        intent.putExtra("intent_service_title",intent_service_title);
        startActivity(intent);
    }

    /**
     * Same request and response handling as the list screen's task, but it always queries by
     * categories_items_id.
     */
    public class Api_data extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        String server_msg;
        /**
         * Set to 1 only when the top-level JSON has server_response; it stays 0 for the
         * status-object form and for non-200 replies.
         */
        int server_response = 0;
        boolean server_check;

        JSONObject jp_obj = null;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(con);
            progressDialog.setTitle("Fetching List...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The service id from the Intent is the only query parameter, encoded by
                // appendQueryParameter.
                String str_url = Uri.parse("https://hub.app-backend.example/android_apis/get_categories_items_details.php").buildUpon()
                        .appendQueryParameter("categories_items_id", intent_service_id)
                        .build().toString();
                URL url = new URL(str_url);
                Log.e("testing", "url " + url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                Log.e("test  ", "2");
                int code = urlConnection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    Log.e("test  ", "3");
                    // Shared with set_adapter, which parses it again after onPostExecute confirms
                    // success.
                    str_req = JsonStreem.readStream(urlConnection.getInputStream());
                    Log.e("response 1 ", str_req);
                    jp_obj = new JSONObject(str_req);
                    // A top-level server_response marks success. Otherwise the message comes from
                    // status.server_response and the screen closes. If neither exists, this
                    // getString throws to the outer catch.
                    try {
                        server_msg = jp_obj.getString("server_response");
                        server_response = 1;
                        Log.e("test  ", "4");
                    } catch (Exception e) {
                        server_msg = jp_obj.getJSONObject("status").getString("server_response");
                        server_response = 0;
                        Log.e("test  ", "4 else");
                    }
                } else {
                    Log.e("test  ", "http not ok");
                    server_msg = "Server connection failed";
                }
                // Also reached for non-200 codes; server_response stays 0, so onPostExecute toasts
                // "Server connection failed" and finishes.
                server_check = true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("test", "error json ::: " + e);
                server_check = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            if (server_check) {
                Log.e("test", "server_response ::: " + server_response);
                Log.e("test", "server_msg ::: " + server_msg);
                if (server_response == 1) {
                    set_adapter();

                } else {
                    new Common_Functions(con).ShowToast(server_msg);
                    finish();
                }

            } else {
                // A network or parse failure only shows a toast; the screen stays open with the
                // cover and an empty list.
                new Common_Functions(con).ShowToast("Error while loading data\nSome internet issue.\n try again");

            }
        }
    }
}
