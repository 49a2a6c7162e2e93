/*
 * Shows the details of one business, passed in as a JSON string extra. onCreate reads that extra,
 * and parseBusinessData flattens it into the businessData string map. populateViews then reads
 * only that map, plus a separate cover-image extra, to fill the text views, build product chips
 * and start the cover and logo loads. The map must be built before populateViews runs, because
 * populateViews returns early while businessData is null. When the extra is missing or cannot be
 * parsed, a snackbar is shown and the activity finishes.
 */
package com.garvirio.umair.kraftershubapp.display.Business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.garvirio.umair.kraftershubapp.CustomHeaderAds;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.HelpDesk.Helpdesk_1;
import com.garvirio.umair.kraftershubapp.Premium.Premium_service;
import com.garvirio.umair.kraftershubapp.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineBusinessDetails extends AppCompatActivity {

    /**
     * The activity itself, kept as the Glide context for both image loaders.
     */
    Activity con;
    ImageView img_cover;
    ImageView img_logo;
    ShimmerFrameLayout shimmerLayout;
    TextView tv_company_name;
    TextView tv_tagline;
    TextView tv_location;
    TextView tv_founded_year;
    TextView tv_description;
    TextView tv_contact_number;
    TextView tv_postal_address;
    ChipGroup chipGroupProducts;
    /**
     * Flat map built once in onCreate with one string per field. parseBusinessData puts every key
     * with "" as the default, but if it fails partway, later keys are absent, so lookups in
     * populateViews can still return null.
     */
    HashMap<String, String> businessData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_business_details);

        con = this;

        // Initialize Views
        img_cover = findViewById(R.id.imgcover);
        img_logo = findViewById(R.id.imgLogo);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_tagline = findViewById(R.id.tv_tagline);
        tv_location = findViewById(R.id.tv_location);
        tv_founded_year = findViewById(R.id.tv_founded_year);
        tv_description = findViewById(R.id.tv_description);
        tv_contact_number = findViewById(R.id.tv_contact_number);
        tv_postal_address = findViewById(R.id.tv_postal_address);
        chipGroupProducts = findViewById(R.id.chipGroupProducts);

        // Get business data from intent
        String businessDataJson = getIntent().getExtras().getString("intent_business_data", "");
        Log.e("test", "businessDataJson: " + businessDataJson);
        if (!businessDataJson.isEmpty()) {
            try {
                JSONObject businessJson = new JSONObject(businessDataJson);
                businessData = parseBusinessData(businessJson);
                populateViews();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OnlineBusinessDetails", "Error parsing business data: " + e.getMessage());
                showMessage("Error loading business data");
                // finish() does not leave onCreate, so the toolbar and banner setup below still
                // run on this path.
                finish();
            }
        } else {
            Log.e("OnlineBusinessDetails", "No business data found in intent");
            showMessage("Business data not found");
            // As above, execution continues to the toolbar and banner setup after finish().
            finish();
        }

        // Setup Toolbar
        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        toolbar.setTitle("Business Details");
        toolbar.setOnBackClickListener(v -> finish());

        // Setup Header Ads
        CustomHeaderAds headerAds = findViewById(R.id.myHeaderAds);
        // A banner tap opens the Premium_service screen on top of this one.
        headerAds.setOnBannerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineBusinessDetails.this, Premium_service.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Parse business data from JSON
     */
    private HashMap<String, String> parseBusinessData(JSONObject json) {
        // Uses optString with a "" default, so absent keys become empty strings and numeric values
        // become their text form, e.g. a founded_year of 1998 is stored as "1998".
        HashMap<String, String> data = new HashMap<>();
        try {
            data.put("id", json.optString("id", ""));
            data.put("user_id", json.optString("user_id", ""));
            data.put("logo", json.optString("logo", ""));
            data.put("business_name", json.optString("business_name", ""));
            data.put("business_tagline", json.optString("business_tagline", ""));
            data.put("founded_year", json.optString("founded_year", ""));
            data.put("type", json.optString("type", ""));
            data.put("sector", json.optString("sector", ""));
            data.put("contact_number", json.optString("contact_number", ""));
            data.put("province", json.optString("province", ""));
            data.put("district", json.optString("district", ""));
            data.put("city_village", json.optString("city_village", ""));
            data.put("postal_address", json.optString("postal_address", ""));
            data.put("timestamp", json.optString("timestamp", ""));
            data.put("status", json.optString("status", ""));
            data.put("description", json.optString("description", ""));
            // Handle products as JSONArray or String
            String parsedProducts;
            try {
                // optJSONArray returns null when the key is missing or holds a non-array value,
                // which sends plain strings to the else branch.
                JSONArray productsArray = json.optJSONArray("products");
                if (productsArray != null) {
                    StringBuilder productsStr = new StringBuilder();
                    for (int j = 0; j < productsArray.length(); j++) {
                        // Blank entries are dropped and commas go only between kept values, so
                        // ["Rugs", " ", "Pots"] becomes "Rugs,Pots".
                        String value = productsArray.optString(j, "").trim();
                        if (!value.isEmpty()) {
                            if (productsStr.length() > 0) productsStr.append(",");
                            productsStr.append(value);
                        }
                    }
                    parsedProducts = productsStr.toString();
                } else {
                    // A string value is stored trimmed but otherwise as given; it is expected to
                    // be comma-separated, since populateViews splits on commas.
                    parsedProducts = json.optString("products", "").trim();
                }
            } catch (Exception e) {
                // If it's not an array, treat as string
                parsedProducts = json.optString("products", "").trim();
            }
            data.put("products", parsedProducts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Populate all views with business data
     */
    private void populateViews() {
        // Guards against being called before parsing has produced a map.
        if (businessData == null) return;

        // Company Name
        String companyName = businessData.get("business_name");
        // An empty name leaves the text from the layout in place.
        if (companyName != null && !companyName.isEmpty()) {
            tv_company_name.setText(companyName);
            CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
            toolbar.setTitle(companyName);
        }

        // Tagline
        String tagline = businessData.get("business_tagline");
        if (tagline != null && !tagline.isEmpty()) {
            tv_tagline.setText(tagline);
            tv_tagline.setVisibility(View.VISIBLE);
        } else {
            tv_tagline.setVisibility(View.GONE);
        }

        // Location (City, Province)
        StringBuilder locationStr = new StringBuilder();
        String province = businessData.get("province");
        String city = businessData.get("city_village");
        
        // City comes first and the province is appended after it: city "Alpha" with province
        // "Beta" gives "Alpha, Beta", and an empty city with province "Beta" gives "Beta".
        if (city != null && !city.trim().isEmpty()) {
            locationStr.append(city.trim());
        }
        if (province != null && !province.trim().isEmpty()) {
            String provinceTrimmed = province.trim();
            // Add comma and space only if we already have city and it's different from province
            if (locationStr.length() > 0 && !provinceTrimmed.equalsIgnoreCase(city != null ? city.trim() : "")) {
                locationStr.append(", ").append(provinceTrimmed);
            } else if (locationStr.length() == 0) {
                // If no city, just show province
                locationStr.append(provinceTrimmed);
            }
        }
        
        if (locationStr.length() > 0) {
            tv_location.setText(locationStr.toString());
            tv_location.setVisibility(View.VISIBLE);
        } else {
            tv_location.setVisibility(View.GONE);
        }

        // Founded Year
        String foundedYear = businessData.get("founded_year");
        if (foundedYear != null && !foundedYear.isEmpty()) {
            tv_founded_year.setText("Founded " + foundedYear);
            tv_founded_year.setVisibility(View.VISIBLE);
        } else {
            tv_founded_year.setVisibility(View.GONE);
        }

        // Description
        String description = businessData.get("description");
        if (description != null && !description.isEmpty()) {
            tv_description.setText(description);
        } else {
            // An empty description still shows fallback text rather than hiding the view.
            tv_description.setText("No description available.");
        }

        // Contact Number
        String contactNumber = businessData.get("contact_number");
        // Unlike tagline and founded year, an empty contact number or postal address keeps
        // whatever the layout shows and changes no visibility.
        if (contactNumber != null && !contactNumber.isEmpty()) {
            tv_contact_number.setText(contactNumber);
        }

        // Postal Address
        String postalAddress = businessData.get("postal_address");
        if (postalAddress != null && !postalAddress.isEmpty()) {
            tv_postal_address.setText(postalAddress);
        }

        // Products (comma-separated chips)
        String products = businessData.get("products");
        Log.e("test", "products :" + products);
        if(products!=null&&!products.isEmpty()) {
            Log.e("test", "1");
            // Splitting on commas reverses the join in parseBusinessData, so a product name that
            // itself contains a comma becomes two chips.
            String[] productsArray = products.split(",");
            // Clears earlier chips so that calling populateViews again does not duplicate them.
            chipGroupProducts.removeAllViews();
            boolean hasProducts = false;
            Log.e("test", "2");
            Log.e("test", "productsArray "+ productsArray);

            for (String product : productsArray) {
                if (product != null && !product.trim().isEmpty()) {
                    String productTrimmed = product.trim();
                    Log.e("test", "Adding product chip: " + productTrimmed);
                    
                    // Chips are display-only. They are not checkable, clickable or focusable and
                    // have no close icon. The minimum touch-target padding is turned off so they
                    // stay compact.
                    Chip chip = new Chip(this, null, R.style.CustomChipStyle);
                    chip.setText(productTrimmed);
                    chip.setCheckable(false);
                    chip.setClickable(false);
                    chip.setFocusable(false);
                    chip.setEnsureMinTouchTargetSize(false);
                    chip.setCloseIconVisible(false);
                    chipGroupProducts.addView(chip);
                    hasProducts = true;
                }
            }

            // A value made only of separators or blanks, such as ",,", adds no chip and hides the
            // group.
            chipGroupProducts.setVisibility(hasProducts ? View.VISIBLE : View.GONE);
        }else{
            Log.e("test", "product is null");
            chipGroupProducts.removeAllViews();
            chipGroupProducts.setVisibility(View.GONE);
        }

        // Load Cover Image
        String coverImage = getIntent().getExtras().getString("intent_service_cover", "");
        if (!coverImage.isEmpty()){
            loadCoverImage(coverImage);
        }

        // Load Logo
        String logoUrl = businessData.get("logo");
        // Null or empty logo values are handled inside loadLogo, so no check is needed here.
        loadLogo(logoUrl);
    }

    /**
     * Load cover image from URL
     */
    private void loadCoverImage(String coverImage) {
        // The cover name is always treated as a relative path under the media base URL, without
        // the absolute-URL check that loadLogo does.
        String imageUrl = "https://media.example/" + coverImage;

        // The shimmer runs while the cover is INVISIBLE rather than GONE, so the image keeps its
        // layout space until a listener callback reveals it.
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
                    // Returning false lets Glide still place the error drawable into img_cover
                    // after the shimmer is removed.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        img_cover.setVisibility(View.VISIBLE);
                        return false;
                    }

                    // Returning false lets Glide set the bitmap into img_cover itself; this
                    // callback only swaps the shimmer for the image.
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        img_cover.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(img_cover);
    }

    /**
     * Load logo image from URL
     */
    private void loadLogo(String logoUrl) {
        String imageUrl = "";
        if (logoUrl != null && !logoUrl.isEmpty()) {
            // If logoUrl already starts with http:// or https://, use it directly
            // Otherwise, prepend the server base URL
            if (logoUrl.startsWith("http://") || logoUrl.startsWith("https://")) {
                imageUrl = logoUrl;
            } else {
                imageUrl = "https://media.example/" + logoUrl;
            }
        }

        if (!imageUrl.isEmpty()) {
            Glide.with(con)
                    .load(imageUrl)
                    .placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_image_24)
                    .into(img_logo);
        } else {
            // With no logo, the placeholder is set directly without starting a Glide request.
            img_logo.setImageResource(R.drawable.baseline_image_24);
        }
    }

    /**
     * Takes the clicked View in the signature Android needs for a layout onClick handler; the view
     * itself is not used.
     */
    public void Help_desk(View v) {
        Intent intent = new Intent(getApplicationContext(), Helpdesk_1.class);
        startActivity(intent);
    }

    /**
     * Blank messages are ignored, and the snackbar is anchored to the window's content view when
     * it exists.
     */
    private void showMessage(String message) {
        if (message == null || message.trim().isEmpty()) {
            return;
        }
        View rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
        }
    }
}
