/*
 * A TextWatcher on one hidden field fills the six boxes and calls verify_code when the sixth digit
 * arrives. verify_code starts Verify_otp, an inner AsyncTask that calls the server and, on
 * success, stores the returned user row in UserSession and clears the task stack before opening
 * the next screen. A 60 second CountDownTimer gates the resend link, which reuses
 * MainActivity.Send_otp; isVerifying stops a second check while one runs, and isTimerRunning
 * blocks resends during the count-down.
 */
package com.garvirio.umair.kraftershubapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.Registeration.RegisterActivity;
import com.garvirio.umair.kraftershubapp.databinding.ActivityOtp2Binding;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Second login step: the six-digit code sent to the number given in MainActivity. The digits are
 * typed into one hidden field and shown in six boxes; six digits start the check. The code can be
 * sent again once the count-down has ended.
 */
public class Otp_2 extends AppCompatActivity {

    ActivityOtp2Binding binding;
    Activity con;
    /**
     * otp holds the code being checked, set in verify_code and read by Verify_otp on its
     * background thread.
     */
    String mobile, otp;
    /**
     * The six display boxes in order; their count is also the code length that triggers a check.
     */
    TextView[] digits;
    CountDownTimer countDownTimer;
    boolean isTimerRunning = false;
    boolean isVerifying = false;
    private static final long TIMER_MILLIS = 60000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtp2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        con = this;

        mobile = getIntent().getStringExtra("mobile");
        // A missing extra becomes "", so the display and the request never get null.
        if (mobile == null) mobile = "";
        binding.phoneDisplay.setText(mobile);

        digits = new TextView[]{binding.otpDigit1, binding.otpDigit2, binding.otpDigit3,
                binding.otpDigit4, binding.otpDigit5, binding.otpDigit6};

