/*
 * Shows one category's screen: an auto-advancing image slider at the top and a list of
 * sub-categories fetched for the category name passed in the "intent_category" extra. onCreate
 * maps that name to a slider type, then starts two independent background loads. The slider load
 * fills sliderItems, falling back to three built-in banners when offline or on any failure, then
 * rebuilds the dot indicators and starts the timer. Api_data stores the raw reply in str_req, and
 * set_adapter parses it into the shown list, whose row taps open ServicesActivity. onResume and
 * onPause start and stop the slide timer.
 */
package com.garvirio.umair.kraftershubapp.categories;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.garvirio.umair.kraftershubapp.CustomHeaderAds;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.Premium.Premium_service;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.SliderAdapter;
import com.garvirio.umair.kraftershubapp.Static_strings;
import com.garvirio.umair.kraftershubapp.WebViewActivity;
import com.garvirio.umair.kraftershubapp.categories.services.ServicesActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryActivity extends AppCompatActivity implements SliderAdapter.OnSliderItemClickListener {

    /**
     * List of sub-categories; its rows map by index to the items field.
     */
    ListView listView;
    /**
     * Same object as this, kept so the anonymous classes and Api_data can use it as a Context.
     */
    Activity con;
    /**
     * str_req holds the raw JSON from Api_data and is read later by set_adapter; intent_category
     * is the category name from the launching Intent.
     */
    String str_req,intent_category;
    /**
     * Holds only the rows whose status is "1", in server order, so a list position indexes
     * straight into it.
     */
    ArrayList<HashMap<String, String>> items;

    // Slider related variables
    private ViewPager2 viewPagerSlider;
    private LinearLayout indicatorLayout;
    /**
     * Shared with sliderAdapter, so every change must be followed by notifyDataSetChanged before
     * the pager uses it.
     */
    private ArrayList<SliderAdapter.SliderItem> sliderItems;
    private SliderAdapter sliderAdapter;
    /**
     * Bound to the main looper, so the auto-slide runnable runs on the UI thread and may touch the
     * ViewPager2 directly.
     */
    private Handler autoSlideHandler = new Handler(Looper.getMainLooper());
    private Runnable autoSlideRunnable;
    private static final int SLIDER_DELAY_MILLIS = 5000; // 5 seconds

    /**
     * Stays empty when intent_category matches no case in onCreate.
     */
    String slider_type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        con=this;

        listView = findViewById(R.id.list_item);

        // Initialize slider components
        viewPagerSlider = findViewById(R.id.viewPager_slider);
        indicatorLayout = findViewById(R.id.indicatorLayout);
        sliderItems = new ArrayList<>();

        // getString falls back to an empty string when the key is absent, which then matches no
        // slider case.
        intent_category=getIntent().getExtras().getString("intent_category","");
        // Exact, case-sensitive match; each known category name picks the type value sent to the
        // slider request.
        switch (intent_category) {
            case "Business OR Tax Registeration":
                slider_type = "business_tax_registeration_slider";
                break;
            case "Training":
                slider_type = "training_slider";
                break;
            case "Institutional Linkages":
                slider_type = "institutional_slider";
                break;
            case "Loan or Financing":
                slider_type = "loan_financing_slider";
                break;
            case "Exhibitions":
                slider_type = "exhibition_events_slider";
                break;
            case "Business Platforms":
                slider_type = "business_platforms_slider";
                break;
            case "My business or my shop online":
                slider_type = "my_business_shop_slider";
                break;
            case "Businesses OR Online shops":
                slider_type = "business_shop_slider";
                break;
        }
        // Setup slider (after slider_type is set: its request reads slider_type)
        setupSlider();
        Log.e("test  ","intent_category: "+intent_category);

        // Only the list request is gated here; when offline the list stays empty behind the
        // no-internet dialog while the slider still shows its built-in banners.
        if(new Common_Functions(con).isNetworkAvailable()){
            new Api_data().execute();
        }else{
            new Common_Functions(con).No_internet_dialog();
        }

        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        toolbar.setTitle(intent_category);
        toolbar.setOnBackClickListener(v -> finish());

        CustomHeaderAds headerAds = findViewById(R.id.myHeaderAds);
        headerAds.setOnBannerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CategoryActivity.this, Premium_service.class);
                startActivity(intent);
            }
        });
    }




    /*---------- Slider Methods ----------*/

    private void setupSlider() {
        // The adapter wraps the sliderItems list itself, which starts empty, so later fills only
        // need a notifyDataSetChanged call.
        sliderAdapter = new SliderAdapter(this, sliderItems);
        sliderAdapter.setOnSliderItemClickListener(this);
        // The adapter is attached before loading so the pager exists when data arrives.
        viewPagerSlider.setAdapter(sliderAdapter);

        // Load slider data
        loadSliderData();

        // Setup auto-slide
        setupAutoSlide();

        // Setup page change listener
        viewPagerSlider.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the active dot in step with both swipes and automatic moves.
                updateIndicators(position);
            }
        });
    }

    /**
     * Picks online or offline data; in both paths sliderItems ends up filled and the indicators
     * rebuilt.
     */
    private void loadSliderData() {
        // Clear existing data
        sliderItems.clear();

        if (new Common_Functions(this).isNetworkAvailable()) {
            // Load from API
            loadSliderDataAsync();
        } else {
            // Load sample data when offline
            addSampleSliderData();
        }
    }

    private void loadSliderDataAsync() {
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    // slider_type is appended without encoding; every value set in onCreate is a
                    // plain lowercase identifier with underscores.
                    String urlString = "https://portal.example/android_apis/get_sliders.php?type=" + slider_type;
                    Log.e("CategoryActivity", "Loading slider data from URL: " + urlString);

                    URL url = new URL(urlString);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(Static_strings.request_timeout);
                    connection.setReadTimeout(Static_strings.request_timeout);

                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;

                    // Lines are joined without their line breaks, which JSON parsing does not
                    // need.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    return response.toString();

                } catch (Exception e) {
                    Log.e("CategoryActivity", "Error loading slider data: " + e.getMessage());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // onPostExecute runs on the UI thread, so parsing and the adapter update happen
                // there.
                if (result != null) {
                    parseSliderData(result);
                } else {
                    addSampleSliderData();
                }
            }
        }.execute();
    }

    private void parseSliderData(String jsonResponse) {
        try {
            // Expects an object with a "data" array; each element needs slider_id, slider_title,
            // slider_image and website, and a missing key throws into the catch below.
            JSONObject root = new JSONObject(jsonResponse);
            JSONArray sliderArray = root.getJSONArray("data");

            // Cleared again so a parse always replaces, rather than appends to, what is shown.
            sliderItems.clear();

            for (int i = 0; i < sliderArray.length(); i++) {
                JSONObject sliderItem = sliderArray.getJSONObject(i);

                String sliderId = sliderItem.getString("slider_id");
                String sliderTitle = sliderItem.getString("slider_title");
                String sliderImage = sliderItem.getString("slider_image");
                String sliderWebsite = sliderItem.getString("website");

                SliderAdapter.SliderItem item = new SliderAdapter.SliderItem(
                        sliderId, sliderTitle, sliderImage, sliderWebsite
                );

                sliderItems.add(item);
            }

            // Called here from the UI thread, so runOnUiThread runs the block at once.
            runOnUiThread(() -> {
                sliderAdapter.notifyDataSetChanged();
                setupIndicators();
                // With one item or none there is nothing to rotate, so no timer is posted; an
                // empty array leaves the slider blank with no dots.
                if (sliderItems.size() > 1) {
                    startAutoSlide();
                }
            });

        } catch (Exception e) {
            Log.e("CategoryActivity", "Error parsing slider data: " + e.getMessage());
            sliderItems.clear();   // no half list before the sample banners
            addSampleSliderData();
        }
    }

    /**
     * Adds three fixed banners with ids "1" to "3" and refreshes the pager, dots and timer the
     * same way a successful parse does.
     */
    private void addSampleSliderData() {
        // Add sample slider data
        sliderItems.add(new SliderAdapter.SliderItem(
                "1",
                "Category Banner 1",
                "https://portal.example/slider1.jpg",
                "https://example1.com"
        ));

        sliderItems.add(new SliderAdapter.SliderItem(
                "2",
                "Category Banner 2",
                "https://portal.example/slider2.jpg",
                "https://example2.com"
        ));

        sliderItems.add(new SliderAdapter.SliderItem(
                "3",
                "Category Banner 3",
                "https://portal.example/slider3.jpg",
                "https://example3.com"
        ));

        sliderAdapter.notifyDataSetChanged();
        setupIndicators();
        if (sliderItems.size() > 1) {
            startAutoSlide();
        }
    }

    /**
     * Rebuilds the dots from scratch, one per slider item, so their count always matches
     * sliderItems after a load.
     */
    private void setupIndicators() {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < sliderItems.size(); i++) {
            View indicator = new View(this);
            indicator.setBackgroundResource(R.drawable.dot_inactive);

            // LayoutParams take raw pixels, so each dot is 16 by 16 pixels with 8 pixels either
            // side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(8, 0, 8, 0);
            indicator.setLayoutParams(params);

            indicatorLayout.addView(indicator);
        }

        // Set first indicator as active
        if (sliderItems.size() > 0) {
            updateIndicators(0);
        }
    }

    /**
     * Marks only the dot at position as active; an index beyond the child count leaves every dot
     * inactive.
     */
    private void updateIndicators(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            View indicator = indicatorLayout.getChildAt(i);
            if (i == position) {
                indicator.setBackgroundResource(R.drawable.dot_active);
            } else {
                indicator.setBackgroundResource(R.drawable.dot_inactive);
            }
        }
    }

    /**
     * The runnable reposts itself after each move, forming a loop that stops once the list drops
     * to one item or stopAutoSlide removes it.
     */
    private void setupAutoSlide() {
        autoSlideRunnable = new Runnable() {
            @Override
            public void run() {
                if (sliderItems.size() > 1) {
                    int currentItem = viewPagerSlider.getCurrentItem();
                    // Wraps to the first page after the last; with 3 items, page 2 moves to (2 +
                    // 1) % 3 = 0.
                    int nextItem = (currentItem + 1) % sliderItems.size();
                    viewPagerSlider.setCurrentItem(nextItem, true);
                    autoSlideHandler.postDelayed(this, SLIDER_DELAY_MILLIS);
                }
            }
        };
    }

    /**
     * Removing any pending post first means repeated starts from onResume and a data load never
     * run two loops at once, which would halve the interval.
     */
    private void startAutoSlide() {
        stopAutoSlide();
        autoSlideHandler.postDelayed(autoSlideRunnable, SLIDER_DELAY_MILLIS);
    }

    /**
     * The null check covers calls made before setupSlider has created the runnable.
     */
    private void stopAutoSlide() {
        if (autoSlideRunnable != null) {
            autoSlideHandler.removeCallbacks(autoSlideRunnable);
        }
    }

    @Override
    public void onSliderItemClick(SliderAdapter.SliderItem item) {
        Log.d("CategoryActivity", "Slider item clicked: " + item.getSliderTitle());
        Log.d("CategoryActivity", "Slider website: " + item.getSliderWebsite());

        // Only open website if URL is provided
        String website = item.getSliderWebsite();
        // Empty or null website values are ignored so tapping a banner with no link does nothing.
        if (website != null && !website.isEmpty()) {
            Intent intent = new Intent(this, WebViewActivity.class);
            // WebViewActivity receives the address under the "intent_url" key.
            intent.putExtra("intent_url", website);
            startActivity(intent);
        } else {
            // No website URL, only log it
            Log.d("CategoryActivity", "No website URL available for this slider");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timer on return only when there is more than one slide; the first resume
        // after onCreate usually finds the list still empty.
        if (sliderItems.size() > 1) {
            startAutoSlide();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the loop so the pager is not advanced while the screen is hidden.
        stopAutoSlide();
    }

    /*---------- Category List Methods ----------*/

    public void set_adapter(){
        try {
            JSONObject jp_obj=new JSONObject(str_req);
            items = new ArrayList<>();
            JSONArray jar_array=jp_obj.getJSONArray("data");
            Log.e("Test","JSONArray length: "+jar_array.length());
            Log.e("Test","11");
            for (int i = 0; i < jar_array.length(); i++) {
                JSONObject categoryObject=jar_array.getJSONObject(i);
                // Empty objects in the array are skipped instead of failing on missing keys.
                if (categoryObject.length() > 0){
                    HashMap<String, String> data = new HashMap<>();
                    data.put("id",categoryObject.getString("id"));
                    data.put("category_title",categoryObject.getString("category_title"));
                    data.put("category_image",categoryObject.getString("category_image"));
                    data.put("category_tutorial",categoryObject.getString("category_tutorial"));
                    data.put("status",categoryObject.getString("status"));

                    // Rows whose status is anything but "1" are parsed but not shown, so items and
                    // the list rows keep the same indexes.
                    if(categoryObject.getString("status").equals("1")){
                        items.add(data);
                    }
                }
            }
            CategoryActivity_Adapter viewAdapter = new CategoryActivity_Adapter(con, items);
            listView.setAdapter(viewAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row's data is taken from items by position, which lines up
                    // because the adapter was built from that same list.
                    Intent intent = new Intent(con, ServicesActivity.class);

                    // Category ID
                    intent.putExtra("intent_main_category_id", items.get(position).get("id"));
                    // The same id is sent under both the main category and category keys.
                    intent.putExtra("intent_category_id", items.get(position).get("id"));

                    // Category Title
                    intent.putExtra("intent_category_title", items.get(position).get("category_title"));

                    // Tutorial
                    intent.putExtra("intent_category_tutorial", items.get(position).get("category_tutorial"));

                    // Intent Category (Parent Category)
                    intent.putExtra("intent_category", intent_category);
                    startActivity(intent);
                }
            });
        }catch (Exception e1) {
            new Common_Functions(con).ShowToast("Some error occured while making lists");
            finish();
        }
    }

    /**
     * Runs the category request behind a blocking dialog; the background step only sets fields and
     * the UI step decides, from server_check and server_response, whether to build the list, show
     * a message and close, or show a network error.
     */
    public class Api_data extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        JSONObject jp_obj;
        /**
         * True when the request finished without an exception, including non-200 replies.
         */
        boolean server_check;
        /**
         * 1 when the reply has a top-level server_response string, else 0.
         */
        int server_response=0;
        String server_msg;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(con);
            progressDialog.setTitle("Fetching List...");
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                jp_obj = null;
                String str_url = "https://portal.example/android_apis/get_categories.php";
                // appendQueryParameter encodes the category name, so spaces and punctuation in it
                // are sent correctly.
                str_url = Uri.parse(str_url).buildUpon()
                        .appendQueryParameter("main_category", intent_category)
                        .build().toString();
                URL url = new URL(str_url);
                Log.e("testing", "url " + url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                Log.e("test  ", "2");
                // A non-200 status skips parsing, leaves server_response at 0 and sets a message,
                // which makes onPostExecute toast it and close.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    Log.e("test  ", "3");
                    str_req = JsonStreem.readStream(urlConnection.getInputStream());
                    Log.e("response 1 ", str_req);
                    jp_obj = new JSONObject(str_req);
                    try {
                        // A top-level server_response string marks a usable reply; its absence
                        // throws and moves to the nested form below.
                        server_msg = jp_obj.getString("server_response");
                        server_response=1;
                        Log.e("test  ", "4");
                    } catch (Exception e) {
                        // Nested form: the message sits under a "status" object and is shown as an
                        // error; if that object is also missing, the exception reaches the outer
                        // catch and server_check becomes false.
                        JSONObject object = jp_obj.getJSONObject("status");
                        server_msg=object.getString("server_response");
                        server_response=0;
                        Log.e("test  ", "4 else");
                    }
                } else {
                    Log.e("test  ", "http not ok");
                    server_msg = "Server connection failed";
                }
                server_check=true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("test", "error json ::: " + e);
                server_check=false;
            }
            // The result is unused; onPostExecute reads only this task's fields.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed first so every outcome below releases the blocking dialog.
            progressDialog.dismiss();
            if (server_check){
                Log.e("test", "server_response ::: " + server_response);
                Log.e("test", "server_msg ::: " + server_msg);
                if(server_response==1){
                    set_adapter();
                }
                else{
                    new Common_Functions(con).ShowToast(server_msg);
                    finish();
                }
            }
            else {
                // A network or parse failure only shows a toast and keeps the screen open, unlike
                // the server-message branch, which closes it.
                new Common_Functions(con).ShowToast("Error while loading data\nSome internet issue.\n try again");
            }

        }
    }

    /**
     * Handles taps from a view carrying the img_back id by going back; views with any other id are
     * ignored.
     */
    public void toolbar_click(View v){
        int id = v.getId();
        if (id == R.id.img_back) {
            super.onBackPressed();
        }
    }
}
