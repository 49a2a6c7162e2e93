/*
 * Shows the logo passed in, then runs pick, crop and upload: a gallery pick after a media
 * permission check returns a content Uri, uCrop writes a square JPEG into the cache directory,
 * onActivityResult receives it and uploadLogo sends it as a multipart request whose
 * ProgressRequestBody drives the progress bar. The server's image_url then replaces the shown
 * logo. bindScreen and upload are the overridable steps MyOnlineShop_logo replaces to run the same
 * flow for the shop.
 */
package com.garvirio.umair.kraftershubapp.My.Business;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.Fileuploading.ApiClient;
import com.garvirio.umair.kraftershubapp.Fileuploading.ApiService;
import com.garvirio.umair.kraftershubapp.Fileuploading.ProgressRequestBody;
import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.UserSession;
import com.garvirio.umair.kraftershubapp.databinding.ActivityMyBusinessShopLogoBinding;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the business's current logo; a new one is picked from the gallery, cropped square with
 * uCrop and uploaded to upload_logo.php with its progress shown. The shop's logo screen is the same
 * screen on its own layout and upload.
 */
public class MyBusiness_logo extends AppCompatActivity {

    /**
     * Protected and assigned in bindScreen rather than final, so a subclass can bind the same
     * roles from its own layout binding.
     */
    protected CustomHeaderToolbar myToolbar;
    protected ImageView imgLogo;
    protected View btnUpload, btnContinue, progressLayout;
    protected ProgressBar progressBar;
    protected TextView txtProgress;

    private ActivityResultLauncher<String> requestPermissionLauncher;
    private ActivityResultLauncher<Intent> pickImageLauncher;
    private String currentPermission;
    /**
     * The logo address shown now: the "intent_current_logo" extra at first, then the image_url
     * returned by each successful upload.
     */
    private String current_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindScreen must run first, as every later step uses the views it assigns.
        bindScreen();
        myToolbar.setOnBackClickListener(v -> finish());

        current_logo = getIntent().getStringExtra("intent_current_logo");
        showLogo(current_logo);

        // Launchers are registered in onCreate because registerForActivityResult must be called
        // before the activity is started.
        setupPermissions();
        setupLaunchers();
        setupClickListeners();
    }

    protected void bindScreen() {
        ActivityMyBusinessShopLogoBinding binding = ActivityMyBusinessShopLogoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        myToolbar = binding.myToolbar;
        imgLogo = binding.imgLogo;
        btnUpload = binding.btnUpload;
        btnContinue = binding.btnContinue;
        progressLayout = binding.progressLayout;
        progressBar = binding.progressBar;
        txtProgress = binding.txtProgress;
        myToolbar.setTitle("Business Logo");
    }

    protected Call<ResponseBody> upload(ApiService service, MultipartBody.Part file, RequestBody userId) {
        return service.uploadLogo(file, userId);
    }

    private void showLogo(String logo) {
        if (logo != null && !logo.isEmpty()) {
            Glide.with(this)
                    .load(logo)
                    .placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_image_24)
                    .into(imgLogo);
        } else {
            imgLogo.setImageResource(R.drawable.baseline_image_24);
        }
    }

    private void setupPermissions() {
        // Android 13 reads pictures through READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE, so
        // the permission asked depends on the running version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            currentPermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            currentPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    }

    private void setupLaunchers() {
        // Permission Launcher
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            // Only a granted request goes on to the gallery; a denial shows a toast and nothing
            // else happens.
            if (isGranted) {
                openGallery();
            } else {
                Toast.makeText(MyBusiness_logo.this, "Permission denied!", Toast.LENGTH_SHORT).show();
            }
        });

        // Image Picker Launcher
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        Uri sourceUri = result.getData().getData();
                        if (sourceUri != null) {
                            // A random name per crop keeps each result in its own cache file, so a
                            // new crop never overwrites the file of an earlier one.
                            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "CROP_" + UUID.randomUUID() + ".jpg"));
                            // start(this) launches uCrop's activity so its result returns through
                            // onActivityResult with UCrop.REQUEST_CROP rather than through a
                            // launcher; the 1:1 ratio with the 800 cap gives at most an 800 by 800
                            // image.
                            UCrop.of(sourceUri, destinationUri)
                                    .withAspectRatio(1, 1) // 1:1 square aspect ratio
                                    .withMaxResultSize(800, 800)
                                    .start(this);
                        }
                    }
                }
        );
    }

    private void setupClickListeners() {
        btnUpload.setOnClickListener(v -> {
            // With the permission already granted the gallery opens at once; otherwise the request
            // launcher asks and opens it on consent.
            if (ContextCompat.checkSelfPermission(MyBusiness_logo.this, currentPermission) == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                requestPermissionLauncher.launch(currentPermission);
            }
        });

        // The logo is the last step of the business details and of the shop setup
        btnContinue.setOnClickListener(v -> finish());
    }

    // Open Gallery
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickImageLauncher.launch(intent);
    }

    private void uploadLogo(File file) {

        // The progress area is shown and reset to 0 before the request starts, and onResponse or
        // onFailure hides it again.
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        txtProgress.setText("Uploading Logo 0%");

        ProgressRequestBody requestFile = new ProgressRequestBody(file, "image/*",
                percent -> runOnUiThread(() -> {
                    progressBar.setProgress((int) percent);
                    txtProgress.setText("Uploading Logo " + (int) percent + "%");
                })
        );

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), UserSession.getUserId(this));

        ApiService service = ApiClient.getClient().create(ApiService.class);
        // upload picks the endpoint, so a subclass changes the target without touching this flow;
        // ApiClient runs the callbacks on the main thread, so views are updated directly.
        upload(service, body, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressLayout.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    try {
                        // The body is read once as a string and parsed; a null body or invalid
                        // JSON lands in the catch below.
                        String resp = response.body().string();
                        JSONObject jsonResponse = new JSONObject(resp);

                        if (jsonResponse.getString("status").equals("success")) {
                            // The returned image_url becomes the current logo, so the view now
                            // shows the server's copy rather than the local crop.
                            current_logo = jsonResponse.getString("image_url");
                            showLogo(current_logo);
                            Toast.makeText(MyBusiness_logo.this, "✅ Logo Uploaded Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            // optString falls back to a generic text when the server sends no
                            // message.
                            Toast.makeText(MyBusiness_logo.this, "❌ " + jsonResponse.optString("message", "Logo Upload Failed"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyBusiness_logo.this, "Error parsing response", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MyBusiness_logo.this, "❌ Logo Upload Failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(MyBusiness_logo.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Handle crop result: show the cropped image, then upload it
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful crop is uploaded; the cropped image is shown at once so the user sees
        // it while the upload runs.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                imgLogo.setImageURI(resultUri);
                if (new Common_Functions(this).isNetworkAvailable()) {
                    // destinationUri was a file Uri in the cache, so its path is the cropped JPEG
                    // on disk.
                    uploadLogo(new File(resultUri.getPath()));
                } else {
                    // Offline, the crop stays shown locally but nothing is sent and current_logo
                    // keeps the old address.
                    new Common_Functions(this).No_internet_dialog();
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            Toast.makeText(this, "Crop error: " + cropError, Toast.LENGTH_SHORT).show();
        }
    }
}
