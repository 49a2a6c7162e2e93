/*
 * Lets a user fill in and save a shop's name, category, contact number and description. On
 * creation it binds the views, fills the category spinner with a fixed list, and, when the network
 * is up, loads the user's existing shop with a GET to get_shop so the form starts pre-filled.
 * Pressing continue validates the fields, copies them into activity fields, and a second task
 * sends them as query parameters to save_shop. On a successful save the returned logo and shop id
 * are passed as extras to the catalog screen. Both tasks show a non-cancelable progress dialog and
 * report failures with a toast.
 */
package com.garvirio.umair.kraftershubapp.My.OnlineShop.Details;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.My.OnlineShop.Catalog.My_OnlineShop_catalog;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.UserSession;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class MyOnlineShop_details extends AppCompatActivity {

    private EditText et_name, et_contact, et_description;
    private Spinner spin_category;

    /**
     * Written by validateAndSubmit just before SaveShopData starts; the background task reads
     * these fields, not the views.
     */
    private String shopName, category, contactNumber, description;
    /**
     * Set from the fetch reply and again from the save reply, then passed to the catalog screen;
     * stays empty if neither supplies a logo.
     */
    private String current_logo = "";
    /**
     * Only the save reply sets this, so it reaches the catalog screen as an empty string when the
     * reply has no shop id.
     */
    private String current_shop_id = "";
    boolean isDataChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_online_shop_details);

        ui_bind();
        setupSpinners();
        setupClickListeners();
        // Has to run after setupSpinners, because FetchShopData looks up the saved category in the
        // spinner's adapter.
        loadExistingData();
    }

    private void ui_bind() {
        et_name = findViewById(R.id.et_name);
        et_contact = findViewById(R.id.et_contact);
        // The description text is taken from and written to the view with id et_postal_address.
        et_description = findViewById(R.id.et_postal_address);

        spin_category = findViewById(R.id.spinner_category);
    }

    private void setupSpinners() {
        // Category Spinner
        ArrayList<String> categoryList = new ArrayList<>(Arrays.asList(
                "Select Category", "Electronics", "Fashion", "Home & Garden", "Sports", "Books",
                "Health & Beauty", "Toys", "Automotive", "Other"));
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, categoryList);
        spin_category.setAdapter(categoryAdapter);
    }

    private void setupClickListeners() {
        findViewById(R.id.btn_continue).setOnClickListener(v -> {
            if (validateAndSubmit()) {
                // Save the shop details to the server
                new SaveShopData().execute();
            }
        });
    }

    private void loadExistingData() {

        // Without a network the form is left blank and no message is shown.
        if(new Common_Functions(MyOnlineShop_details.this).isNetworkAvailable()){

            new FetchShopData().execute();
        }

    }

    private boolean validateAndSubmit() {
        // Get all values
        shopName = et_name.getText().toString().trim();
        contactNumber = et_contact.getText().toString().trim();
        description = et_description.getText().toString().trim();

        // An empty adapter gives a null selection, turned into an empty string here.
        category = spin_category.getSelectedItem() != null ? spin_category.getSelectedItem().toString() : "";

        // Validate
        if (shopName.isEmpty()) {
            et_name.setError("Enter Shop Name");
            return false;
        }

        if (category.equals("Select Category")) {
            Toast.makeText(this, "⚠ Select Category", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (contactNumber.isEmpty()) {
            et_contact.setError("Enter Contact Number");
            return false;
        }

        if (description.isEmpty()) {
            et_description.setError("Enter Description");
            return false;
        }

        return true;
    }

    /**
     * server_response stays 0 unless the server status is "success".
     */
    private class FetchShopData extends AsyncTask<String, Void, String>
    {

        ProgressDialog progressDialog;
        JSONObject jp_obj;
        String str_req, server_msg;
        boolean server_check;
        /**
         * Set to 1 in doInBackground and read in onPostExecute, which runs on the main thread
         * after it.
         */
        int server_response = 0;

        @Override
        protected void onPreExecute(){

            progressDialog = new ProgressDialog(MyOnlineShop_details.this);
            progressDialog.setTitle("Loading Shop...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... strings) {

            try {

                String api_link = "https://shop-api.example/android_apis/get_shop.php";

                Uri uri = Uri.parse(api_link);
                Uri.Builder builder = uri.buildUpon();
                // appendQueryParameter URL-encodes the value, so ids with spaces or symbols are
                // sent safely.
                builder.appendQueryParameter("user_id", UserSession.getUserId(MyOnlineShop_details.this));

                String str_url = builder.build().toString();

                URL url = new URL(str_url);

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Opening the connection sends nothing; getResponseCode issues the GET and waits
                // for the status line.
                int statusCode = urlConnection.getResponseCode();

                if (statusCode == HttpURLConnection.HTTP_OK) {

                    InputStream inputStream = urlConnection.getInputStream();
                    str_req = JsonStreem.readStream(inputStream);
                    jp_obj = new JSONObject(str_req);

                    // getString throws when "status" is missing or the body is not JSON, which
                    // lands in the catch and reports a connection failure.
                    if (jp_obj.getString("status").equals("success")) {

                        server_response = 1;

                    } else {

                        // A non-success reply must carry "message"; without it getString throws
                        // and the catch text replaces it.
                        server_msg = jp_obj.getString("message");
                    }
                } else {

                    server_msg = "Server connection failed";
                }

                // The request completed without an exception
                server_check = true;

            } catch (Exception e) {
                e.printStackTrace();
                server_msg = "Server connection failed";
                server_check = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {


            //This process will finish the progressDialog after completion of async task
            progressDialog.dismiss();

            //This process will check if the server responded successfully
            //If the server_response is 1 it means success if it is 0 there is some message from server
            if(server_check && server_response==1){

                    try {

                        // A missing "data" object throws here and is only printed, so the form
                        // stays as it was and the user sees no error.
                        JSONObject data = jp_obj.getJSONObject("data");

                        et_name.setText(data.optString("shop_name", ""));
                        et_contact.setText(data.optString("contact_number", ""));
                        et_description.setText(data.optString("shop_description", ""));

                        current_logo = data.optString("logo", "");

                        // Set category spinner
                        String categoryVal = data.optString("shop_category", "");

                        if (!categoryVal.isEmpty()) {
                            ArrayAdapter<String> categoryAdapter = (ArrayAdapter<String>) spin_category.getAdapter();
                            // getPosition returns −1 for a value not in the list; "Electronics"
                            // gives 1, while an unknown category leaves "Select Category"
                            // selected, which validation then rejects on save.
                            int pos = categoryAdapter.getPosition(categoryVal);
                            if (pos >= 0)
                                spin_category.setSelection(pos);
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }

                else{

                    // Reached both for a server error message and for a failed request; in either
                    // case server_msg holds the text shown.
                    Common_Functions common_functions = new Common_Functions(MyOnlineShop_details.this);
                    common_functions.ShowToast(server_msg);
                }

            }

        }

    private class SaveShopData extends AsyncTask<String, Void, String>
    {

        ProgressDialog progressDialog;
        JSONObject jp_obj;
        String str_req, server_msg;
        boolean server_check;
        int server_response=0;

        @Override
        protected void onPreExecute(){

            progressDialog = new ProgressDialog(MyOnlineShop_details.this);
            progressDialog.setTitle("Saving Shop...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
        @Override
        protected String doInBackground(String... strings) {

            try{

                String api_link = "https://shop-api.example/android_apis/save_shop.php";
                Uri uri = Uri.parse(api_link);
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter("user_id", UserSession.getUserId(MyOnlineShop_details.this));
                // All values travel as encoded query parameters on a plain GET, since no request
                // method is set.
                builder.appendQueryParameter("shop_name", shopName);
                builder.appendQueryParameter("category", category);
                builder.appendQueryParameter("contact_number", contactNumber);
                builder.appendQueryParameter("description", description);
                // The status parameter is always sent as 1.
                builder.appendQueryParameter("status", "1");

                String str_url = builder.build().toString();
                URL url = new URL(str_url);
                Log.e("test", "url: "+url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                int statusCode = urlConnection.getResponseCode();

                if(statusCode == HttpURLConnection.HTTP_OK){


                    InputStream inputStream = urlConnection.getInputStream();
                    str_req = JsonStreem.readStream(inputStream);
                    jp_obj = new JSONObject(str_req);

                    if(jp_obj.getString("status").equals("success")){

                        // getString throws when the success reply lacks "message", which sends
                        // control to the catch and reports a connection failure instead.
                        server_msg = jp_obj.getString("message");
                        server_response = 1;
                    }else{

                        server_msg = jp_obj.getString("message");
                        server_response = 0;
                    }
                }else{

                    server_msg = "Server connection failed";
                    server_response = 0;
                }

                server_check = true;

            }
            catch (Exception e)
            {
                e.printStackTrace();
                server_msg = "Server connection failed";
                server_check = false;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            //This process will finish the progressDialog after completion of async task
            progressDialog.dismiss();

            //This process will check if the server responded successfully
            //If the server_response is 1 it means success if it is 0 there is some message from server
            if(server_check && server_response==1){
                try {

                    // If "shop" or its fields are missing, logo keeps the value from the fetch and
                    // the shop id stays as before, since the exception is only printed.
                    JSONObject data = jp_obj.getJSONObject("shop");
                    current_logo = data.optString("logo", "");
                    current_shop_id = data.optString("id", "");
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The toast and the move to the catalog happen even when reading the "shop" object
                // failed.
                Toast.makeText(MyOnlineShop_details.this, "✅ Shop Details Saved", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(MyOnlineShop_details.this, My_OnlineShop_catalog.class);
                intent.putExtra("intent_current_logo", current_logo);
                intent.putExtra("intent_shop_id", current_shop_id);
                // This activity is not finished, so going back returns to the filled-in form.
                startActivity(intent);
            }
            else{
                Common_Functions common_functions = new Common_Functions(MyOnlineShop_details.this);
                common_functions.ShowToast(server_msg);
            }
        }
    }



    }
