/*
 * Collects the first registration step: name, father's name, CNIC or POR number, date of birth,
 * education and gender. When a user is logged in, the form is prefilled from UserSession.
 * prefillUserData records the loaded values, and every input listener calls updateButtonState,
 * which compares the form against those originals to set the continue button's label. On continue,
 * unchanged data moves the host RegisterActivity straight to step index 1. Changed data is copied
 * into fields by saveDataToServer and sent by the Update_user_data task, which stores the server's
 * reply in UserSession before moving on.
 */
package com.garvirio.umair.kraftershubapp.Registeration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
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

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.UserSession;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterStep1Fragment extends Fragment {

    private TextInputEditText ed_name, ed_father_name, ed_identity, ed_dob;
    private RadioGroup rg_gender, rg_identity, rg_education;
    private Spinner spinner_education_level;
    private RadioButton rb_male, rb_female, rb_other, rb_cnic, rb_por, rb_literate, rb_illiterate;
    private Button btn_continue;

    // Track initial data for "Save & Next" logic
    private String  original_name, original_fatherName, original_identity, original_dob, original_education, original_educationLevel, original_gender, original_cnic, original_por;
    /**
     * A snapshot of the form taken by saveDataToServer. The background task reads these fields
     * instead of the views, so they must be filled before the task is executed.
     */
    String name,fatherName,cnic,por,dob,education,educationLevel,gender,identity;

    /**
     * Set by the identity radio group. It picks the dash pattern in the identity watcher and
     * decides whether the identity is sent as cnic or as por.
     */
    private boolean isCnicMode = true;
    /**
     * The host activity, captured in onViewCreated. It is the Context for session reads, toasts
     * and dialogs, including those made by the background task.
     */
    Activity con;

    /**
     * Passing the layout id makes the Fragment inflate it itself, so all view lookups happen in
     * onViewCreated.
     */
    public RegisterStep1Fragment() {
        super(R.layout.fragment_register_step1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        con = getActivity();
        Toast.makeText(con, "frag 1", Toast.LENGTH_SHORT).show();

        ed_name = view.findViewById(R.id.et_name);
        ed_father_name = view.findViewById(R.id.et_father_name);

        rg_identity = view.findViewById(R.id.rg_identity);
        rb_cnic = view.findViewById(R.id.rb_cnic);
        rb_por = view.findViewById(R.id.rb_por);
        ed_identity = view.findViewById(R.id.et_cnic);

        rg_education = view.findViewById(R.id.rg_education);
        rb_literate = view.findViewById(R.id.rb_literate);
        rb_illiterate = view.findViewById(R.id.rb_illiterate);
        spinner_education_level = view.findViewById(R.id.spinner_education_level);

        rg_gender = view.findViewById(R.id.rg_gender);
        rb_male = view.findViewById(R.id.rb_male);
        rb_female = view.findViewById(R.id.rb_female);
        rb_other = view.findViewById(R.id.rb_other);

        ed_dob = view.findViewById(R.id.ed_dob);
        btn_continue = view.findViewById(R.id.btn_continue);

        // Date of birth picker (Material)
        ed_dob.setOnClickListener(v -> {
            // The picker opens on today, as UTC midnight milliseconds. A new picker is built on
            // every tap of the field.
            MaterialDatePicker<Long> datePicker =
                    MaterialDatePicker.Builder.datePicker()
                            .setTitleText("Select Date of Birth")
                            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                            .build();

            // Shown through the parent fragment manager because we are inside a Fragment
            datePicker.show(getParentFragmentManager(), "dob_picker");

            // Runs when the user confirms a date
            datePicker.addOnPositiveButtonClickListener(selection -> {
                // Show UI (Pretty) -> "30-01-2000"
                // The picker gives UTC midnight of the chosen day, so both formats read it in UTC
                SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                // Formatting in the device zone could shift the day. In a zone behind UTC,
                // midnight of 30 January would format as 29-01-2000.
                fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                ed_dob.setText(fmt.format(new Date(selection)));
                SimpleDateFormat apiFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                apiFmt.setTimeZone(TimeZone.getTimeZone("UTC"));

                // Save as tag (Raw Data) -> "2000-01-30"
                ed_dob.setTag(apiFmt.format(new Date(selection)));
                // The tag, not the visible text, is what isDataChanged and saveDataToServer read.
                // A newly picked date therefore changes the button label.
                updateButtonState(); // Check if data changed
            });
        });

        // Identity formatting (dashes)
        ed_identity.addTextChangedListener(new TextWatcher() {
            // Guards against re-entry while this watcher rewrites the field's own text.
            boolean isFormatting;
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (isFormatting) return;
                isFormatting = true;
                // Dashes are removed first, so both typed and already formatted text are rebuilt
                // the same way. Letters are uppercased for POR prefixes.
                String clean = s.toString().replaceAll("-", "").toUpperCase();
                StringBuilder sb = new StringBuilder();
                if (isCnicMode) {
                    for (int i = 0; i < clean.length(); i++) {
                        sb.append(clean.charAt(i));
                        // A dash goes after the 5th and 12th characters, but only if more
                        // characters follow. For example, "1234512345671" becomes
                        // "12345-1234567-1", which is 15 characters.
                        if ((i == 4 || i == 11) && i < clean.length() - 1) sb.append("-");
                    }
                    // Trims anything past the 15-character CNIC form, matching the length filter
                    // set for CNIC mode.
                    if (sb.length() > 15) sb.setLength(15);
                } else {
                    for (int i = 0; i < clean.length(); i++) {
                        sb.append(clean.charAt(i));
                        // Dashes go after the 2nd, 6th and 10th characters. For example,
                        // "CR10910235444" becomes "CR-1091-0235-444", which is 16 characters,
                        // within the cap of 17.
                        if ((i == 1 || i == 5 || i == 9) && i < clean.length() - 1) sb.append("-");
                    }
                    if (sb.length() > 17) sb.setLength(17);
                }
                // The watcher is detached while setText runs so the rewrite does not call this
                // method again. The cursor is then moved to the end, because setText resets it.
                ed_identity.removeTextChangedListener(this);
                ed_identity.setText(sb.toString());
                ed_identity.setSelection(ed_identity.getText().length());
                ed_identity.addTextChangedListener(this);
                isFormatting = false;
                // Runs after every edit, so the button label follows the identity field.
                updateButtonState();
            }
        });

        // Education radio buttons show or hide the level spinner
        rg_identity.setOnCheckedChangeListener((group, checkedId) -> {
            // Switching the type replaces the field with the stored session value for that type,
            // not the typed text. That setText runs through the watcher, which applies the dash
            // pattern chosen by isCnicMode.
            if (checkedId == R.id.rb_cnic) {
                isCnicMode = true;
                ed_identity.setHint("CNIC (e.g. 12345-1234567-1)");
                // The 15 and 17 limits match the watcher's caps for formatted CNIC and POR text.
                ed_identity.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                ed_identity.setText(UserSession.getCnic(con));
                ed_identity.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                isCnicMode = false;
                ed_identity.setHint("POR No. (e.g. CR-1091-0235-444)");
                ed_identity.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
                ed_identity.setText(UserSession.getPor(con));
                ed_identity.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            updateButtonState();
        });

        // Only the literate choice shows the level spinner. While illiterate is checked, the level
        // counts as "" in both the comparison and the save.
        rg_education.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_literate) {
                spinner_education_level.setVisibility(View.VISIBLE);
                loadEducationLevels(); // Fill spinner
            } else {
                spinner_education_level.setVisibility(View.GONE);
            }
            updateButtonState();
        });
        // Gender has no side effects beyond relabelling the button.
        rg_gender.setOnCheckedChangeListener((group, checkedId) -> updateButtonState());

        // Default values
        rb_cnic.setChecked(true);
        // These defaults come before prefillUserData. Any check change they cause fires the
        // listeners above while the originals are still unset.
        rb_literate.setChecked(true);
        rb_male.setChecked(true);
        // The spinner is filled here as well, so prefillUserData can look up a saved level even if
        // the literate listener did not fire.
        loadEducationLevels();

        // Prefill data (this also keeps the original values)
        prefillUserData();

        // Button: save and next when data changed, else next
        btn_continue.setOnClickListener(v -> {
            // Network work happens only when something differs from the loaded values. Otherwise
            // the user simply moves to step index 1.
            if (isDataChanged()) {
                saveDataToServer();
            } else {
                ((RegisterActivity) requireActivity()).goToStep(1);
            }
        });
    }

    /**
     * The list is fixed in code, and a new adapter is built on each call. Levels are matched and
     * saved by their display text.
     */
    private void loadEducationLevels() {
        ArrayList<String> levels = new ArrayList<>(Arrays.asList(
                "Primary (0-5)", "Middle (6-8)", "SSC (9-10)", "HSSC (11-12)", "Bachelors", "Masters", "other"
        ));
        ArrayAdapter<String> eduAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, levels);
        spinner_education_level.setAdapter(eduAdapter);
        spinner_education_level.setVisibility(View.VISIBLE);
    }

    private void prefillUserData() {
        // With no session, the originals stay null. Every current value then differs, so the
        // button reads "Save and Next".
        if (UserSession.isLoggedIn(con)) {
            ed_name.setText(UserSession.getName(con));
            ed_father_name.setText(UserSession.getFatherName(con));

            String cnic = UserSession.getCnic(con);
            String por = UserSession.getPor(con);
            // CNIC wins when both are stored. Checking the radio fires the identity listener,
            // which also loads the session value; the text is then set again here.
            if (!cnic.isEmpty()) {
                rb_cnic.setChecked(true);
                ed_identity.setText(cnic);
            } else if (!por.isEmpty()) {
                rb_por.setChecked(true);
                ed_identity.setText(por);
            }

            String gender = UserSession.getGender(con);
            // A gender other than these three leaves the earlier default of male checked.
            if (gender.equals("male")) rb_male.setChecked(true);
            else if (gender.equals("female")) rb_female.setChecked(true);
            else if (gender.equals("other")) rb_other.setChecked(true);

            String dob = UserSession.getDob(con);
            if (!dob.isEmpty()) {
                // Here the text and the tag hold the same session string, unlike the picker, which
                // writes two different formats.
                ed_dob.setText(dob);
                ed_dob.setTag(dob);
            }

            String education = UserSession.getEducation(con);
            if (education.equals("literate")) {
                rb_literate.setChecked(true);
                spinner_education_level.setVisibility(View.VISIBLE);
                String eduLevel = UserSession.getEducationLevel(con);
                if (eduLevel != null && !eduLevel.isEmpty()) {
                    ArrayAdapter adapter = (ArrayAdapter) spinner_education_level.getAdapter();
                    // getPosition returns -1 when the saved level is not one of the listed
                    // entries. In that case the current selection is kept.
                    int spinnerPosition = adapter.getPosition(eduLevel);
                    if (spinnerPosition >= 0) spinner_education_level.setSelection(spinnerPosition);
                }
            } else if (education.equals("illiterate")) {
                rb_illiterate.setChecked(true);
                spinner_education_level.setVisibility(View.GONE);
            }

            // Keep the loaded values to compare against
            original_name = ed_name.getText().toString();
            original_fatherName = ed_father_name.getText().toString();
            original_identity = ed_identity.getText().toString();
            // The original date comes from the tag, to match isDataChanged's use of the tag.
            original_dob = ed_dob.getTag() != null ? ed_dob.getTag().toString() : "";
            original_education = education;
            // The level original is the session string, while the current value is the spinner's
            // selected text.
            original_educationLevel = UserSession.getEducationLevel(con);
            original_gender = gender;
            original_cnic = cnic;
            original_por = por;

            // Now that data is loaded and saved, update button
            updateButtonState();
        }
    }

    private boolean isDataChanged() {
        // Current values
        String curName = (ed_name.getText() != null) ? ed_name.getText().toString().trim() : "";
        String curFather = (ed_father_name.getText() != null) ? ed_father_name.getText().toString().trim() : "";
        String curIdentity = (ed_identity.getText() != null) ? ed_identity.getText().toString().trim() : "";
        String curDob = (ed_dob.getTag() != null) ? ed_dob.getTag().toString() : "";

        // Education is only ever "literate" or "illiterate", the same strings prefillUserData
        // compares against.
        String curEducation = rb_literate.isChecked() ? "literate" : "illiterate";
        String curEducationLevel = (rb_literate.isChecked() && spinner_education_level.getSelectedItem() != null) ? spinner_education_level.getSelectedItem().toString() : "";

        // Gender falls back to "other" when neither male nor female is checked.
        String curGender = rb_male.isChecked() ? "male" : (rb_female.isChecked() ? "female" : "other");

        // Compared with the original values kept by prefillUserData
        return !Objects.equals(curName, original_name) ||
                !Objects.equals(curFather, original_fatherName) ||
                !Objects.equals(curIdentity, original_identity) ||
                !Objects.equals(curDob, original_dob) ||
                !Objects.equals(curEducation, original_education) ||
                !Objects.equals(curEducationLevel, original_educationLevel) ||
                !Objects.equals(curGender, original_gender);
    }

    /**
     * Called from every listener and from prefill, so the label follows each edit. It does not
     * enable or disable the button.
     */
    private void updateButtonState() {
        if (isDataChanged()) {
            btn_continue.setText("Save and Next");
        } else {
            btn_continue.setText("NEXT");
        }
    }

    /**
     * Reads the same sources as isDataChanged, so the data sent is the data that was detected as
     * changed.
     */
    private void saveDataToServer() {
        name = ed_name.getText().toString().trim();
        fatherName = ed_father_name.getText().toString().trim();
        identity = ed_identity.getText().toString().trim();
        dob = ed_dob.getTag() != null ? ed_dob.getTag().toString() : "";
        education = rb_literate.isChecked() ? "literate" : "illiterate";
        // The level is sent only for literate users and is empty otherwise.
        educationLevel = rb_literate.isChecked() ? spinner_education_level.getSelectedItem().toString() : "";
        gender = rb_male.isChecked() ? "male" : (rb_female.isChecked() ? "female" : "other");
        // Exactly one of cnic and por carries the identity. For example, in POR mode,
        // "CR-1091-0235-444" goes in por and cnic is "".
        cnic = isCnicMode ? identity : "";
        por = !isCnicMode ? identity : "";

        // Without a network, the task is never started and the user stays on this step.
        if (new Common_Functions(con).isNetworkAvailable()) {
            new Update_user_data().execute();
        } else {
            new Common_Functions(con).No_internet_dialog();
        }
    }

    /**
     * Sends the update and keeps the parsed reply in fields. doInBackground runs off the main
     * thread; onPreExecute and onPostExecute run on it.
     */
    public class Update_user_data extends AsyncTask<String, Void, String> {
        JSONObject jp_obj;
        String str_req, server_msg;
        boolean server_check;
        /**
         * Stays 0 unless a non-empty data array was parsed.
         */
        int server_response = 0;
        ProgressDialog progressDialog;

        String user_id, user_type, user_name, user_fatherName, user_cnic,
                user_por, user_mobile, user_gender, user_dob,
                user_education, user_educationLevel ;

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, which blocks further input until onPostExecute
            // dismisses it.
            progressDialog = new ProgressDialog(con);
            progressDialog.setTitle("Saving...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Every value goes as a query parameter on a GET request. appendQueryParameter
                // encodes each value, so dashes and spaces arrive intact.
                String str_url = Uri.parse("https://hub.example/android_apis/update_user.php").buildUpon()
                        .appendQueryParameter("mobile", UserSession.getMobile(con))
                        .appendQueryParameter("user_id", UserSession.getUserId(con))
                        .appendQueryParameter("name", name)
                        .appendQueryParameter("father_name", fatherName)
                        .appendQueryParameter("cnic", cnic)
                        .appendQueryParameter("por", por)
                        .appendQueryParameter("dob", dob)
                        .appendQueryParameter("education", education)
                        .appendQueryParameter("education_level", educationLevel)
                        .appendQueryParameter("gender", gender)
                        .build().toString();

                URL url = new URL(str_url);
                Log.e("testing", "url " + url);

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Only HTTP 200 responses are read; any other status is reported as a connection
                // failure.
                int response_code = urlConnection.getResponseCode();
                if (response_code == HttpURLConnection.HTTP_OK) {
                    InputStream responseStream = urlConnection.getInputStream();
                    // The whole response body is read into a string before it is parsed as JSON.
                    str_req = JsonStreem.readStream(responseStream);

                    Log.e("response", str_req);
                    jp_obj = new JSONObject(str_req);
                    // A missing data key or a non-JSON body throws here, and the catch block below
                    // handles it.
                    JSONArray jar_array = jp_obj.getJSONArray("data");
                    if (jar_array.length() > 0) {
                        // Only the first record is used. Each getString throws if its key is
                        // absent, which sends the task to the catch block.
                        JSONObject c = jar_array.getJSONObject(0);
                        user_id = c.getString("id");
                        user_type = c.getString("type");
                        user_name = c.getString("name");
                        user_fatherName = c.getString("father_name");
                        user_cnic = c.getString("cnic");
                        user_por = c.getString("por");
                        user_mobile = c.getString("mobile");
                        user_gender = c.getString("gender");
                        user_dob = c.getString("dob");
                        user_education = c.getString("education");
                        user_educationLevel = c.getString("education_level");

                        // The server's message is read only on success. The other paths set their
                        // own text.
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
                // True means the exchange finished without an exception. Success also needs
                // server_response to be 1.
                server_check = true;

            } catch (Exception e) {
                // Any failure, including a JSON error, leaves server_check false and shows a
                // generic message.
                e.printStackTrace();
                server_msg = "Server connection failed";
                server_check = false;
            }
            // The result goes through the fields, so the return value is unused.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // After a rotation the old activity and its dialog window are gone
            if (!con.isDestroyed()) progressDialog.dismiss();
            // Both flags must agree. A completed request with an empty data array still counts as
            // a failure.
            if (server_check && server_response == 1) {

                // Stores the values the server returned, not the form values, so the next prefill
                // shows the server's copy.
                UserSession.saveUser(
                        con, user_id, user_type, user_name, user_fatherName,
                        user_cnic, user_por, user_mobile, user_gender,
                        user_dob, user_education, user_educationLevel
                );
                Toast.makeText(con, "✅ Data Saved", Toast.LENGTH_SHORT).show();
                // Navigation happens only if the fragment is still attached, because
                // requireActivity throws otherwise.
                if (isAdded()) ((RegisterActivity) requireActivity()).goToStep(1);
            } else {
                // Shows the server message, "User not found" or "Server connection failed", and
                // leaves the user on this step.
                new Common_Functions(con).ShowToast(server_msg);
            }
        }
    }

}
