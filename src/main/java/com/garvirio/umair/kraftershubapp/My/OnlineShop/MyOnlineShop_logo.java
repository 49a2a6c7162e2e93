package com.garvirio.umair.kraftershubapp.My.OnlineShop;

import com.garvirio.umair.kraftershubapp.Fileuploading.ApiService;
import com.garvirio.umair.kraftershubapp.My.Business.MyBusiness_logo;
import com.garvirio.umair.kraftershubapp.databinding.ActivityMyOnlineShopLogoBinding;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Shows the shop's current logo; a new one is picked from the gallery, cropped square with uCrop
 * and uploaded to upload_shop_logo.php with its progress shown, as on the business logo screen.
 */
public class MyOnlineShop_logo extends MyBusiness_logo {

    @Override
    protected void bindScreen() {
        ActivityMyOnlineShopLogoBinding binding = ActivityMyOnlineShopLogoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        myToolbar = binding.myToolbar;
        imgLogo = binding.imgLogo;
        btnUpload = binding.btnUpload;
        btnContinue = binding.btnContinue;
        progressLayout = binding.progressLayout;
        progressBar = binding.progressBar;
        txtProgress = binding.txtProgress;
        myToolbar.setTitle("Shop Logo");
    }

    @Override
    protected Call<ResponseBody> upload(ApiService service, MultipartBody.Part file, RequestBody userId) {
        return service.uploadShopLogo(file, userId);
    }
}
