/*
 * Shows the "My Business Shop" hub: an image slider, a header ad banner that opens
 * Premium_service, and two tiles leading to the business and online shop detail screens. Slider
 * items come from a GET request when the network is available. Three built-in samples are used
 * when offline, or when the request or parsing fails. Each path refreshes the adapter, rebuilds
 * the dot indicators and starts a Handler timer that advances one page every five seconds. onPause
 * stops the timer and onResume restarts it.
 */
package com.garvirio.umair.kraftershubapp.My;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.garvirio.umair.kraftershubapp.CustomHeaderAds;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.My.Business.MyBusinessShop_details;
import com.garvirio.umair.kraftershubapp.My.OnlineShop.Details.MyOnlineShop_details;
import com.garvirio.umair.kraftershubapp.Premium.Premium_service;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.SliderAdapter;
import com.garvirio.umair.kraftershubapp.WebViewActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBusinessShop extends AppCompatActivity implements SliderAdapter.OnSliderItemClickListener {

    // Slider UI components
    private ViewPager2 viewPagerSlider;
    /**
     * Holds one dot view per slider item, rebuilt by setupIndicators whenever the list changes.
     */
    private LinearLayout indicatorLayout;
    private SliderAdapter sliderAdapter;
    /**
     * Shared with sliderAdapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private ArrayList<SliderAdapter.SliderItem> sliderItems;
    /**
     * Posts to the main looper, so the slide runnable touches the ViewPager2 on the UI thread.
     */
    private Handler autoSlideHandler = new Handler(Looper.getMainLooper());
    private Runnable autoSlideRunnable;
    private static final int SLIDER_DELAY_MILLIS = 5000; // 5 seconds

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business_shop);
        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        if (toolbar != null) {
            toolbar.setTitle("My Business Shop");
            toolbar.setOnBackClickListener(v -> finish());
        }

        // Initialize slider components
        viewPagerSlider = findViewById(R.id.viewPager_slider);
        indicatorLayout = findViewById(R.id.indicatorLayout);
        sliderItems = new ArrayList<>();
        // setupSlider needs sliderItems and indicatorLayout set first. It hands the list to the
        // adapter, and when offline it fills the indicators at once.
        setupSlider();

        CustomHeaderAds headerAds = findViewById(R.id.myHeaderAds);
        headerAds.setOnBannerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle banner click
                Intent intent = new Intent(MyBusinessShop.this, Premium_service.class);
                startActivity(intent);
            }
        });
    }
    private void setupSlider() {
        // Setup adapter
        sliderAdapter = new SliderAdapter(this, sliderItems);
        sliderAdapter.setOnSliderItemClickListener(this);
        viewPagerSlider.setAdapter(sliderAdapter);

        // Load slider data
        loadSliderData();

        // Setup auto slide
        setupAutoSlide();

        // Setup page change listener for indicators
        viewPagerSlider.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Fires for both user swipes and the timer's setCurrentItem calls, so the dots
                // follow either.
                updateIndicators(position);
            }
        });
    }

    private void loadSliderData() {
        // Clearing first keeps a reload from appending to old items.
        sliderItems.clear();

        // Fetch from the server when online, otherwise show sample data
        if (new Common_Functions(this).isNetworkAvailable()) {
            loadSliderDataAsync();
        } else {
            addSampleSliderData();
        }
    }

    /**
     * The request runs on a background thread, and onPostExecute runs on the main thread. Parsing
     * and the sample fallback therefore update views from the UI thread.
     */
    private void loadSliderDataAsync() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    URL url = new URL("https://service.example/android_apis/get_sliders.php?type=my_business_shop_slider");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Connecting and reading each wait at most 10 seconds. A timeout, an HTTP
                    // error status or any other failure returns null, which leads to the sample
                    // items.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);

                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without separators, which leaves the JSON meaning
                        // unchanged.
                        response.append(line);
                    }
                    reader.close();
                    connection.disconnect();

                    return response.toString();
                } catch (Exception e) {
                    Log.e("SliderData", "Error loading slider data: " + e.getMessage());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                if (result != null) {
                    parseSliderData(result);
                } else {
                    // Fallback to sample data
                    addSampleSliderData();
                }
            }
        }.execute();
    }

    /**
     * Expects {"data":[...]} where every item has slider_id, slider_title and slider_image. If one
     * is missing, parsing stops, the items already added are dropped and the sample items are shown
     * instead. An empty "data" array shows no slides and starts no timer.
     */
    private void parseSliderData(String jsonResponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);

                String sliderId = item.getString("slider_id");
                String sliderTitle = item.getString("slider_title");
                String sliderImage = item.getString("slider_image");
                String sliderWebsite = item.optString("website", ""); // Using optString to handle missing field

                sliderItems.add(new SliderAdapter.SliderItem(sliderId, sliderTitle, sliderImage, sliderWebsite));
            }

            // Update UI on main thread
            runOnUiThread(() -> {
                sliderAdapter.notifyDataSetChanged();
                setupIndicators();
                if (!sliderItems.isEmpty()) {
                    startAutoSlide();
                }
            });

        } catch (Exception e) {
            Log.e("SliderData", "Error parsing slider data: " + e.getMessage());
            // Fallback to sample data
            sliderItems.clear();
            addSampleSliderData();
        }
    }

    /**
     * Appends three fixed items, each with a website, to the list as it stands. Every caller has
     * emptied it first.
     */
    private void addSampleSliderData() {
        // Sample data
        sliderItems.add(new SliderAdapter.SliderItem("1", "Business Setup Guide",
                "https://via.placeholder.com/400x200/4CAF50/FFFFFF?text=Business+Setup", "https://example.com/business-setup"));
        sliderItems.add(new SliderAdapter.SliderItem("2", "Tax Registration",
                "https://via.placeholder.com/400x200/2196F3/FFFFFF?text=Tax+Registration", "https://example.com/tax-registration"));
        sliderItems.add(new SliderAdapter.SliderItem("3", "Online Shop Setup",
                "https://via.placeholder.com/400x200/FF9800/FFFFFF?text=Online+Shop", "https://example.com/online-shop"));

        // Update UI
        sliderAdapter.notifyDataSetChanged();
        setupIndicators();
        if (!sliderItems.isEmpty()) {
            startAutoSlide();
        }
    }

    private void setupIndicators() {
        indicatorLayout.removeAllViews();

        for (int i = 0; i < sliderItems.size(); i++) {
            View indicator = new View(this);
            indicator.setBackgroundResource(R.drawable.dot_inactive);

            // Sizes and margins are in pixels, so the dots look smaller on denser screens.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(8, 0, 8, 0);
            indicator.setLayoutParams(params);

            indicatorLayout.addView(indicator);
        }

        // Until a page change arrives, the first dot is shown active.
        updateIndicators(0);
    }

    /**
     * A position beyond the child count leaves every dot inactive.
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

    private void setupAutoSlide() {
        autoSlideRunnable = new Runnable() {
            @Override
            public void run() {
                if (sliderItems.size() > 1) {
                    int currentItem = viewPagerSlider.getCurrentItem();
                    // With 3 items the pages go 0, 1, 2, and then (2 + 1) % 3 = 0 wraps back to
                    // the first.
                    int nextItem = (currentItem + 1) % sliderItems.size();
                    viewPagerSlider.setCurrentItem(nextItem, true);
                    // The runnable reposts itself, so one post keeps the cycle going. With one
                    // item or none, it stops without reposting.
                    autoSlideHandler.postDelayed(this, SLIDER_DELAY_MILLIS);
                }
            }
        };
    }

    /**
     * Removing any pending post first keeps calls from onResume and the data loaders from running
     * two timers at once.
     */
    private void startAutoSlide() {
        stopAutoSlide();
        if (sliderItems.size() > 1) {
            autoSlideHandler.postDelayed(autoSlideRunnable, SLIDER_DELAY_MILLIS);
        }
    }

    private void stopAutoSlide() {
        // Guards calls made before setupAutoSlide has created the runnable.
        if (autoSlideRunnable != null) {
            autoSlideHandler.removeCallbacks(autoSlideRunnable);
        }
    }

    // Interface implementation for slider clicks
    @Override
    public void onSliderItemClick(SliderAdapter.SliderItem item) {
        // Items without a website are only logged; parsed items get an empty website when the
        // field is missing.
        if (item.getSliderWebsite() != null && !item.getSliderWebsite().isEmpty()) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("intent_url", item.getSliderWebsite());
            startActivity(intent);
        } else {
            // Log that no website is configured
            Log.d("SliderClick", "No website URL for slider item: " + item.getSliderTitle());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the cycle after onPause. The first onResume also runs right after onCreate,
        // resetting the delay posted there.
        startAutoSlide();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAutoSlide();
    }

    /**
     * Click handler for the two tiles; other view ids are ignored.
     */
    public void layout_clicks(View v) {
        if (v.getId() == R.id.my_business) {
            Intent intent = new Intent(this, MyBusinessShop_details.class);
            startActivity(intent);
        }
        else if (v.getId() == R.id.my_shop) {
            Intent intent = new Intent(this, MyOnlineShop_details.class);
            startActivity(intent);
        }
    }


}
