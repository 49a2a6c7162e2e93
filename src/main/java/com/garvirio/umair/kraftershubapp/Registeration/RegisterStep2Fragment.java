/*
 * Collects the user's province, district, city and postal address for one registration step,
 * prefilled from the values UserSession has stored. onViewCreated builds the province-to-district
 * table, fills the province spinner and then prefills, so the adapters exist before positions are
 * looked up. On Continue the inputs are read into fields and validated. If they differ from the
 * prefilled originals, Update_user_data sends them to the server, and on success stores them
 * locally and moves RegisterActivity on; otherwise the fragment moves on directly. The task reads
 * the fragment's input fields on its background thread.
 */
package com.garvirio.umair.kraftershubapp.Registeration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.UserSession;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterStep2Fragment extends Fragment {

    private Spinner spinnerProvince, spinnerDistrict;
    private TextInputEditText edCity, edPostalAddress;
    private Button btnContinue;
    /**
     * Maps each province name to its district names; the keys also become the province spinner
     * entries.
     */
    private HashMap<String, String[]> provinceDistricts;
    Activity con;

    /**
     * Loaded from UserSession in prefillUserData; isDataChanged compares the current inputs
     * against these to decide whether a server save is needed.
     */
    private String original_province, original_district, original_city, original_postalAddress;
    /**
     * Set by the Continue handler before validation, then read by Update_user_data and passed to
     * UserSession.saveUserAddress.
     */
    private String province, district, city, postalAddress;

    /**
     * Passing the layout to the Fragment constructor lets the base class inflate it, so
     * onViewCreated receives the ready view.
     */
    public RegisterStep2Fragment() {
        super(R.layout.fragment_register_step2);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        con = getActivity();
        Toast.makeText(con, "frag 2", Toast.LENGTH_SHORT).show();

        spinnerProvince = view.findViewById(R.id.spinner_province);
        spinnerDistrict = view.findViewById(R.id.spinner_district);
        edCity = view.findViewById(R.id.et_city);
        edPostalAddress = view.findViewById(R.id.et_postal_address);
        btnContinue = view.findViewById(R.id.btn_continue);

        // Order matters: the district table must exist before the province spinner is built from
        // its keys, and prefill looks up positions in the adapter that setupProvinceSpinner
        // installs.
        setupProvinceDistricts();
        setupProvinceSpinner();
        prefillUserData();

        btnContinue.setOnClickListener(v -> {
            // A null selection, as when the district adapter was cleared for the placeholder,
            // becomes an empty string so the checks below can rely on isEmpty.
            province = spinnerProvince.getSelectedItem() != null ? spinnerProvince.getSelectedItem().toString() : "";
            district = spinnerDistrict.getSelectedItem() != null ? spinnerDistrict.getSelectedItem().toString() : "";
            city = edCity.getText().toString().trim();
            postalAddress = edPostalAddress.getText().toString().trim();

            // Index 0 of the province list is the placeholder, so selecting it counts as no
            // province.
            if (province.isEmpty() || province.equals("-- Select Province --")) {
                Toast.makeText(con, "⚠ Please select a province", Toast.LENGTH_SHORT).show();
                return;
            }
            if (district.isEmpty()) {
                Toast.makeText(con, "⚠ Please select a district", Toast.LENGTH_SHORT).show();
                return;
            }
            if (city.isEmpty()) {
                Toast.makeText(con, "⚠ Please enter a city", Toast.LENGTH_SHORT).show();
                return;
            }
            if (postalAddress.isEmpty()) {
                Toast.makeText(con, "⚠ Please enter postal address", Toast.LENGTH_SHORT).show();
                return;
            }

            // Unchanged data skips the network round trip; the save path reaches the same goToStep
            // call only after the server confirms.
            if (isDataChanged()) {
                saveDataToServer();
            } else {
                ((RegisterActivity) requireActivity()).goToStep(2);
            }
        });
    }

    /**
     * A stored province or district that is not in the lists leaves its spinner unchanged, because
     * getPosition returns -1 for it.
     */
    private void prefillUserData() {
        UserSession.Address address =  UserSession.getUserAddress(con);

        original_province = address.province;
        original_district = address.district;
        original_city = address.city;
        original_postalAddress = address.postalAddress;

        edCity.setText(original_city);
        edPostalAddress.setText(original_postalAddress);

        // Set province spinner
        if (original_province != null && !original_province.isEmpty()) {
            // The cast holds because setupProvinceSpinner installed an ArrayAdapter<String> just
            // before.
            ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinnerProvince.getAdapter();
            int pos = adapter.getPosition(original_province);
            // Selecting a province fires the province listener, which installs the matching
            // district adapter.
            if (pos >= 0) spinnerProvince.setSelection(pos);
        }

        // Set district spinner after short delay
        if (original_district != null && !original_district.isEmpty()) {
            // The district adapter is only swapped in by the province selection listener, which
            // the Spinner delivers later, so the lookup is deferred; if the adapter is still
            // absent after 300 ms the district is left unset.
            spinnerProvince.postDelayed(() -> {
                ArrayAdapter<String> adapterDist = (ArrayAdapter<String>) spinnerDistrict.getAdapter();
                if (adapterDist != null) {
                    int pos = adapterDist.getPosition(original_district);
                    if (pos >= 0) spinnerDistrict.setSelection(pos);
                }
            }, 300);
        }
    }

    /**
     * Any field that differs from its original counts as a change. String.equals returns false for
     * a null original, so a user with no stored address counts as changed once validation has
     * passed; for example, original_city null and city "Lahore" gives true.
     */
    private boolean isDataChanged() {
        return !province.equals(original_province) ||
                !district.equals(original_district) ||
                !city.equals(original_city) ||
                !postalAddress.equals(original_postalAddress);
    }

    /**
     * Without a connection a dialog is shown and nothing is saved, so the user stays on this step.
     */
    private void saveDataToServer() {
        if (new Common_Functions(con).isNetworkAvailable()) {
            new Update_user_data().execute();
        } else {
            new Common_Functions(con).No_internet_dialog();
        }
    }

    /**
     * Province and district names must match the stored address exactly for prefill to find them.
     */
    private void setupProvinceDistricts() {
        provinceDistricts = new HashMap<>();
        provinceDistricts.put("Balochistan", new String[]{"Awaran", "Hub", "Lasbela", "Surab", "Mastung", "Khuzdar",
                "Kalat", "Chaman", "Pashin", "Quetta", "Qilla Abdullah", "Sohbatpur", "Nasirabad", "Usta Muhammad",
                "Jafarabad", "Jhal Magsi", "Kachhi", "Chagai", "Washuk", "Kharan", "Nushki", "Ziarat", "Harnai",
                "Kohlu", "Dera Bugti", "Sibi", "Barkhan", "Duki", "Musakhel", "Loralai", "Panjgur", "Gwadar", "Kech",
                "Zhob", "Qilla Saifullah", "Sherani"});
        provinceDistricts.put("Khyber Pakhtunkhwa", new String[]{"Abbottabad", "Allai", "Bajaur", "Bannu", "Battagram",
                "Buner", "Central Dir", "Charsadda", "Dera Ismail Khan", "Hangu", "Haripur", "Karak", "Khyber",
                "Kohat", "Kolai Palas", "Kurram", "Lakki Marwat", "Lower Chitral", "Lower Dir", "Lower Kohistan",
                "Lower South Waziristan", "Malakand", "Mansehra", "Mardan", "Mohmand", "North Waziristan", "Nowshera",
                "Orakzai", "Peshawar", "Shangla", "Swabi", "Swat", "Tank", "Torghar", "Upper Chitral", "Upper Dir",
                "Upper Kohistan", "Upper South Waziristan"});
        provinceDistricts.put("Punjab", new String[]{"Attock", "Bahawalnagar", "Bahawalpur", "Bhakkar", "Chakwal",
                "Chiniot", "Dera Ghazi Khan", "Faisalabad", "Gujranwala", "Gujrat", "Hafizabad", "Jhang", "Jehlum",
                "Khanewal", "Khushab", "Kot Addu", "Lahore", "Layyah", "Lodhran", "Mandi Bahauddin", "Mianwali",
                "Muree", "Multan", "Muzaffargarh", "Nankana Sahib", "Narowal", "Okara", "Pakpattan", "Kasur",
                "Rahimyar Khan", "Rajanpur", "Rawalpindi", "Sahiwal", "Sargodha", "Sheikhupura", "Sialkot",
                "Talagang", "Taunsa", "Toba Tek Singh", "Vehari", "Wazirabad"});
        provinceDistricts.put("Sindh", new String[]{"Badin", "Dadu", "Ghotki", "Hyderabad", "Jacobabad", "Jamshoro",
                "Karachi Central", "Karachi East", "Karachi South", "Karachi West", "Kashmore", "Keamari", "Khairpur",
                "Korangi", "Larkana", "Malir", "Matiari", "Mirpur Khaas", "Nushahro Feroze", "Qambar Shahdadkot",
                "Sanghar", "Shaheed Benazirabad", "Shikarpur", "Sujawal", "Sukkur", "Tando Allahyar",
                "Tando Muhammad Khan", "Tharparkar", "Thatta", "Umerkot"});
        provinceDistricts.put("Kashmir", new String[]{"Muzaffarabad", "Hattian Bala", "Neelam valley", "Mirpur",
                "Bhimber", "Kotli", "Poonch", "Bagh", "Haveli", "Sudhanoti"});
        provinceDistricts.put("Gilgit Baltistan", new String[]{"Ghanche", "Skardu", "Shigar", "Kharmang", "Roundu",
                "Ghizer", "Gupis Yasin", "Gilgit", "Hunza", "Nagar", "Astore", "Diamer", "Darel", "Tangir"});
    }

    private void setupProvinceSpinner() {
        // HashMap key order is unspecified, so provinces appear in hash iteration order rather
        // than the order of the put calls; the placeholder is inserted at index 0 afterwards.
        List<String> provinces = new ArrayList<>(provinceDistricts.keySet());
        provinces.add(0, "-- Select Province --");
        ArrayAdapter<String> provinceAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, provinces);
        spinnerProvince.setAdapter(provinceAdapter);

        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions above 0 map back through the same provinces list the adapter uses;
                // position 1 is the first key, and its array becomes the district choices.
                if (position > 0) {
                    String selectedProvince = provinces.get(position);
                    String[] districts = provinceDistricts.get(selectedProvince);
                    ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item, districts);
                    spinnerDistrict.setAdapter(districtAdapter);
                } else {
                    // With no adapter, getSelectedItem returns null, which the Continue handler
                    // turns into an empty district.
                    spinnerDistrict.setAdapter(null);
                }
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Sends the address off the main thread; its result fields are written in doInBackground and
     * read in onPostExecute.
     */
    public class Update_user_data extends AsyncTask<String, Void, String> {
        /**
         * server_check records that the request finished without an exception; server_response is
         * 1 only when the reply's data array was non-empty.
         */
        int server_response = 0;
        boolean server_check;
        String server_msg;
        ProgressDialog progressDialog;
        String str_req;
        JSONObject jp_obj;

        @Override
        protected void onPreExecute() {
            // The dialog uses the activity captured in onViewCreated and cannot be cancelled,
            // which holds the user here until onPostExecute.
            progressDialog = new ProgressDialog(con);
            progressDialog.setTitle("Saving...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // appendQueryParameter URL-encodes each value; the postal address is sent under
                // the name area.
                String str_url = Uri.parse("https://api.example/android_apis/update_user_address.php").buildUpon()
                        .appendQueryParameter("user_id", UserSession.getUserId(con))
                        .appendQueryParameter("province", province)
                        .appendQueryParameter("district", district)
                        .appendQueryParameter("city", city)
                        .appendQueryParameter("area", postalAddress)
                        .build().toString();

                URL url = new URL(str_url);
                Log.e("testing", "url " + url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Any status other than 200 is treated as failure without reading the body.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    str_req = JsonStreem.readStream(urlConnection.getInputStream());
                    Log.e("response", str_req);
                    jp_obj = new JSONObject(str_req);
                    // getJSONArray throws if data is missing or is not an array, which lands in
                    // the catch with server_check false.
                    JSONArray jar_array = jp_obj.getJSONArray("data");

                    // A non-empty data array is the success signal; a reply whose data is an empty
                    // array is reported as user not found.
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
                // Reached after every reply-handling path, so false means only that an exception
                // was thrown.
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

            // Both flags are needed: a caught exception leaves server_response at its initial 0,
            // and a 200 reply with an empty array also sets it to 0.
            if (server_check && server_response == 1) {
                // Save locally
                UserSession.saveUserAddress(con, province, district, city, postalAddress);
                Toast.makeText(con, "✅ Address Saved", Toast.LENGTH_SHORT).show();
                // isAdded guards against the fragment having been detached while the request ran,
                // in which case requireActivity would throw.
                if (isAdded()) ((RegisterActivity) requireActivity()).goToStep(2);
            } else {
                // For example, an empty data array shows "User not found", and any exception shows
                // "Server connection failed".
                new Common_Functions(con).ShowToast(server_msg);
            }
        }
    }

}
