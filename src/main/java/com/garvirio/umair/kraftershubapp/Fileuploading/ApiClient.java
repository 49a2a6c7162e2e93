package com.garvirio.umair.kraftershubapp.Fileuploading;

import android.os.Handler;
import android.os.Looper;

import com.garvirio.umair.kraftershubapp.Static_strings;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * One Retrofit instance for the file uploads, built on first use. Its base is Static_strings.imageUrl,
 * which ends with "/" so ApiService's relative paths ("android_apis/...") resolve under it. Callbacks
 * run on the main thread, as the callers update views and show toasts in them.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            // Uploads of large images need more time to write than a plain request
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(Static_strings.imageUrl)
                    .client(okHttpClient)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
