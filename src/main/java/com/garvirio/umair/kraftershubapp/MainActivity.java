/*
 * Launcher and first login step: with a stored session it jumps to Home; otherwise it builds the
 * welcome slider and lets either cover card open the phone dialog. The number then goes to
 * Send_otp, which calls the server off the main thread and, on success, runs a callback supplied
 * by the caller. Send_otp is public and static so Otp_2 reuses it for its resend link with its own
 * callback.
 */
package com.garvirio.umair.kraftershubapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.databinding.ActivityMainBinding;
import com.garvirio.umair.kraftershubapp.databinding.Otp1Binding;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Launcher. A logged-in user goes straight to Home. Otherwise the welcome screen is shown; its two
 * cover cards open the phone number dialog (otp1), which asks the server to send a login code and
 * then opens Otp_2.
 */
public class MainActivity extends AppCompatActivity {

    ActivityMainBinding binding;
    Activity con;
    /**
     * The number last entered in the dialog; the success callback reads it when it opens Otp_2.
     */
    String mobile = "";
    private ArrayList<SliderAdapter.SliderItem> sliderItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        con = this;

        // Checked before any layout is inflated; finish removes the launcher from the back stack
        // and return stops the rest of onCreate, so binding stays null on this path.
        if (UserSession.isLoggedIn(con)) {
            startActivity(new Intent(con, Home.class));
            finish();
            return;
        }

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupSlider();

        binding.cover1.setOnClickListener(v -> show_phone_dialog());
        binding.cover2.setOnClickListener(v -> show_phone_dialog());
    }

    /**
     * Welcome banners: local sample items (no image address, so the adapter shows its placeholder
     * image, and no website, so a tap does nothing), with one dot per page.
     */
    private void setupSlider() {
        sliderItems = new ArrayList<>();
        sliderItems.add(new SliderAdapter.SliderItem("1", "Grow your business", "", ""));
        sliderItems.add(new SliderAdapter.SliderItem("2", "Trainings, loans and registrations", "", ""));
        sliderItems.add(new SliderAdapter.SliderItem("3", "Open your shop online", "", ""));
        binding.viewPagerSlider.setAdapter(new SliderAdapter(con, sliderItems));

        // One indicator view per slider item, 16 by 16 with 8 on each side, all in raw pixels
        // because LayoutParams take pixels.
        for (int i = 0; i < sliderItems.size(); i++) {
            View indicator = new View(con);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(8, 0, 8, 0);
            indicator.setLayoutParams(params);
            binding.indicatorLayout.addView(indicator);
        }
        // Marks the first dot before the page callback is registered, so page 0 starts
        // highlighted.
        updateIndicators(0);
        binding.viewPagerSlider.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    private void updateIndicators(int position) {
        // Repaints every dot on each page change: the one at the selected position gets dot_active
        // and the rest dot_inactive.
        for (int i = 0; i < binding.indicatorLayout.getChildCount(); i++) {
            binding.indicatorLayout.getChildAt(i).setBackgroundResource(i == position ? R.drawable.dot_active : R.drawable.dot_inactive);
        }
    }

    /**
     * The phone number entry. The dialog stays open while the field is empty.
     */
    private void show_phone_dialog() {
        Otp1Binding otp1 = Otp1Binding.inflate(getLayoutInflater());
        // The positive button gets a null listener here and its real one in the show callback,
        // once getButton can return it; AlertDialog's default handler would close the dialog even
        // when the field is empty.
        AlertDialog dialog = new AlertDialog.Builder(con)
                .setTitle("Login / Register")
                .setView(otp1.getRoot())
                .setPositiveButton("Send code", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            mobile = otp1.edPhoneNumber.getText().toString().trim();
            if (mobile.isEmpty()) {
                Toast.makeText(con, "Please enter your mobile number", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog is closed before the request starts, so after an offline check or a
            // failed send the user opens it again from a cover card.
            dialog.dismiss();
            if (new Common_Functions(con).isNetworkAvailable()) {
                // The callback runs only when the server answered success; Otp_2 then receives the
                // number as the "mobile" extra.
                new Send_otp(con, mobile, () -> {
                    Intent i = new Intent(con, Otp_2.class);
                    i.putExtra("mobile", mobile);
                    startActivity(i);
                }).execute();
            } else {
                new Common_Functions(con).No_internet_dialog();
            }
        }));
        dialog.show();
    }

    /**
     * send_otp.php?mobile= answers {"status":"success"|"error","message":"..."}. The server's message
     * is shown; once the code is sent, onSent runs (here Otp_2 opens; Otp_2's resend restarts its
     * count-down).
     */
    public static class Send_otp extends AsyncTask<String, Void, String> {
        final Activity con;
        final String mobile;
        final Runnable onSent;
        String str_req, server_msg;
        /**
         * Stays 0 unless the server returns status success; onPostExecute uses it to decide
         * whether onSent runs.
         */
        int server_response = 0;
        ProgressDialog progressDialog;

        public Send_otp(Activity con, String mobile, Runnable onSent) {
            this.con = con;
            this.mobile = mobile;
            this.onSent = onSent;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(con);
            progressDialog.setTitle("Sending code...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // appendQueryParameter URL-encodes the number, e.g. a leading + becomes %2B.
                String str_url = Uri.parse(Static_strings.urlString + "/send_otp.php").buildUpon()
                        .appendQueryParameter("mobile", mobile)
                        .build().toString();

                URL url = new URL(str_url);
                Log.e("testing", "url " + url);

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(Static_strings.request_timeout);
                urlConnection.setReadTimeout(Static_strings.request_timeout);
                // Any status other than 200 is treated as a failed connection without reading the
                // body.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream responseStream = urlConnection.getInputStream();
                    str_req = JsonStreem.readStream(responseStream);
                    Log.e("response", str_req);

                    JSONObject jp_obj = new JSONObject(str_req);
                    // The message is read before the status, so the server's own text is shown for
                    // both success and error.
                    server_msg = jp_obj.getString("message");
                    if (jp_obj.getString(Static_strings.status).equals("success"))
                        server_response = 1;
                } else {
                    server_msg = "Server connection failed";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception here, from the network or a missing JSON key, replaces the message
                // with the generic failure and leaves server_response at 0.
                server_msg = "Server connection failed";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread, so dismissing the dialog and showing the toast are allowed
            // here; the toast comes first, then onSent.
            progressDialog.dismiss();
            new Common_Functions(con).ShowToast(server_msg);
            if (server_response == 1) {
                onSent.run();
            }
        }
    }
}
