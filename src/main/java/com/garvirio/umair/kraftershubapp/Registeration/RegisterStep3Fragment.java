/*
 * Records whether the user has a digital account and a business, along with the business type,
 * status and sector, prefilled from UserSession. Each RadioGroup listener copies its checked
 * choice into a string field and relabels the Continue button according to whether the answers
 * differ from the stored originals. On Continue the sector is read from the spinner and validated
 * when the user has a business. Changed answers are then saved through UpdateBusinessTask, which
 * stores them locally and opens Home on success; unchanged answers open Home directly. The task
 * reads the same fields the listeners write.
 */
package com.garvirio.umair.kraftershubapp.Registeration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garvirio.umair.kraftershubapp.Home;
import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.UserSession;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterStep3Fragment extends Fragment {

    private RadioGroup rgBankAccount, rgBusiness, rgBusinessType, rgBusinessStatus;
    private RadioButton rbYes, rbNo;
    private RadioButton rbBusinessYes, rbBusinessNo;
    private RadioButton rbOnline, rbPhysical, rbBoth;
    private RadioButton rbRegistered, rbUnregistered;
    private Spinner spinnerBusinessSector;
    private Button btnContinue;
    Activity con;

    /**
     * Stored answers from UserSession; any of them may be null, and the Objects.equals comparisons
     * accept that.
     */
    private String original_digitalAccount, original_haveBusiness, original_businessType, original_businessStatus, original_businessSector;
    /**
     * These defaults stay when no stored answer checks a radio button; with all originals null
     * they remain "yes", "yes", "online" and "registered", so isDataChanged is true from the
     * start.
     */
    private String digitalAccount = "yes";
    private String haveBusiness = "yes";
    private String businessType = "online";
    private String businessStatus = "registered";
    /**
     * Filled only by the Continue handler, so between clicks it does not track the spinner;
     * isDataChanged reads the spinner directly instead.
     */
    private String businessSector = "";

    public RegisterStep3Fragment() {
        super(R.layout.fragment_register_step3);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        con = getActivity();

        rgBankAccount = view.findViewById(R.id.rg_bank_account);
        rgBusiness = view.findViewById(R.id.rg_business);
        rgBusinessType = view.findViewById(R.id.rg_business_type);
        rgBusinessStatus = view.findViewById(R.id.rg_business_status);

        rbYes = view.findViewById(R.id.rb_yes);
        rbNo = view.findViewById(R.id.rb_no);
        rbBusinessYes = view.findViewById(R.id.rb_business_yes);
        rbBusinessNo = view.findViewById(R.id.rb_business_no);
        rbOnline = view.findViewById(R.id.rb_online);
        rbPhysical = view.findViewById(R.id.rb_physical);
        rbBoth = view.findViewById(R.id.rb_both);
        rbRegistered = view.findViewById(R.id.rb_registered);
        rbUnregistered = view.findViewById(R.id.rb_unregistered);

        spinnerBusinessSector = view.findViewById(R.id.spinner_education_level);
        btnContinue = view.findViewById(R.id.btn_continue);

        // The adapter must exist before prefillUserData looks up the stored sector in it.
        loadBusinessSectors();

        // RadioGroup listeners
        rgBankAccount.setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than rb_yes records "no", including -1, which RadioGroup reports when
            // the group is cleared.
            digitalAccount = (checkedId == R.id.rb_yes) ? "yes" : "no";
            updateButtonState();
        });

        rgBusiness.setOnCheckedChangeListener((group, checkedId) -> {
            haveBusiness = (checkedId == R.id.rb_business_yes) ? "yes" : "no";
            updateButtonState();
        });

        // An id matching none of the three buttons leaves businessType unchanged.
        rgBusinessType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_online) businessType = "online";
            else if (checkedId == R.id.rb_physical) businessType = "physical";
            else if (checkedId == R.id.rb_both) businessType = "both";
            updateButtonState();
        });

        rgBusinessStatus.setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than rb_registered records "un-registered".
            if (checkedId == R.id.rb_registered) businessStatus = "registered";
            else businessStatus = "un-registered";
            updateButtonState();
        });

        // After the listeners, so the saved answers set the fields that are sent
        prefillUserData();

        btnContinue.setOnClickListener(v -> {
            // Position 0 is the placeholder, so it maps to an empty sector.
            businessSector = spinnerBusinessSector.getSelectedItemPosition() > 0
                    ? spinnerBusinessSector.getSelectedItem().toString() : "";

            // Manual validation
            if (haveBusiness.equals("yes") && (businessSector.isEmpty() || businessSector.equals("-- Select Sector --"))) {
                Toast.makeText(con, "⚠ Please select a business sector", Toast.LENGTH_SHORT).show();
                return;
            }

            if (isDataChanged()) {
                saveDataToServer();
            } else {
                // NEW_TASK with CLEAR_TASK replaces the current task, so Back from Home does not
                // return to registration.
                Intent intent = new Intent(con, Home.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    private void loadBusinessSectors() {
        ArrayList<String> sectors = new ArrayList<>();
        // The placeholder at index 0 keeps the real sectors at positions 1 and up, which the > 0
        // checks rely on.
        sectors.add("-- Select Sector --");
        sectors.add("Technology & Digital Services");
        sectors.add("E-commerce & Retail");
        sectors.add("Health & Wellness");
        sectors.add("Education & Training");
        sectors.add("Sustainable Businesses");
        sectors.add("Food & Beverage");
        sectors.add("Creative Services");
        sectors.add("Travel & Hospitality");
        sectors.add("Other");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, sectors);
        spinnerBusinessSector.setAdapter(adapter);
    }

    /**
     * setChecked fires the listeners registered earlier, so each recognised stored value is copied
     * into its field; any other stored string checks nothing and leaves the default in place.
     */
    private void prefillUserData() {
        UserSession.Business business = UserSession.getUserBusiness(con);
        original_digitalAccount = business.digitalAccount;
        original_haveBusiness = business.haveBusiness;
        original_businessType = business.businessType;
        original_businessStatus = business.businessStatus;
        original_businessSector = business.businessSectors;

        // Set RadioButtons
        if (Objects.equals(original_digitalAccount, "yes")) rbYes.setChecked(true);
        else if (Objects.equals(original_digitalAccount, "no")) rbNo.setChecked(true);

        if (Objects.equals(original_haveBusiness, "yes")) rbBusinessYes.setChecked(true);
        else if (Objects.equals(original_haveBusiness, "no")) rbBusinessNo.setChecked(true);

        if (Objects.equals(original_businessType, "online")) rbOnline.setChecked(true);
        else if (Objects.equals(original_businessType, "physical")) rbPhysical.setChecked(true);
        else if (Objects.equals(original_businessType, "both")) rbBoth.setChecked(true);

        if (Objects.equals(original_businessStatus, "registered")) rbRegistered.setChecked(true);
        else if (Objects.equals(original_businessStatus, "un-registered")) rbUnregistered.setChecked(true);

        // Set Spinner
        if (original_businessSector != null && !original_businessSector.isEmpty()) {
            ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinnerBusinessSector.getAdapter();
            int pos = adapter.getPosition(original_businessSector);
            // A stored sector not in the list leaves the spinner on the placeholder, which then
            // reads as "" against the stored value and counts as a change.
            if (pos >= 0) spinnerBusinessSector.setSelection(pos);
        }

        // Runs once more after the spinner is set, because the spinner has no listener and the
        // label must also reflect the sector.
        updateButtonState();
    }

    /**
     * Builds the current sector the same way as the Continue handler; for example, stored sector
     * "Other" with the placeholder selected compares "" with "Other" and returns true.
     */
    private boolean isDataChanged() {
        String currentSector = spinnerBusinessSector.getSelectedItemPosition() > 0
                ? spinnerBusinessSector.getSelectedItem().toString() : "";
        return !Objects.equals(digitalAccount, original_digitalAccount) ||
                !Objects.equals(haveBusiness, original_haveBusiness) ||
                !Objects.equals(businessType, original_businessType) ||
                !Objects.equals(businessStatus, original_businessStatus) ||
                !Objects.equals(currentSector, original_businessSector);
    }

    /**
     * This only sets the label; the Continue handler checks isDataChanged again when clicked.
     */
    private void updateButtonState() {
        if (isDataChanged())
            btnContinue.setText("Save and Return Home Screen");
        else
            btnContinue.setText("Return Home Screen");
    }

    /**
     * Without a connection a dialog is shown and the user stays on this step.
     */
    private void saveDataToServer() {
        if (new Common_Functions(con).isNetworkAvailable()) {
            new UpdateBusinessTask().execute();
        } else {
            new Common_Functions(con).No_internet_dialog();
        }
    }

    /**
     * Sends the business answers off the main thread; the result flags are set in doInBackground
     * and read in onPostExecute on the main thread.
     */
    public class UpdateBusinessTask extends AsyncTask<String, Void, String> {
        /**
         * server_check means no exception was thrown; server_response is 1 only for a 200 reply
         * with a non-empty data array.
         */
        int server_response = 0;
        boolean server_check;
        String server_msg;
        ProgressDialog progressDialog;
        String str_req;
        JSONObject jp_obj;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(con);
            progressDialog.setTitle("Saving Business...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // business_sectors carries the one sector chosen in the spinner, or "" when none
                // was chosen.
                String str_url = Uri.parse("https://api.example/android_apis/update_user_business.php").buildUpon()
                        .appendQueryParameter("user_id", UserSession.getUserId(con))
                        .appendQueryParameter("digital_account", digitalAccount)
                        .appendQueryParameter("have_business", haveBusiness)
                        .appendQueryParameter("business_type", businessType)
                        .appendQueryParameter("business_status", businessStatus)
                        .appendQueryParameter("business_sectors", businessSector)
                        .build().toString();

                URL url = new URL(str_url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Any status other than 200 fails without reading the body.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    str_req = JsonStreem.readStream(urlConnection.getInputStream());
                    jp_obj = new JSONObject(str_req);
                    // A missing or non-array data field throws into the catch, which leaves
                    // server_check false.
                    JSONArray jar_array = jp_obj.getJSONArray("data");
                    if (jar_array.length() > 0) {
                        server_msg = jp_obj.getString("message");
                        server_response = 1;
                    } else {
                        server_msg = "User not found";
                        server_response = 0;
                    }
                } else {
                    server_msg = "Server connection failed";
                    server_response = 0;
                }
                // Set after every reply-handling path, so false means only that an exception
                // occurred.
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
            // After a rotation the old activity and its dialog window are gone
            if (!con.isDestroyed()) progressDialog.dismiss();
            // Both flags are needed, because a 200 reply with an empty data array also leaves
            // server_response at 0.
            if (server_check && server_response == 1) {
                // Local storage is written only after the server accepted the change, so the next
                // prefill starts from the saved answers.
                UserSession.saveUserBusiness(con, digitalAccount, haveBusiness, businessType, businessStatus, businessSector);
                Toast.makeText(con, "✅ Business Data Saved", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(con, Home.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // isAdded prevents startActivity on a fragment that was detached while the request
                // ran.
                if (isAdded()) startActivity(intent);
            } else {
                // For example, an empty data array shows "User not found", and any exception shows
                // "Server connection failed".
                new Common_Functions(con).ShowToast(server_msg);
            }
        }
    }
}
