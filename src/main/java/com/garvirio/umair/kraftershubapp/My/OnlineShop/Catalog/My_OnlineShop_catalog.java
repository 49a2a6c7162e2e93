/*
 * Shows the product list of one shop, identified by the intent_shop_id extra, with links to add a
 * product or continue to the logo screen. loadData checks the network and starts Api_data, which
 * fetches the shop's products off the main thread and keeps the raw body in str_req. On status
 * "success", set_adapter parses the "data" array into maps in items and binds the list adapter.
 * The list is loaded from onCreate, again from every onResume, and on swipe refresh. The add
 * button passes the shop id to Add_product, and continue passes the shop id and the current logo
 * to MyOnlineShop_logo.
 */
package com.garvirio.umair.kraftershubapp.My.OnlineShop.Catalog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.My.OnlineShop.MyOnlineShop_logo;
import com.garvirio.umair.kraftershubapp.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class My_OnlineShop_catalog extends AppCompatActivity {

    /**
     * Holds this activity and is used as the context for dialogs, toasts and Common_Functions.
     */
    Activity con;
    /**
     * Rebuilt on each successful load. The item click listener reads it by list position.
     */
    ArrayList<HashMap<String, String>> items;
    ListView listView;
    /**
     * Written by Api_data in the background and parsed again by set_adapter on the main thread.
     */
    String str_req;
    FloatingActionButton btn_add_product;

    private String currentPermission;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    private ActivityResultLauncher<Intent> pickImageLauncher;
    TextView tv_detail;
    SwipeRefreshLayout swipeRefreshLayout;
    private String intent_shop_id;
    /**
     * Not used on this screen; it is only passed on to MyOnlineShop_logo.
     */
    private String intent_current_logo;
    Button btn_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_online_shop_catalog);
        // Must be set before ui_bind and loadData, because the listeners and the task use con.
        con = this;

        ui_bind();
        getIntentData();
        setupToolbar();
        setupSwipeRefresh();
        setupClickListeners();

        loadData();
    }

    private void ui_bind() {
        listView = findViewById(R.id.listview);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        btn_add_product = findViewById(R.id.fab_add_product);
        tv_detail = findViewById(R.id.tv_detail);
        btn_continue = findViewById(R.id.btn_continue);
    }

    private void getIntentData() {
        intent_current_logo = getIntent().getStringExtra("intent_current_logo");
        intent_shop_id = getIntent().getStringExtra("intent_shop_id");
        Log.e("test","intent_shop_id: "+intent_shop_id);
    }


    private void setupToolbar() {
        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        toolbar.setTitle("My Products");
        toolbar.setOnBackClickListener(v -> finish());
    }



    private void setupSwipeRefresh() {
        // The null check lets the layout work without a SwipeRefreshLayout. onPostExecute repeats
        // the same check.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (new Common_Functions(con).isNetworkAvailable()) {
                        new Api_data().execute();
                    } else {
                        // No request starts here, so the spinner is stopped by hand; otherwise it
                        // would keep spinning.
                        swipeRefreshLayout.setRefreshing(false);
                        new Common_Functions(con).No_internet_dialog();
                    }
                }
            });

            swipeRefreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light
            );
        }
    }


    private void setupClickListeners() {
        btn_add_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(My_OnlineShop_catalog.this, Add_product.class);
                // Add_product needs this id for both the image upload and the save request.
                intent.putExtra("intent_shop_id", intent_shop_id);
                startActivity(intent);
            }
        });

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(My_OnlineShop_catalog.this, MyOnlineShop_logo.class);
                intent.putExtra("intent_current_logo", intent_current_logo);
                intent.putExtra("intent_shop_id", intent_shop_id);
                startActivity(intent);
            }
        });
    }


    /**
     * Starts a load only when the network is available; otherwise it shows the no-internet dialog.
     */
    private void loadData() {
        if (new Common_Functions(con).isNetworkAvailable()) {
            new Api_data().execute();
        } else {
            new Common_Functions(con).No_internet_dialog();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back, including after Add_product finishes, so newly
        // saved products appear. On first start, it runs right after the load in onCreate.
        loadData();
    }


    public class Api_data extends AsyncTask<String, Void, String> {
        /**
         * Fields of one run of the task. server_check means the try block completed.
         * server_response is 1 once a "status" value has been read into server_msg.
         */
        ProgressDialog progressDialog;
        boolean server_check;
        int server_response = 0;
        String server_msg;
        JSONObject jp_obj = null;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(con);
            progressDialog.setTitle("Loading Products...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String str_url = Uri.parse("https://api.backend.example/android_apis/get_products.php")
                        .buildUpon()
                        .appendQueryParameter("shop_id", intent_shop_id)
                        .build().toString();
                URL url = new URL(str_url);
                Log.e("testing", "url " + url);

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                Log.e("test", "2");
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Log.e("test", "3");

                    str_req = JsonStreem.readStream(urlConnection.getInputStream());
                    Log.e("response 1 ", str_req);
                    jp_obj = new JSONObject(str_req);

                    try {
                        // server_msg holds the raw status value here. Whether it equals "success"
                        // is decided in onPostExecute.
                        server_msg = jp_obj.getString("status");
                        server_response = 1;
                        Log.e("test", "4");
                    } catch (Exception e) {

                        server_msg = jp_obj.getString("status");
                        server_response = 0;
                        Log.e("test", "4 else");

                    }

                } else {
                    // For a non-200 reply, server_check still ends up true while server_response
                    // stays 0, so the failure message is shown as a toast.
                    Log.e("test", "http not ok");
                    server_msg = "Server connection failed";

                }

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
            // Stops the refresh spinner if a swipe started this load; a load from loadData leaves
            // it alone.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }

            if (server_check) {
                Log.e("test", "server_response ::: " + server_response);
                Log.e("test", "server_msg ::: " + server_msg);

                // Example: status "success" builds the list, status "error" shows "error" as a
                // toast, and an exception shows the generic internet-issue message.
                if (server_response == 1) {
                    if (server_msg.equals("success")) {
                        set_adapter();
                    } else {
                        new Common_Functions(con).ShowToast(server_msg);
                    }
                } else {
                    new Common_Functions(con).ShowToast(server_msg);

                }
            } else {
                new Common_Functions(con).ShowToast("Error while loading data\nSome internet issue.\n try again");

            }
        }
    }


    private void set_adapter() {

        try {

            // The detail text is hidden as soon as a success reply is parsed, even if the "data"
            // array turns out to be empty.
            tv_detail.setVisibility(View.GONE);

            JSONObject jp_obj = new JSONObject(str_req);
            items = new ArrayList<HashMap<String, String>>();

            JSONArray jar_array = jp_obj.getJSONArray("data");
            Log.e("Test", "JSONArray length: " + jar_array.length());
            for (int i = 0; i < jar_array.length(); i++) {
                JSONObject c = jar_array.getJSONObject(i);

                // Empty objects are skipped, so for example a data array of [{}, {…}] gives one
                // list row.
                if (c.length() > 0) {


                    HashMap<String, String> data = new HashMap<String, String>();
                    // getString throws if any of these keys is missing, which stops the whole
                    // build. The catch then shows an error toast and the list keeps its previous
                    // adapter.
                    data.put("product_id", c.getString("product_id"));
                    data.put("product_name", c.getString("product_name"));
                    data.put("product_type", c.getString("product_type"));
                    data.put("product_payment_structure", c.getString("product_payment_structure"));
                    data.put("product_price", c.getString("product_price"));
                    data.put("product_price_display", c.getString("product_price_display"));
                    data.put("product_image", c.getString("product_image"));
                    data.put("product_description", c.getString("product_description"));


                    items.add(data);


                }
            }

            setupListAdapter();

        } catch (Exception e) {
            new Common_Functions(con).ShowToast("Some error occurred while making lists");
            Log.e("test", "Error in set_adapter: " + e.getMessage());
        }

    }

    private void setupListAdapter() {
        // A new adapter is created for each load over the freshly built items list.
        My_OnlineShop_catalog_Adapter viewAdapter = new My_OnlineShop_catalog_Adapter(con, items);
        listView.setAdapter(viewAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes items directly, which holds because the list adds no header
                // rows.
                Toast.makeText(con, "Product: " + items.get(position).get("product_name"), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
