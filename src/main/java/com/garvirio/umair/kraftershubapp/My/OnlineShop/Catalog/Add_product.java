/*
 * Collects one product or service listing for a shop and saves it in two stages: the cropped image
 * is uploaded first, then the form data is saved. Tapping the image view checks or requests a read
 * permission and opens the gallery. The picked image goes to a square UCrop crop, and the crop
 * result arrives in onActivityResult, which sets selectedFile. Save validates the form and checks
 * the network, then uploadImage sends the file and shop_id as multipart. Only a "success" reply
 * stores image_url in uploadedImageUrl and starts SaveProductData, which sends every field plus
 * that URL as query parameters and finishes the activity on success.
 */
package com.garvirio.umair.kraftershubapp.My.OnlineShop.Catalog;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garvirio.umair.kraftershubapp.Fileuploading.ApiClient;
import com.garvirio.umair.kraftershubapp.Fileuploading.ApiService;
import com.garvirio.umair.kraftershubapp.Fileuploading.ProgressRequestBody;
import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Add_product extends AppCompatActivity {

    private ImageView img_add_product;
    private Spinner spinner_type;
    private EditText et_product_name, et_price, et_description;
    private RadioGroup rg_payment;
    private RadioButton rb_fixed, rb_monthly, rb_yearly;
    private Button btn_save;

    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    private TextView txtProgress;


    private ActivityResultLauncher<String> requestPermissionLauncher;
    private ActivityResultLauncher<Intent> pickImageLauncher;
    /**
     * Set once by SDK level, so the permission check and the permission request always name the
     * same permission.
     */
    private String currentPermission;
    /**
     * Stays null until a crop succeeds, and validateAndSubmit blocks saving while it is null, so
     * uploadImage never receives null from the save button.
     */
    private File selectedFile = null;
    /**
     * Replaced in getIntentData by the "intent_shop_id" extra, which is null if the caller did not
     * put it.
     */
    private String shop_id ="" ;
    /**
     * Filled from the upload reply just before SaveProductData starts, which sends it as
     * product_image.
     */
    private String uploadedImageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);

        // ui_bind must run first because every later step uses the bound views. setupLaunchers
        // belongs in onCreate because registerForActivityResult has to be called before the
        // activity is started.
        ui_bind();
        setupSpinners();
        setupRadioButtons();
        getIntentData();
        setupPermissions();
        setupLaunchers();
        setupClickListeners();
    }

    private void ui_bind() {
        img_add_product = findViewById(R.id.img_product);
        spinner_type = findViewById(R.id.spinner_type);
        et_product_name = findViewById(R.id.et_name);
        et_price = findViewById(R.id.et_price);
        et_description = findViewById(R.id.et_desc);
        rg_payment = findViewById(R.id.rg_payment);
        rb_fixed = findViewById(R.id.rb_fixed);
        rb_monthly = findViewById(R.id.rb_monthly);
        rb_yearly = findViewById(R.id.rb_yearly);
        btn_save = findViewById(R.id.btn_continue);

        progressLayout = findViewById(R.id.progressLayout);
        progressBar = findViewById(R.id.progressBar);
        txtProgress = findViewById(R.id.txtProgress);

    }

    private void getIntentData() {
        shop_id = getIntent().getStringExtra("intent_shop_id");
    }

    private void setupPermissions() {
        // From Android 13 (TIRAMISU), image reads need READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            currentPermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            currentPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    }

    private void setupLaunchers() {
        // Permission Launcher
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            // When the user grants the permission, the gallery opens straight away and does not
            // wait for a second tap.
            if (isGranted) {
                openGallery();
            } else {
                Toast.makeText(Add_product.this, "Permission denied!", Toast.LENGTH_SHORT).show();
            }
        });

        // Image Picker Launcher
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        Uri sourceUri = result.getData().getData();
                        if (sourceUri != null) {
                            // A random UUID gives each crop its own cache file, so a new crop does
                            // not write to the path of an earlier one.
                            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "CROP_" + UUID.randomUUID() + ".jpg"));
                            // UCrop.start(this) returns its result through onActivityResult with
                            // UCrop.REQUEST_CROP, not through a launcher.
                            UCrop.of(sourceUri, destinationUri)
                                    .withAspectRatio(1, 1) // 1:1 square aspect ratio
                                    .withMaxResultSize(800, 800) // optional: resize max dimensions
                                    .start(this);
                        }
                    }
                }
        );
    }


    private void setupClickListeners() {
        img_add_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the permission is already granted, the request dialog is skipped.
                if (ContextCompat.checkSelfPermission(Add_product.this, currentPermission) == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    requestPermissionLauncher.launch(currentPermission);
                }
            }
        });


        btn_save.setOnClickListener(v -> {
            // The order of checks is validation, then network, then upload. The save itself only
            // starts from the upload's success reply.
            if (validateAndSubmit()) {
                if (new Common_Functions(this).isNetworkAvailable()) {
                    uploadImage(selectedFile);
                } else {
                    new Common_Functions(this).No_internet_dialog();
                }
            }
        });
    }


    private void setupSpinners() {
        // Type spinner
        ArrayList<String> typeList = new ArrayList<>(Arrays.asList("Select Type", "Service", "Product", "Don't Know"));
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, typeList);
        spinner_type.setAdapter(typeAdapter);
    }

    private void setupRadioButtons() {
        // Fixed is checked by default, so a payment type is selected from the start.
        rb_fixed.setChecked(true);
    }

    /**
     * Runs the field checks in order and stops at the first failure, showing that field's error.
     * It returns true only when all checks pass. It sends nothing itself; the caller starts the
     * upload.
     */
    private boolean validateAndSubmit() {
        String productName = et_product_name.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        String description = et_description.getText().toString().trim();

        // With no selected item, type becomes "" and passes the placeholder check.
        String type = spinner_type.getSelectedItem() != null ? spinner_type.getSelectedItem().toString() : "";

        if (productName.isEmpty()) {
            et_product_name.setError("Enter Product/Service Name");
            return false;
        }

        if (type.equals("Select Type")) {
            Toast.makeText(this, "⚠ Select Type", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (price.isEmpty()) {
            et_price.setError("Enter Price in PKR");
            return false;
        }

        try {
            // For example, "12.5" passes, "-3" is rejected as negative, and "abc" throws
            // NumberFormatException and is reported as invalid.
            double priceValue = Double.parseDouble(price);
            if (priceValue < 0) {
                et_price.setError("Price cannot be negative");
                return false;
            }
        } catch (NumberFormatException e) {
            et_price.setError("Enter valid price");
            return false;
        }


        if (description.isEmpty()) {
            et_description.setError("Enter Description");
            return false;
        }


        if (selectedFile == null) {
            Toast.makeText(this, "⚠ Please select an image", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }




    // Get selected payment type
    private String getSelectedPaymentType() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, and that case falls through
        // to "fixed".
        int selectedId = rg_payment.getCheckedRadioButtonId();
        if (selectedId == R.id.rb_fixed) {
            return "fixed";
        } else if (selectedId == R.id.rb_monthly) {
            return "monthly";
        } else if (selectedId == R.id.rb_yearly) {
            return "yearly";
        }
        return "fixed";
    }

    // Open Gallery
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickImageLauncher.launch(intent);
    }

    private void uploadImage(File file) {

        // The overlay is reset to 0% before each upload, so progress from an earlier attempt is
        // not shown.
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        txtProgress.setText("Uploading Image 0%");

        ProgressRequestBody requestFile = new ProgressRequestBody(file, "image/*",
                percent -> runOnUiThread(() -> {
                    progressBar.setProgress((int) percent);
                    txtProgress.setText("Uploading Image " + (int) percent + "%");
                })
        );

        // The image goes as form part "file" under its own cache file name. shop_id goes as a
        // separate text/plain part.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody shopId = RequestBody.create(MediaType.parse("text/plain"), shop_id);

        ApiService service = ApiClient.getClient().create(ApiService.class);
        service.uploadProductImage(body, shopId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The overlay is hidden for every HTTP response, whether the upload succeeded or
                // not.
                progressLayout.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    try {
                        // A null body, invalid JSON or a missing "status" or "image_url" key
                        // throws, and all of these end in the parsing-error toast.
                        String resp = response.body().string();
                        JSONObject jsonResponse = new JSONObject(resp);

                        if (jsonResponse.getString("status").equals("success")) {
                            // The URL must be stored before SaveProductData starts, because that
                            // task reads uploadedImageUrl for product_image.
                            uploadedImageUrl = jsonResponse.getString("image_url");
                            Toast.makeText(Add_product.this,"✅ Image Uploaded Successfully", Toast.LENGTH_SHORT).show();

                            // Now save all product data
                            new SaveProductData().execute();
                        } else {
                            Toast.makeText(Add_product.this, "❌ Image Upload Failed", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(Add_product.this, "Error parsing response", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Add_product.this, "❌ Image Upload Failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP response arrives, for example when there is no connection
                // or the request times out.
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(Add_product.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    // Handle image result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful UCrop result sets the image. The gallery pick itself is handled by
        // pickImageLauncher and does not come here.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                img_add_product.setImageURI(resultUri);
                // The result is a file URI in the cache directory, so its path gives the cropped
                // file that is uploaded later.
                selectedFile = new File(resultUri.getPath());
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            Toast.makeText(this, "Crop error: " + cropError, Toast.LENGTH_SHORT).show();
        }
    }


    // ================= Save Product Data AsyncTask =================
    private class SaveProductData extends AsyncTask<String, Void, String> {
        /**
         * Set in doInBackground and read in onPostExecute. server_check is true when the request
         * finished without an exception, and server_response is 1 only when the status is
         * "success".
         */
        ProgressDialog progressDialog;
        String str_req;
        boolean server_check;
        int server_response = 0;
        String server_msg;
        JSONObject jp_obj;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(Add_product.this);
            progressDialog.setTitle("Saving Product...");
            // The dialog cannot be cancelled, so the user waits on this screen until the save
            // reply arrives.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Re-reads the form at save time. These values were validated before the upload
                // started.
                String productName = et_product_name.getText().toString().trim();
                String price = et_price.getText().toString().trim();
                String description = et_description.getText().toString().trim();
                String type = spinner_type.getSelectedItem() != null ? spinner_type.getSelectedItem().toString() : "";
                String paymentType = getSelectedPaymentType();

                // Every field is sent as a GET query parameter, and appendQueryParameter
                // URL-encodes each value.
                String str_url = Uri.parse("https://api.backend.example/android_apis/save_product.php")
                        .buildUpon()
                        .appendQueryParameter("shop_id", shop_id)
                        .appendQueryParameter("product_name", productName)
                        .appendQueryParameter("product_type", type)
                        .appendQueryParameter("product_price", price)
                        .appendQueryParameter("product_image", uploadedImageUrl)
                        .appendQueryParameter("product_description", description)
                        .appendQueryParameter("payment_type", paymentType)
                        .build().toString();

                URL url = new URL(str_url);
                Log.e("test", "url: " + url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // Any status other than 200 is treated as a failure with a generic message.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    str_req = JsonStreem.readStream(urlConnection.getInputStream());
                    jp_obj = new JSONObject(str_req);
                    // The server's "message" is kept in both branches and is shown as the toast
                    // when the save fails.
                    if (jp_obj.getString("status").equals("success")) {
                        server_msg = jp_obj.getString("message");
                        server_response = 1;
                    } else {
                        server_msg = jp_obj.getString("message");
                        server_response = 0;
                    }
                } else {
                    server_msg = "Server connection failed";
                    server_response = 0;
                }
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
            progressDialog.dismiss();
            // Success requires both a completed request and status "success". Any other outcome
            // shows server_msg.
            if (server_check && server_response == 1) {
                Toast.makeText(Add_product.this, "✅ Product Added Successfully", Toast.LENGTH_SHORT).show();
                // Finishing returns to the catalog screen, and its onResume reloads the list so
                // the new product shows up.
                finish(); // close activity
            } else {
                new Common_Functions(Add_product.this).ShowToast(server_msg);
            }
        }
    }
}
