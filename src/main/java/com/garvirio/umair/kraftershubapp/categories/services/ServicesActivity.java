/*
 * Shows one level of a service category tree. onCreate reads the category ids from the launching
 * Intent and, when the network is available, starts Api_data, which fetches the list on a
 * background thread and stores the raw JSON in str_req. Its onPostExecute then calls set_adapter,
 * which keeps only items whose status is "1", binds them to the grid and routes taps. A tapped
 * item with children relaunches this same activity with intent_category_id "0" and the item's id
 * as the sub category, so each deeper level is a new instance on the back stack. A leaf item opens
 * a details, business, shops or web view screen.
 */
package com.garvirio.umair.kraftershubapp.categories.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirio.umair.kraftershubapp.CustomHeaderAds;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.Premium.Premium_service;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.WebViewActivity;
import com.garvirio.umair.kraftershubapp.YoutubePlayer_Activity;
import com.garvirio.umair.kraftershubapp.categories.services.details.ServicesActivityDetails;
import com.garvirio.umair.kraftershubapp.display.Business.OnlineBusiness;
import com.garvirio.umair.kraftershubapp.display.Shops.OnlineShops;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are filled in onCreate and read later by Api_data and the click listener, so they must be
 * set before those run.
 */
public class ServicesActivity extends AppCompatActivity {
    //design
    Activity con;
    /**
     * A GridView whose column count, 1 or 2, is set in onCreate from intent_category.
     */
    GridView listView;
    /**
     * Tutorial bar, shown only when intent_category_tutorial is non-empty.
     */
    LinearLayout ll_youtube;

