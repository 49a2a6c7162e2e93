/*
 * Shows and edits a business profile form made of text fields, four spinners, a flexbox of
 * removable product chips and a year picker. onCreate binds the views, fills the type, sector and
 * province spinners and attaches change watchers. It then starts FetchBusinessData, whose
 * onPostExecute copies the saved record into the form and recreates the product chips. Edits set
 * the shared isDataChanged flag. The continue button either opens MyBusiness_logo directly when
 * nothing changed, or runs validateAndSubmit, which copies the form into the String fields and
 * hands them to SaveBusinessData; that task sends them and opens MyBusiness_logo on success,
 * passing current_logo from the fetch.
 */
package com.garvirio.umair.kraftershubapp.My.Business;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.UserSession;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Form state lives in two places: the views, and the String fields below, which validateAndSubmit
 * fills just before SaveBusinessData reads them from its background thread.
 */
public class MyBusinessShop_details extends AppCompatActivity {

    private EditText et_name;
    private EditText et_tagline;
    private EditText et_year;
    private EditText et_product;
    private EditText et_contact;
    private EditText et_city;
    private EditText et_address;

    private Spinner spin_type;
    private Spinner spin_sector;
    private Spinner spin_province;
    private Spinner spin_district;

    private FlexboxLayout ll_products;

    private ImageButton btnAdd;
    /**
     * Maps each province name to its district names; it is built by setupProvinceDistricts and
     * read by the province spinner listener, so it must exist before setupProvinceSpinner runs.
     */
    private HashMap<String, String[]> provinceDistricts;
    private String businessName;
    private String businessTagline;
    private String foundedYear;
    private String type;
    private String sector;
    /**
     * Comma-joined chip texts, e.g. "Tea,Rice"; it starts empty and is rebuilt on each
     * validateAndSubmit call.
     */
    private String products = "";
    private String contactNumber;
    private String province;
    private String district;
    private String city;
    private String postalAddress;
    /**
     * Logo value from the fetched record, passed on to MyBusiness_logo; it stays null if the fetch
     * failed or has not finished when continue is pressed.
     */
    private String current_logo;

