/*
 * Reads the service id and title from the starting intent, shows the title in the toolbar and the
 * body, and checks connectivity on submit before running Api_data. Api_data shows a non-cancelable
 * progress dialog and sends a GET with the session's user id and the service id. On the background
 * thread it stores the outcome in its own fields. onPostExecute reads those fields on the UI
 * thread, shows a toast, and finishes the activity only on success.
 */
package com.garvirio.umair.kraftershubapp.categories.services.details;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.Static_strings;
import com.garvirio.umair.kraftershubapp.UserSession;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the logged-in user's request for one service (intent_service_id, titled
 * intent_service_title) to save_training_request.php. The server's message is shown, and the
 * screen closes once the request is saved.
 */
public class Training_form extends AppCompatActivity {
    /**
     * This Activity reference is the Context used inside the inner task for dialogs, toasts, the
     * network check and the session lookup.
     */
    Activity con;
    String intent_service_id, intent_service_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_form);
        con = this;
        //intents
        intent_service_id = getIntent().getExtras().getString(Static_strings.intent_service_id, "");
        intent_service_title = getIntent().getExtras().getString(Static_strings.intent_service_title, "");

        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        toolbar.setTitle(intent_service_title);
        toolbar.setOnBackClickListener(v -> finish());

        TextView tv_service_title = findViewById(R.id.tv_service_title);
        tv_service_title.setText(intent_service_title);

        Button btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(v -> {
            // Each tap starts a new task. The modal, non-cancelable dialog shown in onPreExecute
            // then covers the screen, so further taps are blocked while a request runs.
            if (new Common_Functions(con).isNetworkAvailable()) {
                new Api_data().execute();
            } else {
                new Common_Functions(con).No_internet_dialog();
            }
        });
    }

    /**
     * Expects {"status":"success","message":...} or {"status":"error","message":...}.
     */
    public class Api_data extends AsyncTask<String, Void, String> {
        /**
         * The outcome is held in fields that are written in doInBackground and read in
         * onPostExecute.
         */
        ProgressDialog progressDialog;
        String server_msg;
        /**
         * This is 1 only when the server's status is exactly "success"; otherwise it stays 0.
         */
        int server_response = 0;
        /**
         * True when a response was received and handled without an exception, including a response
         * with a non-200 status.
         */
        boolean server_check;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(con);
            progressDialog.setTitle("Sending Request...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The Uri builder percent-encodes both values. For example, user 42 and service 7
                // give urlString + "/save_training_request.php?user_id=42&service_id=7".
                String str_url = Uri.parse(Static_strings.urlString + "/save_training_request.php").buildUpon()
                        .appendQueryParameter("user_id", UserSession.getUserId(con))
                        .appendQueryParameter("service_id", intent_service_id)
                        .build().toString();
                URL url = new URL(str_url);
                Log.e("testing", "url " + url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(Static_strings.request_timeout);
                urlConnection.setReadTimeout(Static_strings.request_timeout);
                // A status other than 200 still sets server_check, so the user sees "Server
                // connection failed" instead of the internet error message.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String str_req = JsonStreem.readStream(urlConnection.getInputStream());
                    Log.e("response 1 ", str_req);
                    JSONObject jp_obj = new JSONObject(str_req);
                    server_msg = jp_obj.getString("message");
                    // Any status other than "success", including "error", leaves server_response
                    // at 0, so the screen stays open and the user can try again.
                    server_response = jp_obj.getString("status").equals("success") ? 1 : 0;
                } else {
                    server_msg = "Server connection failed";
                    server_response = 0;
                }
                server_check = true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("test", "error json ::: " + e);
                server_check = false;
            }
            // The result is passed through fields rather than this return value, and onPostExecute
            // ignores its parameter.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog is dismissed before any toast so that it never stays over a finished
            // screen.
            progressDialog.dismiss();
            if (server_check) {
                new Common_Functions(con).ShowToast(server_msg);
                if (server_response == 1) {
                    // The activity closes only after a saved request, and the server's message is
                    // already showing as a toast.
                    finish();
                }
            } else {
                new Common_Functions(con).ShowToast("Error while loading data\nSome internet issue.\n try again");
            }
        }
    }
}