    //local
    boolean isgrid = false;
    //api
    String str_req;
    //lists
    ArrayList<HashMap<String, String>> items;
    //intents
    String intent_category_id;
    String intent_category_title;
    /**
     * intent_category picks the grid layout and, together with intent_main_category_id, where leaf
     * taps go; both are forwarded unchanged to deeper levels.
     */
    String intent_main_category_id, intent_category;
    /**
     * intent_category_tutorial is passed on to child levels too;
     * intent_sub_cat_of_categories_items is only queried when intent_category_id is "0".
     */
    String intent_category_tutorial, intent_sub_cat_of_categories_items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        //design
        con = this;
        listView = findViewById(R.id.list_item);
        ll_youtube = findViewById(R.id.ll_youtube);
        //intents
        intent_main_category_id = getIntent().getExtras().getString("intent_main_category_id", "");
        // Missing extras fall back to an empty string, so the equals checks below never see null.
        intent_category_id = getIntent().getExtras().getString("intent_category_id", "");
        intent_category_title = getIntent().getExtras().getString("intent_category_title", "");
        intent_category_tutorial = getIntent().getExtras().getString("intent_category_tutorial", "");
        intent_sub_cat_of_categories_items = getIntent().getExtras().getString("intent_sub_cat_of_categories_items", "");
        intent_category = getIntent().getExtras().getString("intent_category", "");
        //other
        if (intent_category_tutorial.equals("")) {
            ll_youtube.setVisibility(View.GONE);
        } else {
            ll_youtube.setVisibility(View.VISIBLE);
        }
        //api
        if (intent_category_id.equals("0") && intent_sub_cat_of_categories_items.equals("0")) {
            // With both ids "0" there is nothing to query by, since doInBackground uses the sub
            // category only when the category id is "0", so the screen closes instead.
            Toast.makeText(con, "No data Found", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // The task starts here, but its onPostExecute runs on the main thread only after
            // onCreate returns. So isgrid, set further down, is already in place when set_adapter
            // builds the adapter.
            if (new Common_Functions(con).isNetworkAvailable()) {
                new Api_data().execute();
            } else {
                new Common_Functions(con).No_internet_dialog();
            }
        }

        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        toolbar.setTitle(intent_category_title);

        toolbar.setOnBackClickListener(v -> {
            finish();
        });
        Log.e("test", "intent_category_title " + intent_category_title);
        // Only this exact category string gives two columns; isgrid is handed to
        // ServicesActivity_Adapter in set_adapter.
        if (intent_category.equals("Businesses OR Online shops")) {
            listView.setNumColumns(2);
            Log.e("test", "here 1");
            isgrid = true;
        } else {
            listView.setNumColumns(1);
            Log.e("test", "here 3");
            isgrid = false;
        }

        CustomHeaderAds headerAds = findViewById(R.id.myHeaderAds);
        headerAds.setOnBannerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServicesActivity.this, Premium_service.class);
                startActivity(intent);
            }
        });
    }

    //sets adapter

    public void set_adapter() {
        // Parses str_req, which Api_data filled. Any JSON error, including a missing key in one
        // item, lands in the catch, which shows a toast and closes the screen.
        try {
            JSONObject jp_obj = new JSONObject(str_req);
            items = new ArrayList<>();
            //adding server response
            final JSONArray jar_array = jp_obj.getJSONArray("data");
            Log.e("Test", "JSONArray length: " + jar_array.length());
            Log.e("Test", "11");
            for (int i = 0; i < jar_array.length(); i++) {
                JSONObject c = jar_array.getJSONObject(i);
                // Empty objects are skipped; a non-empty one must carry all eight keys, or
                // getString throws.
                if (c.length() > 0) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("id", c.getString("id"));
                    data.put("sub_cat_of_categories_items", c.getString("sub_cat_of_categories_items"));
                    data.put("item_title", c.getString("item_title"));
                    data.put("item_image", c.getString("item_image"));
                    data.put("item_cover", c.getString("item_cover"));
                    data.put("item_website", c.getString("item_website"));
                    data.put("status", c.getString("status"));
                    data.put("child_count", c.getString("child_count"));


                    // Only status "1" items are kept, so listener positions index this filtered
                    // list, not the server array. For example, three items with statuses 1, 0, 1
                    // give two cells, and position 1 is the third server item.
                    if (c.getString("status").equals("1")) {
                        items.add(data);
                    }
                }
            }
            ServicesActivity_Adapter viewAdapter = new ServicesActivity_Adapter(con, items, isgrid);
            listView.setAdapter(viewAdapter);

            // Reads from items, which holds exactly what the adapter shows, so position maps
            // straight to the tapped entry.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent;
                    // child_count is compared as a string, and any value other than "0" takes the
                    // nested branch. For a leaf, an empty website opens a detail screen; otherwise
                    // the website opens in WebViewActivity.
                    if (items.get(position).get("child_count").equals("0")) {    //no further sub categories
                        Log.e("test", "no sub further sub cat");
                        if (items.get(position).get("item_website").isEmpty()) {
                            Log.e("test", "goto details screen");
                            if (intent_category.equals("Businesses OR Online shops")) {
                                // Within the grid category, main category "23" opens
                                // OnlineBusiness, "24" opens OnlineShops, and any other id opens
                                // the generic details screen.
                                if (intent_main_category_id.equals("23")) {    //business
                                    intent = new Intent(con, OnlineBusiness.class);
                                } else if (intent_main_category_id.equals("24")) {    //shops
                                    intent = new Intent(con, OnlineShops.class);
                                }
                                else {    //details
                                    intent = new Intent(con, ServicesActivityDetails.class);
                                }
                            } else {    //details
                                intent = new Intent(con, ServicesActivityDetails.class);
                            }
                            // Every detail target gets the same extras; ServicesActivityDetails
                            // reads the service id, title and cover from them.
                            intent.putExtra("intent_main_category_id", intent_main_category_id);
                            intent.putExtra("intent_service_id", items.get(position).get("id"));
                            intent.putExtra("intent_service_title", items.get(position).get("item_title"));
                            intent.putExtra("intent_service_cover", items.get(position).get("item_cover"));
                            intent.putExtra("intent_category", intent_category);
                            startActivity(intent);
                        } else {    //goto webview
                            Log.e("test", "goto webview");
                            intent = new Intent(con, WebViewActivity.class);
                            intent.putExtra("intent_url", items.get(position).get("item_website"));
                            startActivity(intent);
                        }
                    } else { //moving to further sub categories
                        Log.e("test", "YES further subcat, recursive call services activity");
                        Log.e("test", "sub_cat_of_categories_items" + items.get(position).get("sub_cat_of_categories_items"));
                        // Opens a new instance of this activity for the next level. That instance
                        // sees category id "0" and queries by sub category. For example, tapping
                        // an item with id 57 sends intent_sub_cat_of_categories_items "57"; the
                        // item's id is sent, not its sub_cat_of_categories_items field.
                        intent = new Intent(con, ServicesActivity.class);
                        //intent_category_id=0 makes the next screen load the list by sub category
                        intent.putExtra("intent_category_id", "0");
                        intent.putExtra("intent_main_category_id", intent_main_category_id);
                        intent.putExtra("intent_sub_cat_of_categories_items", items.get(position).get("id"));
                        intent.putExtra("intent_category_title", items.get(position).get("item_title"));
                        intent.putExtra("intent_category_tutorial", intent_category_tutorial);
                        intent.putExtra("intent_category", intent_category);
                        startActivity(intent);
                    }
                }
            });
        } catch (Exception e1) {
            new Common_Functions(con).ShowToast("Some error occured while making lists");
            finish();
        }
    }

    /**
     * Acts only when the clicked view is img_back; the custom toolbar above closes the screen
     * through its own back listener.
     */
    public void toolbar_click(View v) {
        int id1 = v.getId();
        if (id1 == R.id.img_back) {
            super.onBackPressed();
        }
    }

    /**
     * Passes the tutorial string on as the video id.
     */
    public void youtube_play(View v) {
        Intent intent = new Intent(con, YoutubePlayer_Activity.class);
        intent.putExtra("intent_youtube_video_id", intent_category_tutorial);
        startActivity(intent);
    }

    /**
     *Api Class
     */
    public class Api_data extends AsyncTask<String, Void, String> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs these in order and
         * makes the background writes visible to the main thread.
         */
        ProgressDialog progressDialog;
        String server_msg;
        /**
         * Set to 1 only when the top-level JSON has server_response; it stays 0 for the
         * status-object form and for non-200 replies.
         */
        int server_response = 0;
        /**
         * True when the request finished without an exception, whatever the HTTP code.
         */
        boolean server_check;

        JSONObject jp_obj = null;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(con);
            progressDialog.setTitle("Fetching List...");
            // A non-cancelable dialog blocks the screen until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String str_url;
                // A category id other than "0" queries by category; otherwise the sub category id
                // is sent. appendQueryParameter encodes the value.
                if (!intent_category_id.equals("0")) {
                    //normal category
                    str_url = Uri.parse("https://hub.app-backend.example/android_apis/get_services.php").buildUpon()
                            .appendQueryParameter("category_id", intent_category_id)
                            .build().toString();
                } else {
                    //sub category of normal category
                    str_url = Uri.parse("https://hub.app-backend.example/android_apis/get_services.php").buildUpon()
                            .appendQueryParameter("sub_cat_of_categories_items", intent_sub_cat_of_categories_items)
                            .build().toString();


                }
                URL url = new URL(str_url);
                Log.e("testing", "url " + url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                Log.e("test  ", "2");
                int code = urlConnection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    Log.e("test  ", "3");
                    // str_req is shared with set_adapter, which parses it a second time.
                    str_req = JsonStreem.readStream(urlConnection.getInputStream());
                    Log.e("response 1 ", str_req);
                    jp_obj = new JSONObject(str_req);
                    // The response shape decides success. A top-level server_response string means
                    // the list is present. Otherwise the message is read from
                    // status.server_response and the screen will close. If neither key exists,
                    // this getString throws to the outer catch and server_check becomes false.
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
                // Reached for HTTP 200 and other codes alike. A non-200 reply leaves
                // server_response at 0, so onPostExecute toasts "Server connection failed" and
                // finishes.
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
                // A network or parse failure only shows a toast; the screen stays open with
                // nothing listed.
                new Common_Functions(con).ShowToast("Error while loading data\nSome internet issue.\n try again");

            }
        }
    }
}