        binding.hiddenInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < digits.length; i++) {
                    // Box i shows the i-th typed character, or is blanked when the code is
                    // shorter, so deletions clear boxes from the end; e.g. "123" fills the first
                    // three and empties the rest.
                    digits[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // Only exactly six characters start a check; clearing the field after a failure
                // gives length 0 and starts nothing.
                if (code.length() == digits.length) {
                    verify_code(code);
                }
            }
        });

        // A tap on the boxes brings up the keyboard for the hidden field
        binding.otpContainer.setOnClickListener(v -> {
            // The hidden field only takes input once it has focus, so focus is requested first and
            // then the keyboard is asked for.
            binding.hiddenInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(binding.hiddenInput, InputMethodManager.SHOW_IMPLICIT);
        });

        binding.resendText.setOnClickListener(v -> {
            if (isTimerRunning) return;
            if (new Common_Functions(con).isNetworkAvailable()) {
                // On a successful resend the typed code is cleared and the count-down restarts; on
                // failure the timer stays finished so another resend is possible.
                new MainActivity.Send_otp(con, mobile, () -> {
                    binding.hiddenInput.setText("");
                    startTimer();
                }).execute();
            } else {
                new Common_Functions(con).No_internet_dialog();
            }
        });

        binding.hiddenInput.requestFocus();
        startTimer();
    }

    private void startTimer() {
        // Cancelling any earlier timer keeps two count-downs from writing the label and flag at
        // once.
        if (countDownTimer != null) countDownTimer.cancel();
        isTimerRunning = true;
        binding.resendText.setEnabled(false);
        binding.resendText.setAlpha(0.5f);
        binding.timerText.setText("Resend code in " + (TIMER_MILLIS / 1000) + " s");
        countDownTimer = new CountDownTimer(TIMER_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59400 ms left gives (59400 + 999) / 1000 = 60, 58999
                // gives 59, and 1 ms gives 1, so the label never shows 0 before onFinish.
                binding.timerText.setText("Resend code in " + ((millisUntilFinished + 999) / 1000) + " s");
            }

            @Override
            public void onFinish() {
                // Only onFinish clears the flag and re-enables the link, so a resend is possible
                // only after the full wait.
                isTimerRunning = false;
                binding.timerText.setText("You can resend the code now");
                binding.resendText.setEnabled(true);
                binding.resendText.setAlpha(1f);
            }
        }.start();
    }

    private void verify_code(String code) {
        // Drops a second six-digit code typed while a check is still running; the flag is cleared
        // in onPostExecute.
        if (isVerifying) return;
        otp = code;
        // Offline, no request is made and isVerifying stays false, so retyping the last digit
        // tries again.
        if (new Common_Functions(con).isNetworkAvailable()) {
            isVerifying = true;
            new Verify_otp().execute();
        } else {
            new Common_Functions(con).No_internet_dialog();
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * verify_otp.php?mobile=&otp= answers {"status":"success","message":"...","data":[user row]}
     * or {"status":"error","message":"..."}.
     */
    public class Verify_otp extends AsyncTask<String, Void, String> {
        String str_req, server_msg;
        int server_response = 0;
        ProgressDialog progressDialog;

        String user_id, user_type, user_name, user_fatherName, user_cnic,
                user_por, user_mobile, user_gender, user_dob,
                user_education, user_educationLevel;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(con);
            progressDialog.setTitle("Verifying...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String str_url = Uri.parse(Static_strings.urlString + "/verify_otp.php").buildUpon()
                        .appendQueryParameter("mobile", mobile)
                        .appendQueryParameter("otp", otp)
                        .build().toString();

                URL url = new URL(str_url);
                Log.e("testing", "url " + url);

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(Static_strings.request_timeout);
                urlConnection.setReadTimeout(Static_strings.request_timeout);
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream responseStream = urlConnection.getInputStream();
                    str_req = JsonStreem.readStream(responseStream);
                    Log.e("response", str_req);

                    JSONObject jp_obj = new JSONObject(str_req);
                    server_msg = jp_obj.getString("message");
                    if (jp_obj.getString(Static_strings.status).equals("success")) {
                        // Only the first row of data is used; an empty array keeps server_response
                        // at 0 and shows "User not found" instead of the server's message.
                        JSONArray jar_array = jp_obj.getJSONArray("data");
                        if (jar_array.length() > 0) {
                            JSONObject c = jar_array.getJSONObject(0);
                            // getString throws if a key is missing, so a row lacking any one field
                            // sends control to the catch and fails the whole login.
                            user_id = c.getString(Static_strings.user_id);
                            user_type = c.getString(Static_strings.user_type);
                            user_name = c.getString(Static_strings.user_name);
                            user_fatherName = c.getString(Static_strings.user_father_name);
                            user_cnic = c.getString(Static_strings.user_cnic);
                            user_por = c.getString(Static_strings.user_por);
                            user_mobile = c.getString(Static_strings.user_mobile);
                            user_gender = c.getString(Static_strings.user_gender);
                            user_dob = c.getString(Static_strings.user_dob);
                            user_education = c.getString(Static_strings.user_education);
                            user_educationLevel = c.getString(Static_strings.user_education_level);
                            server_response = 1;
                        } else {
                            server_msg = "User not found";
                        }
                    }
                } else {
                    server_msg = "Server connection failed";
                }
            } catch (Exception e) {
                e.printStackTrace();
                server_msg = "Server connection failed";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            // Cleared before either branch so a later code can be checked after a failure.
            isVerifying = false;
            if (server_response == 1) {
                // The session is saved before the name check below, which reads the name back from
                // the same store.
                UserSession.saveUser(
                        con, user_id, user_type, user_name, user_fatherName,
                        user_cnic, user_por, user_mobile, user_gender,
                        user_dob, user_education, user_educationLevel
                );
                Toast.makeText(con, server_msg, Toast.LENGTH_SHORT).show();

                // A profile without a name has not been through registration yet
                Intent i = new Intent(con, UserSession.getName(con).isEmpty() ? RegisterActivity.class : Home.class);
                // Clearing the task drops MainActivity and this screen from the back stack, so
                // Back from the next screen does not return to login.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            } else {
                new Common_Functions(con).ShowToast(server_msg);
                // Clearing the field empties all six boxes through the watcher so the user can
                // type the code again.
                binding.hiddenInput.setText("");
            }
        }
    }
}