    /**
     * Set true by the text watchers, the type and sector listeners, chip add and remove, and the
     * year picker; nothing here resets it to false. It decides whether continue saves first or
     * goes straight to the logo screen.
     */
    boolean isDataChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business_shop_details);
        // Order matters: ui_bind must run first because every later step uses the bound views, and
        // setupSpinners must come before loadExistingData because the fetch result looks up
        // positions in the spinner adapters. setupChangeListeners also runs before the fetch, so
        // the setText calls that fill the form from the server run the watchers too and set
        // isDataChanged.
        ui_bind();
        setupSpinners();
        setupChangeListeners();
        setupToolbar();
        loadExistingData();
        setupAdditionalListeners();
    }

    /**
     * If the layout has no toolbar, only an error is logged and no back listener is attached.
     */
    private void setupToolbar() {
        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        if (toolbar != null) {
            toolbar.setTitle("Business Details");
            toolbar.setOnBackClickListener(v -> finish());
        } else {
            Log.e("MyBusinessShop_details", "CustomHeaderToolbar not found in layout");
        }
    }

    /**
     * Without a connection the activity closes itself; the Toast still shows because finish() does
     * not end this method.
     */
    private void loadExistingData() {
        Common_Functions cf = new Common_Functions(this);
        if (cf.isNetworkAvailable()) {
            new FetchBusinessData().execute();
        } else {
            finish();
            Toast.makeText(this, "Please connect internet and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires the year field to the picker, the add button to chip creation, and the continue button
     * to save-or-skip.
     */
    private void setupAdditionalListeners() {
        et_year.setOnClickListener(v -> showYearPickerDialog());

        btnAdd.setOnClickListener(v -> {
            String productName = et_product.getText().toString().trim();
            // Blank or whitespace-only input is rejected. There is no duplicate check, so adding
            // the same name twice gives two chips.
            if (productName.isEmpty()) {
                Toast.makeText(this, "⚠️ Please enter a product name", Toast.LENGTH_SHORT).show();
                return;
            }
            // Chips built here match the ones FetchBusinessData creates from the server's products
            // array, so validateAndSubmit treats both kinds the same way.
            Chip chip = new Chip(this, null, R.style.CustomChipStyle);
            chip.setText(productName);
            chip.setCloseIconVisible(true);
            chip.setCheckable(false);
            chip.setClickable(false);
            // The lambda captures this chip, so its close icon removes exactly that chip from
            // ll_products.
            chip.setOnCloseIconClickListener(view -> {
                ll_products.removeView(chip);
                isDataChanged = true;
            });
            ll_products.addView(chip);
            // Clearing et_product also fires its watcher, which sets isDataChanged again.
            et_product.setText("");
            isDataChanged = true;
        });

        findViewById(R.id.btn_continue).setOnClickListener(v -> {
            // Saving happens only when something changed; otherwise the logo screen opens with the
            // fetched current_logo and nothing is sent.
            if (isDataChanged) {
                validateAndSubmit();
            } else {
                Intent intent = new Intent(this, MyBusiness_logo.class);
                intent.putExtra("intent_current_logo", current_logo);
                startActivity(intent);
            }
        });
    }

    /**
     * Each id must exist in the inflated layout; a missing one leaves its field null, and the
     * later setup calls would throw on it.
     */
    private void ui_bind() {
        et_name = findViewById(R.id.et_name);
        et_tagline = findViewById(R.id.et_tagline);
        et_year = findViewById(R.id.et_year);
        et_contact = findViewById(R.id.et_contact);
        et_city = findViewById(R.id.et_city);
        et_address = findViewById(R.id.et_postal_address);
        et_product = findViewById(R.id.product);
        spin_type = findViewById(R.id.spinner_type);
        spin_sector = findViewById(R.id.spinner_sector);
        spin_province = findViewById(R.id.spinner_province);
        spin_district = findViewById(R.id.spinner_district);
        ll_products = findViewById(R.id.ll_products);
        btnAdd = findViewById(R.id.btnAdd);
    }

    /**
     * Only the text fields, type and sector get change listeners. The province listener set in
     * setupProvinceSpinner does not touch isDataChanged, and spin_district has none, so changing
     * only the location leaves the flag as it was.
     */
    private void setupChangeListeners() {
        et_name.addTextChangedListener(new SimpleWatcher(() -> isDataChanged = true));
        et_tagline.addTextChangedListener(new SimpleWatcher(() -> isDataChanged = true));
        et_year.addTextChangedListener(new SimpleWatcher(() -> isDataChanged = true));
        et_contact.addTextChangedListener(new SimpleWatcher(() -> isDataChanged = true));
        et_city.addTextChangedListener(new SimpleWatcher(() -> isDataChanged = true));
        et_address.addTextChangedListener(new SimpleWatcher(() -> isDataChanged = true));
        et_product.addTextChangedListener(new SimpleWatcher(() -> isDataChanged = true));
        spin_type.setOnItemSelectedListener(new ChangeListener());
        spin_sector.setOnItemSelectedListener(new ChangeListener());
    }

    /**
     * Position 0 of each list is a placeholder whose exact text validateAndSubmit compares
     * against, so the list and the check must be edited together.
     */
    private void setupSpinners() {
        // Type Spinner
        ArrayList<String> typeList = new ArrayList<>(Arrays.asList(
                "Select business type options",
                "Sole proprietorship",
                "Partnership",
                "Company - private / LLP",
                "Government"));
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                typeList);
        spin_type.setAdapter(typeAdapter);

        // Sector Spinner
        ArrayList<String> sectorList = new ArrayList<>(Arrays.asList(
                "Select Sector",
                "IT",
                "Construction",
                "Health",
                "Education",
                "Agriculture"));
        ArrayAdapter<String> sectorAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                sectorList);
        spin_sector.setAdapter(sectorAdapter);

        setupProvinceDistricts();
        setupProvinceSpinner();
    }

    /**
     * The six provinces go into a HashMap, so its iteration order, and therefore the province
     * spinner order, need not follow the order of the put calls below.
     */
    private void setupProvinceDistricts() {
        Log.d("ProvinceSelection", "setupProvinceDistricts called");
        provinceDistricts = new HashMap<>();

        // Balochistan Districts
        provinceDistricts.put("Balochistan", new String[] {
                "Awaran", "Hub", "Lasbela", "Surab", "Mastung", "Khuzdar", "Kalat",
                "Chaman", "Pashin", "Quetta", "Qilla Abdullah", "Sohbatpur", "Nasirabad",
                "Usta Muhammad", "Jafarabad", "Jhal Magsi", "Kachhi", "Chagai", "Washuk",
                "Kharan", "Nushki", "Ziarat", "Harnai", "Kohlu", "Dera Bugti", "Sibi",
                "Barkhan", "Duki", "Musakhel", "Loralai", "Panjgur", "Gwadar", "Kech",
                "Zhob", "Qilla Saifullah", "Sherani"
        });

        // Khyber Pakhtunkhwa Districts
        provinceDistricts.put("Khyber Pakhtunkhwa", new String[] {
                "Abbottabad", "Allai", "Bajaur", "Bannu", "Battagram", "Buner",
                "Central Dir", "Charsadda", "Dera Ismail Khan", "Hangu", "Haripur",
                "Karak", "Khyber", "Kohat", "Kolai Palas", "Kurram", "Lakki Marwat",
                "Lower Chitral", "Lower Dir", "Lower Kohistan", "Lower South Waziristan",
                "Malakand", "Mansehra", "Mardan", "Mohmand", "North Waziristan",
                "Nowshera", "Orakzai", "Peshawar", "Shangla", "Swabi", "Swat",
                "Tank", "Torghar", "Upper Chitral", "Upper Dir", "Upper Kohistan",
                "Upper South Waziristan"
        });

        // Punjab Districts
        provinceDistricts.put("Punjab", new String[] {
                "Attock", "Bahawalnagar", "Bahawalpur", "Bhakkar", "Chakwal",
                "Chiniot", "Dera Ghazi Khan", "Faisalabad", "Gujranwala", "Gujrat",
                "Hafizabad", "Jhang", "Jehlum", "Khanewal", "Khushab", "Kot Addu",
                "Lahore", "Layyah", "Lodhran", "Mandi Bahauddin", "Mianwali", "Muree",
                "Multan", "Muzaffargarh", "Nankana Sahib", "Narowal", "Okara",
                "Pakpattan", "Kasur", "Rahimyar Khan", "Rajanpur", "Rawalpindi",
                "Sahiwal", "Sargodha", "Sheikhupura", "Sialkot", "Talagang",
                "Taunsa", "Toba Tek Singh", "Vehari", "Wazirabad"
        });

        // Sindh Districts
        provinceDistricts.put("Sindh", new String[] {
                "Badin", "Dadu", "Ghotki", "Hyderabad", "Jacobabad", "Jamshoro",
                "Karachi Central", "Karachi East", "Karachi South", "Karachi West",
                "Kashmore", "Keamari", "Khairpur", "Korangi", "Larkana", "Malir",
                "Matiari", "Mirpur Khaas", "Nushahro Feroze", "Qambar Shahdadkot",
                "Sanghar", "Shaheed Benazirabad", "Shikarpur", "Sujawal", "Sukkur",
                "Tando Allahyar", "Tando Muhammad Khan", "Tharparkar", "Thatta", "Umerkot"
        });

        // Azad Jammu and Kashmir Districts
        provinceDistricts.put("Kashmir", new String[] {
                "Muzaffarabad", "Hattian Bala", "Neelam valley", "Mirpur", "Bhimber",
                "Kotli", "Poonch", "Bagh", "Haveli", "Sudhanoti"
        });

        // Gilgit Baltistan Districts
        provinceDistricts.put("Gilgit Baltistan", new String[] {
                "Ghanche", "Skardu", "Shigar", "Kharmang", "Roundu", "Ghizer",
                "Gupis Yasin", "Gilgit", "Hunza", "Nagar", "Astore", "Diamer",
                "Darel", "Tangir"
        });
        Log.d("ProvinceSelection",
                "setupProvinceDistricts completed - Total provinces: " + provinceDistricts.size());
    }

    private void setupProvinceSpinner() {
        // Copying keySet into one list fixes a single order for both the adapter and the listener,
        // so a selected position maps back to the same name. Inserting the placeholder at 0 shifts
        // the provinces to positions 1 to 6, giving 7 entries in all.
        List<String> provinces = new ArrayList<>(provinceDistricts.keySet());
        provinces.add(0, "-- Select Province --");

        ArrayAdapter<String> provinceAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, provinces);
        spin_province.setAdapter(provinceAdapter);

        spin_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("ProvinceSelection", "onItemSelected called - Position: " + position);

                // This Toast shows the raw position on every selection event, including selections
                // made by setSelection during the fetch.
                Toast.makeText(MyBusinessShop_details.this, "Province selected: " + position, Toast.LENGTH_SHORT)
                        .show();
                Log.d("ProvinceSelection", "Total provinces: " + provinces.size());
                Log.d("ProvinceSelection", "ProvinceDistricts size: " + provinceDistricts.size());
                // Position 0 is the placeholder, so any higher position is a real province name.
                if (position > 0) {
                    String selectedProvince = provinces.get(position);
                    Log.d("ProvinceSelection", "Selected Province: " + selectedProvince);
                    // The keys come from this same map, so every listed province finds an array;
                    // the null branch only logs and clears the districts.
                    String[] districts = provinceDistricts.get(selectedProvince);
                    Log.d("ProvinceSelection", "Districts array: " + (districts != null ? "NOT NULL" : "NULL"));

                    if (districts != null) {
                        Log.d("ProvinceSelection", "Districts length: " + districts.length);

                        ArrayList<String> districtList = new ArrayList<>();
                        districtList.add("-- Select District --");
                        // The district list gets its own placeholder at index 0; e.g. Kashmir's 10
                        // districts give an 11-entry list.
                        districtList.addAll(Arrays.asList(districts));
                        Log.d("ProvinceSelection", "Final district list size: " + districtList.size());
                        ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(MyBusinessShop_details.this,
                                android.R.layout.simple_spinner_dropdown_item, districtList);
                        Log.d("ProvinceSelection", "Setting district adapter...");
                        spin_district.setAdapter(districtAdapter);
                        // Resets to the placeholder on every province change, so a district chosen
                        // under the previous province never carries over.
                        spin_district.setSelection(0);

                        // Verify that the adapter was set
                        if (spin_district.getAdapter() != null) {
                            Log.d("ProvinceSelection",
                                    "District adapter set successfully - Count: " + spin_district.getAdapter().getCount());
                            Toast.makeText(MyBusinessShop_details.this,
                                    "Districts loaded: " + districtList.size(), Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("ProvinceSelection", "District adapter is NULL!");
                        }
                    } else {
                        Log.e("ProvinceSelection", "No districts found for province: " + selectedProvince);
                        spin_district.setAdapter(null);
                    }
                } else {
                    Log.d("ProvinceSelection", "Position 0 selected - clearing district");
                    // With no adapter, spin_district.getSelectedItem() is null and
                    // validateAndSubmit turns it into an empty district. In that case the province
                    // check fails first, so the empty value never reaches the district check.
                    spin_district.setAdapter(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d("ProvinceSelection", "onNothingSelected called");
            }
        });
    }

    /**
     * The range runs from 1900 to the current year and starts at the current year. Turning
     * wrapping off keeps the wheel from scrolling past the current year back round to 1900.
     */
    private void showYearPickerDialog() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Founded Year");

        NumberPicker yearPicker = new NumberPicker(this);
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(currentYear);
        yearPicker.setValue(currentYear);
        yearPicker.setWrapSelectorWheel(false);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(50, 20, 50, 20);
        layout.addView(yearPicker);

        builder.setView(layout);
        // Only OK writes the year; Cancel leaves et_year unchanged.
        builder.setPositiveButton("OK", (dialogInterface, which) -> {
            int selectedYear = yearPicker.getValue();
            // setText also fires the et_year watcher, so isDataChanged is set even before the next
            // line runs.
            et_year.setText(String.valueOf(selectedYear));
            isDataChanged = true;
        });
        builder.setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Reads every field first, then validates in screen order and stops at the first failure, so
     * only one error shows at a time. Products are not required.
     */
    private void validateAndSubmit() {
        businessName = et_name.getText().toString().trim();
        businessTagline = et_tagline.getText().toString().trim();
        foundedYear = et_year.getText().toString().trim();
        contactNumber = et_contact.getText().toString().trim();
        city = et_city.getText().toString().trim();
        postalAddress = et_address.getText().toString().trim();
        // A spinner with no adapter or no items returns null here, and that becomes an empty
        // string rather than a placeholder.
        type = spin_type.getSelectedItem() != null ? spin_type.getSelectedItem().toString() : "";
        sector = spin_sector.getSelectedItem() != null ? spin_sector.getSelectedItem().toString() : "";
        province = spin_province.getSelectedItem() != null ? spin_province.getSelectedItem().toString() : "";
        district = spin_district.getSelectedItem() != null ? spin_district.getSelectedItem().toString() : "";

        StringBuilder sb = new StringBuilder();
        // Only Chip children count. Their texts are joined with commas and the trailing comma
        // trimmed, so chips Tea and Rice give "Tea,Rice" and no chips give an empty string.
        for (int i = 0; i < ll_products.getChildCount(); i++) {
            View v = ll_products.getChildAt(i);
            if (v instanceof Chip) {
                sb.append(((Chip) v).getText().toString()).append(",");
            }
        }
        if (sb.length() > 0)
            sb.setLength(sb.length() - 1);
        products = sb.toString();

        if (businessName.isEmpty()) {
            et_name.setError("Enter Business Name");
            return;
        }
        if (businessTagline.isEmpty()) {
            et_tagline.setError("Enter Tagline");
            return;
        }
        if (foundedYear.isEmpty()) {
            et_year.setError("Select Year");
            return;
        }
        // These literals must match index 0 of the lists built in setupSpinners and
        // setupProvinceSpinner exactly, or a placeholder would pass as a real choice.
        if (type.equals("Select business type options")) {
            Toast.makeText(this, "⚠ Select business type options", Toast.LENGTH_SHORT).show();
            return;
        }
        if (sector.equals("Select Sector")) {
            Toast.makeText(this, "⚠ Select Sector", Toast.LENGTH_SHORT).show();
            return;
        }
        if (province.equals("-- Select Province --")) {
            Toast.makeText(this, "⚠ Select Province", Toast.LENGTH_SHORT).show();
            return;
        }
        if (district.equals("-- Select District --")) {
            Toast.makeText(this, "⚠ Select District", Toast.LENGTH_SHORT).show();
            return;
        }
        if (contactNumber.isEmpty()) {
            et_contact.setError("Enter Contact Number");
            return;
        }
        if (city.isEmpty()) {
            et_city.setError("Enter City");
            return;
        }
        if (postalAddress.isEmpty()) {
            et_address.setError("Enter Postal Address");
            return;
        }

        // SaveBusinessData reads the fields assigned above, so nothing should reassign them
        // between here and the end of that task.
        Common_Functions cf = new Common_Functions(this);
        if (cf.isNetworkAvailable()) {
            new SaveBusinessData().execute();
        } else {
            // Without a connection nothing is sent, and the entered values stay in the form.
            new Common_Functions(this).No_internet_dialog();
        }

    }

    /**
     * Loads the user's saved business record on a background thread and fills the form with it on
     * the UI thread. doInBackground only records the outcome in the fields below. onPostExecute
     * applies the data only when server_check is true and server_response is 1; otherwise it shows
     * server_msg.
     */
    private class FetchBusinessData extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        String str_req;
        String server_msg;
        /**
         * True when the request finished without an exception, even if the server reported a
         * failure.
         */
        boolean server_check;
        /**
         * Becomes 1 only when the response is HTTP 200 and its status field is "success".
         */
        int server_response = 0;
        JSONObject jp_obj;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(MyBusinessShop_details.this);
            progressDialog.setTitle("Loading Business...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String getshopdetails_url = "https://hub.example/android_apis/get_business.php";
                // The user id is the only parameter, and Uri.Builder percent-encodes it.
                String str_url = Uri.parse(getshopdetails_url).buildUpon()
                        .appendQueryParameter("user_id", UserSession.getUserId(MyBusinessShop_details.this))
                        .build().toString();
                URL url = new URL(str_url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                Log.e("test", "url: " + url);
                // Any code other than 200 is reported as a failed connection, and the body is not
                // read.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    str_req = JsonStreem.readStream(urlConnection.getInputStream());
                    jp_obj = new JSONObject(str_req);
                    // If the body lacks status, or a failed response lacks message, getString
                    // throws and the catch below turns it into the connection-failure message.
                    if (jp_obj.getString("status").equals("success")) {
                        server_response = 1;
                    } else {
                        server_msg = jp_obj.getString("message");
                    }
                } else {
                    server_msg = "Server connection failed";
                }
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
            // Dismissed first so the dialog closes on both the success path and the failure path.
            progressDialog.dismiss();
            if (server_check && server_response == 1) {
                try {
                    // A response without a data object throws here. The catch only prints the
                    // stack trace, so the form stays unfilled and the user sees no message.
                    JSONObject data = jp_obj.getJSONObject("data");
                    // Missing keys fall back to an empty string through optString.
                    et_name.setText(data.optString("business_name", ""));
                    et_tagline.setText(data.optString("business_tagline", ""));
                    et_year.setText(data.optString("founded_year", ""));
                    et_contact.setText(data.optString("contact_number", ""));
                    et_city.setText(data.optString("city_village", ""));
                    et_address.setText(data.optString("postal_address", ""));

                    // Kept only to be passed to MyBusiness_logo later.
                    current_logo = data.optString("logo", "");

                    // Set Type spinner
                    String typeVal = data.optString("type", "");
                    // Spinner values are matched by exact text against the adapter list. A value
                    // not in the list gives -1, and the spinner keeps its placeholder.
                    if (!typeVal.isEmpty()) {
                        // The cast holds because setupSpinners installed ArrayAdapter<String>
                        // instances before this task was started.
                        ArrayAdapter<String> typeAdapter = (ArrayAdapter<String>) spin_type.getAdapter();
                        int pos = typeAdapter.getPosition(typeVal);
                        if (pos >= 0)
                            spin_type.setSelection(pos);
                    }

                    // Set Sector spinner
                    String sectorVal = data.optString("sector", "");
                    if (!sectorVal.isEmpty()) {
                        ArrayAdapter<String> sectorAdapter = (ArrayAdapter<String>) spin_sector.getAdapter();
                        int pos = sectorAdapter.getPosition(sectorVal);
                        if (pos >= 0)
                            spin_sector.setSelection(pos);
                    }

                    // Set Province spinner
                    String provinceVal = data.optString("province", "");
                    if (!provinceVal.isEmpty()) {
                        ArrayAdapter<String> adapter = (ArrayAdapter<String>) spin_province.getAdapter();
                        int pos = adapter.getPosition(provinceVal);
                        if (pos >= 0) {
                            // Selecting the province makes its listener rebuild the district
                            // adapter, but that callback comes later, not inside this call.
                            spin_province.setSelection(pos);
                        }
                    }

                    // Set District spinner
                    String districtVal = data.optString("district", "");
                    if (!districtVal.isEmpty()) {
                        // Short delay so the districts are loaded after the province selection
                        spin_province.postDelayed(() -> {
                            ArrayAdapter<String> distAdapter = (ArrayAdapter<String>) spin_district.getAdapter();
                            if (distAdapter != null) {
                                int pos = distAdapter.getPosition(districtVal);
                                if (pos >= 0) {
                                    spin_district.setSelection(pos);
                                }
                            }
                        }, 300);

                        Log.e("test", "district is NOT empty");
                    } else {
                        Log.e("test", "district is empty");
                    }

                    // optJSONArray returns null when products is absent or not an array, and then
                    // no chips are added.
                    JSONArray productsArr = data.optJSONArray("products");
                    if (productsArr != null) {
                        for (int i = 0; i < productsArr.length(); i++) {
                            String product = productsArr.getString(i);
                            Chip chip = new Chip(MyBusinessShop_details.this, null, R.style.CustomChipStyle);
                            chip.setText(product);
                            chip.setCloseIconVisible(true);
                            chip.setCheckable(false);
                            chip.setClickable(false);
                            // Same close behaviour as chips added through btnAdd: the chip removes
                            // itself and marks the form changed.
                            chip.setOnCloseIconClickListener(view -> {
                                ll_products.removeView(chip);
                                isDataChanged = true;
                            });
                            ll_products.addView(chip);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // server_msg holds either the server's own message or the fixed connection-failure
                // text.
                new Common_Functions(MyBusinessShop_details.this).ShowToast(server_msg);
            }
        }

    }

    /**
     * Sends the values collected by validateAndSubmit and, on success, moves on to the logo
     * screen. It reads the activity's String fields from its background thread, so they must stay
     * as validateAndSubmit left them until it finishes.
     */
    private class SaveBusinessData extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        String str_req;
        String server_msg;
        boolean server_check;
        int server_response = 0;
        JSONObject jp_obj;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(MyBusinessShop_details.this);
            progressDialog.setTitle("Saving Business...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String save_url = "https://hub.example/android_apis/save_business.php";
                // Every field is sent as a query parameter, and Uri.Builder percent-encodes each
                // value, so spaces and commas in products or the address stay inside their own
                // parameter. status is always sent as 1. No request method is set, so
                // HttpURLConnection sends a GET.
                String str_url = Uri.parse(save_url).buildUpon()
                        .appendQueryParameter("user_id", UserSession.getUserId(MyBusinessShop_details.this))
                        .appendQueryParameter("business_name", businessName)
                        .appendQueryParameter("business_tagline", businessTagline)
                        .appendQueryParameter("founded_year", foundedYear)
                        .appendQueryParameter("type", type)
                        .appendQueryParameter("sector", sector)
                        .appendQueryParameter("contact_number", contactNumber)
                        .appendQueryParameter("province", province)
                        .appendQueryParameter("district", district)
                        .appendQueryParameter("city_village", city)
                        .appendQueryParameter("postal_address", postalAddress)
                        .appendQueryParameter("products", products)
                        .appendQueryParameter("status", "1")
                        .build().toString();
                URL url = new URL(str_url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    str_req = JsonStreem.readStream(urlConnection.getInputStream());
                    jp_obj = new JSONObject(str_req);
                    if (jp_obj.getString("status").equals("success")) {
                        // On success the server's message is read but not shown; the fixed Toast
                        // in onPostExecute is used instead.
                        server_msg = jp_obj.getString("message");
                        server_response = 1;
                    } else {
                        server_msg = jp_obj.getString("message");
                        server_response = 0;
                    }
                } else {
                    server_msg = "Server connection failed";
                    server_response = 0;
                }
                // As in the fetch, server_check only records that no exception occurred;
                // server_response decides whether the save succeeded.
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
            progressDialog.dismiss();
            if (server_check && server_response == 1) {
                Toast.makeText(MyBusinessShop_details.this, "✅ Business & Products Saved", Toast.LENGTH_SHORT).show();
                // This activity is not finished, so going back from the logo screen returns here
                // with the form as edited.
                Intent intent = new Intent(MyBusinessShop_details.this, MyBusiness_logo.class);
                intent.putExtra("intent_current_logo", current_logo);
                startActivity(intent);
            } else {
                new Common_Functions(MyBusinessShop_details.this).ShowToast(server_msg);
            }
        }
    }

    // Runs the given action on every text change (the callers use it to mark isDataChanged)
    class SimpleWatcher implements android.text.TextWatcher {
        private final Runnable onChange;
        SimpleWatcher(Runnable onChange) { this.onChange = onChange; }
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        /**
         * Runs on every change to the text, including changes made by setText, not only on typing.
         */
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { onChange.run(); }
        @Override public void afterTextChanged(android.text.Editable s) { }
    }

    // Marks isDataChanged when a spinner's selection changes
    class ChangeListener implements AdapterView.OnItemSelectedListener {
        /**
         * A programmatic setSelection to a new position also calls this; reselecting the current
         * item does not.
         */
        @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { isDataChanged = true; }
        @Override public void onNothingSelected(AdapterView<?> parent) { }
    }
}
