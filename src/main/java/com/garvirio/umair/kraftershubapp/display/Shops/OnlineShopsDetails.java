/*
 * Shows one online shop's details, taken from a JSON string in the launching intent, and lets the
 * user browse and call about its products. onCreate binds the views, wires the toolbar and ad
 * banner, then reads the extras. populateShopDetails fills the header text, dial button, cover and
 * logo, then passes the products to setupProducts. Products are copied into productsList, which
 * the grid adapter and the item click handler share, so a tapped position indexes the same list
 * the grid shows. shopContactNumber is set during population and read later by the product bottom
 * sheet. Missing or unparsable shop data ends the activity after a message.
 */
package com.garvirio.umair.kraftershubapp.display.Shops;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.garvirio.umair.kraftershubapp.CustomHeaderAds;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.HelpDesk.Helpdesk_1;
import com.garvirio.umair.kraftershubapp.Premium.Premium_service;
import com.garvirio.umair.kraftershubapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineShopsDetails extends AppCompatActivity {

    Activity con;
    ImageView img_cover;
    ImageView img_logo;
    ShimmerFrameLayout shimmerLayout;
    TextView tv_shop_name;
    TextView tv_tagline;
    TextView tv_contact_number;
    View btnCall;
    View catalogContainer;
    View descriptionSection;
    GridView productsGrid;
    /**
     * Stays empty until populateShopDetails runs, and the bottom sheet treats empty as no number
     * to dial.
     */
    String shopContactNumber = "";

    private OnlineShopProductsAdapter productsAdapter;
    /**
     * The list object is never replaced: setupProducts clears and refills it in place, so the
     * adapter built on it only needs notifyDataSetChanged on later calls.
     */
    private final ArrayList<JSONObject> productsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_shops_details);

        // con holds this activity as the context used for Glide loads and the products adapter.
        con = this;

        // initViews must run before handleIntentData, because population writes into the bound
        // fields. setupToolbarAndAds sets the app name as the title first, and a non-empty shop
        // name replaces it later.
        initViews();
        setupToolbarAndAds();
        handleIntentData();
    }

    private void initViews() {
        img_cover = findViewById(R.id.imgcover);
        img_logo = findViewById(R.id.imgLogo);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_tagline = findViewById(R.id.tv_tagline);
        tv_contact_number = findViewById(R.id.tv_contact_number);
        btnCall = findViewById(R.id.btn_call);
        catalogContainer = findViewById(R.id.catalogContainer);
        productsGrid = findViewById(R.id.list_item);
        if (productsGrid != null) {
            productsGrid.setFocusable(false);
            productsGrid.setFocusableInTouchMode(false);
            // While a finger is down on the grid, the parent is told not to intercept touches, so
            // a scrolling parent cannot take over the gesture. Interception is handed back on up
            // or cancel. Returning false leaves the event to the grid, so item clicks still fire.
            productsGrid.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }
    }

    private void setupToolbarAndAds() {
        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setOnBackClickListener(v -> finish());

        CustomHeaderAds headerAds = findViewById(R.id.myHeaderAds);
        // Tapping the ad banner opens the premium service screen.
        headerAds.setOnBannerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineShopsDetails.this, Premium_service.class);
                startActivity(intent);
            }
        });

    }

    private void handleIntentData() {
        Bundle extras = getIntent().getExtras();
        // With no extras at all there is nothing to show, so the activity closes after the
        // message.
        if (extras == null) {
            showMessage("Shop data not found");
            finish();
            return;
        }

        // The default "" makes a missing key follow the same path as an empty value in the check
        // below.
        String shopJson = extras.getString("intent_shop_data", "");
        String serviceCover = extras.getString("intent_service_cover", "");

        if (shopJson.isEmpty()) {
            showMessage("Shop data not found");
            finish();
            return;
        }

        // The catch covers malformed JSON and any failure while filling the views; either way the
        // screen closes.
        try {
            JSONObject shopObject = new JSONObject(shopJson);
            populateShopDetails(shopObject, serviceCover);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("OnlineShopsDetails", "Error parsing shop data: " + e.getMessage());
            showMessage("Error loading shop data");
            finish();
        }
    }

    private void populateShopDetails(JSONObject shopObject, String serviceCover) {
        if (shopObject == null) return;

        // optString returns the default when the key is absent. An empty name leaves the layout's
        // text and the app-name toolbar title unchanged.
        String shopName = shopObject.optString("shop_name", "");
        if (!shopName.isEmpty()) {
            tv_shop_name.setText(shopName);
            // Update toolbar title with shop name
            CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
            toolbar.setTitle(shopName);
        }

        String shopCategory = shopObject.optString("shop_category", "");
        if (!shopCategory.isEmpty()) {
            tv_tagline.setText(shopCategory);
            tv_tagline.setVisibility(View.VISIBLE);
        } else {
            tv_tagline.setVisibility(View.GONE);
        }

        String contactNumber = shopObject.optString("contact_number", "");
        shopContactNumber = contactNumber; // Store globally for products
        // ACTION_DIAL only opens the dialer with the number filled in; the call itself is left to
        // the user.
        if (!contactNumber.isEmpty()) {
            tv_contact_number.setText(contactNumber);
            btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactNumber));
                    startActivity(intent);
                }
            });
        } else {
            tv_contact_number.setText(R.string.not_available);
            // The listener is cleared so that a listener set by an earlier population cannot dial
            // a number that no longer applies.
            btnCall.setOnClickListener(null);
        }

        // Load cover image
        loadCoverImage(serviceCover);

        // Load logo
        String logo = shopObject.optString("logo", "");
        loadLogo(logo);

        // Setup products
        setupProducts(shopObject.optJSONArray("products"), shopObject.optString("products", ""));
    }

    private void loadCoverImage(String coverImage) {
        // A null value is turned into "", so null and blank both show the placeholder with the
        // shimmer stopped and hidden.
        if (coverImage == null) coverImage = "";
        if (coverImage.trim().isEmpty()) {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            img_cover.setVisibility(View.VISIBLE);
            img_cover.setImageResource(R.drawable.baseline_image_24);
        } else {
            String imageUrl = (coverImage.startsWith("http://") || coverImage.startsWith("https://"))
                    ? coverImage
                    : "https://media.shops.example/" + coverImage;

            shimmerLayout.startShimmer();
            shimmerLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the cover's space in the layout while the shimmer
            // shows, so nothing shifts when the image arrives.
            img_cover.setVisibility(View.INVISIBLE);

            // asBitmap matches the Bitmap-typed listener below. DiskCacheStrategy.ALL caches both
            // the fetched data and the decoded result.
            Glide.with(con)
                    .asBitmap()
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_image_24)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                            img_cover.setVisibility(View.VISIBLE);
                            return false;
                        }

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
    }

    private void loadLogo(String logoUrl) {
        if (logoUrl != null && !logoUrl.isEmpty()) {
            String imageUrl = (logoUrl.startsWith("http://") || logoUrl.startsWith("https://"))
                    ? logoUrl
                    : "https://media.shops.example/" + logoUrl;

            Glide.with(con)
                    .load(imageUrl)
                    .placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_image_24)
                    .into(img_logo);
        } else {
            img_logo.setImageResource(R.drawable.baseline_image_24);
        }
    }

    /**
     * Accepts products either as a real JSON array or as a string that holds array text.
     * optJSONArray returns null when the value is not an array. For example, "products":"[{...}]"
     * gives null there, and the string form is then parsed. If the key is absent, both are null or
     * empty and the list ends up empty. Entries that are not objects are skipped.
     */
    private void setupProducts(JSONArray productsArray, String productsFallback) {
        productsList.clear();

        JSONArray listToUse = productsArray;
        if (listToUse == null && productsFallback != null && !productsFallback.trim().isEmpty()) {
            try {
                listToUse = new JSONArray(productsFallback);
            } catch (Exception e) {
                Log.e("OnlineShopsDetails", "Products fallback parsing error: " + e.getMessage());
            }
        }

        if (listToUse != null) {
            for (int i = 0; i < listToUse.length(); i++) {
                JSONObject product = listToUse.optJSONObject(i);
                if (product != null) {
                    productsList.add(product);
                }
            }
        }

        // The adapter is created only once. Later calls reuse it and just signal that the shared
        // list changed.
        if (productsAdapter == null) {
            productsAdapter = new OnlineShopProductsAdapter(con, productsList);
            productsGrid.setAdapter(productsAdapter);
        } else {
            productsAdapter.notifyDataSetChanged();
        }

        productsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check keeps the handler from indexing past productsList if the grid
                // and the list ever disagree.
                if (position >= 0 && position < productsList.size()) {
                    showProductBottomSheet(productsList.get(position));
                }
            }
        });

        // With no products, the whole catalog section is hidden, not just the empty grid.
        if (productsList.isEmpty()) {
            productsGrid.setVisibility(View.GONE);
            if (catalogContainer != null) {
                catalogContainer.setVisibility(View.GONE);
            }
        } else {
            productsGrid.setVisibility(View.VISIBLE);
            if (catalogContainer != null) {
                catalogContainer.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Public with a single View parameter, the form Android expects for click handlers named in
     * layout XML. Opens the help desk screen.
     */
    public void Help_desk(View v)
    {
        Intent intent=new Intent(getApplicationContext(), Helpdesk_1.class);
        startActivity(intent);
    }
    /**
     * Builds a new bottom sheet on every tap and fills it from one product object; absent fields
     * are hidden or replaced with fallback text.
     */
    private void showProductBottomSheet(JSONObject product) {
        if (product == null) {
            return;
        }

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        // Inflated with a null parent, because the dialog supplies its own container in
        // setContentView.
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_product_details, null, false);
        dialog.setContentView(contentView);

        ImageView btnClose = contentView.findViewById(R.id.btnClose);
        ImageView imgProduct = contentView.findViewById(R.id.imgProductLarge);
        TextView tvHeaderTitle = contentView.findViewById(R.id.bsHeaderTitle);
        TextView tvName = contentView.findViewById(R.id.bsProductName);
        TextView tvType = contentView.findViewById(R.id.bsProductType);
        TextView tvPrice = contentView.findViewById(R.id.bsProductPrice);
        TextView tvDescription = contentView.findViewById(R.id.bsProductDescription);
        View btnCallProduct = contentView.findViewById(R.id.btnCallProduct);
        TextView tvCallNumber = contentView.findViewById(R.id.tvCallNumber);

        String name = product.optString("product_name", "");
        String type = product.optString("product_type", "");
        String price = product.optString("product_price", "");
        String description = product.optString("product_description", "");
        String image = product.optString("product_image", "");

        // An empty name clears the header title, while tvName keeps whatever text the layout gives
        // it.
        if (!name.isEmpty()) {
            tvName.setText(name);
            if (tvHeaderTitle != null) {
                tvHeaderTitle.setText(name);
            }
        } else if (tvHeaderTitle != null) {
            tvHeaderTitle.setText("");
        }
        if (!type.isEmpty()) {
            tvType.setText(type);
            tvType.setVisibility(View.VISIBLE);
        } else {
            tvType.setVisibility(View.GONE);
        }
        if (!price.isEmpty()) {
            // The raw price string is passed as the argument to a format resource rather than
            // shown bare.
            tvPrice.setText(getString(R.string.product_price_format, price));
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
        if (!description.isEmpty()) {
            tvDescription.setText(description);
        } else {
            tvDescription.setText(R.string.no_description_available);
        }

        if (!image.isEmpty()) {
            // Resolves the image URL the same way as the cover and logo: absolute http or https
            // values are kept, and anything else is appended to the media base URL.
            String imageUrl = (image.startsWith("http://") || image.startsWith("https://"))
                    ? image
                    : "https://media.shops.example/" + image;
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_image_24)
                    .into(imgProduct);
        } else {
            imgProduct.setImageResource(R.drawable.baseline_image_24);
        }

        // Uses the shop-level number stored during population, since products carry no number of
        // their own here.
        if (shopContactNumber != null && !shopContactNumber.isEmpty()) {
            tvCallNumber.setText(shopContactNumber);
            btnCallProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopContactNumber));
                    startActivity(callIntent);
                    // The sheet is dismissed after the dialer is launched, so it is gone when the
                    // user returns.
                    dialog.dismiss();
                }
            });
        } else {
            // Disabling is enough here because each sheet inflates a fresh view, so no older
            // listener can remain on this button.
            btnCallProduct.setEnabled(false);
            tvCallNumber.setText(R.string.not_available);
        }

        // The close button is optional in the layout, so it is wired only if found.
        if (btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
    }

    private void showMessage(String message) {
        // Blank or null messages are dropped, so no empty Snackbar is shown.
        if (message == null || message.trim().isEmpty()) {
            return;
        }

        // The window's content root serves as the Snackbar anchor. If it cannot be found, the
        // message is silently skipped.
        View rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
        }
    }
}
