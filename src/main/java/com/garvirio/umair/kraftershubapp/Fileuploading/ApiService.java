/*
 * Declares the multipart POST endpoints that upload an image to the server. Each pairs one file
 * part with a plain-text id part and returns the raw response body for the caller to read.
 */
package com.garvirio.umair.kraftershubapp.Fileuploading;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {
    @Multipart
    @POST("android_apis/upload_logo.php")
    Call<ResponseBody> uploadLogo(
            @Part MultipartBody.Part file,
            @Part("user_id") RequestBody userId
    );
    @Multipart
    @POST("android_apis/upload_shop_logo.php")
    Call<ResponseBody> uploadShopLogo(
            @Part MultipartBody.Part file,
            @Part("user_id") RequestBody userId
    );
    /**
     * Unlike the two logo uploads, this image is tied to a shop id rather than a user id.
     */
    @Multipart
    @POST("android_apis/upload_product_image.php")
    Call<ResponseBody> uploadProductImage(
            @Part MultipartBody.Part file,
            @Part("shop_id") RequestBody shopId
    );
}
