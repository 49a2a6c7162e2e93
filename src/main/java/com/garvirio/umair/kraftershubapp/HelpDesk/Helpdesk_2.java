/*
 * Lists the questions and answers for one help desk topic. onCreate reads the topic key sent by
 * Helpdesk_1 and picks a toolbar title and a JSON asset name for it. set_adapter then reads that
 * asset into FAQ items and hands them to Helpdesk_2_Adapter for the list view. Both fields must be
 * set before set_adapter runs.
 */
package com.garvirio.umair.kraftershubapp.HelpDesk;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.JsonParsing.Common_Functions;
import com.garvirio.umair.kraftershubapp.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class Helpdesk_2 extends AppCompatActivity {
    /**
     * Holds this activity itself, used as the context for the adapter and the error toast.
     */
    Activity con;
    ListView listView;
    String intent_topic = "";
    String topic_title;
    String json_file_name;
    ArrayList<FAQ> items;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpdesk2);
        con = this;
        listView = findViewById(R.id.list_item);
        // Starting this screen without the "intent_topic" extra throws a NullPointerException
        // here.
        intent_topic = Objects.requireNonNull(getIntent().getStringExtra("intent_topic"));
        // Keys must match the ones in Helpdesk_1's map. A key with no case leaves the title and
        // the file name null.
        switch (intent_topic) {
            case "faq_1":
                topic_title = "App Registrations";
                json_file_name = "faq_registration.json";
                break;
            case "faq_2":
                topic_title = "Business/Tax Registrations";
                json_file_name = "faq_business_registration.json";
                break;
            case "faq_3":
                topic_title = "Trainings";
                json_file_name = "faq_training.json";
                break;
            case "faq_4":
                topic_title = "Institutional Linkages";
                json_file_name = "faq_institutional_linkage.json";
                break;
            case "faq_5":
                topic_title = "Loans / Financing";
                json_file_name = "faq_loans.json";
                break;
            case "faq_6":
                topic_title = "Business Platforms";
                json_file_name = "faq_business_platform.json";
                break;
            case "faq_7":
                topic_title = "My Businesses / Online Shops";
                json_file_name = "faq_my_business_shop.json";
                break;
            case "faq_8":
                topic_title = "Businesses / Online Shops";
                json_file_name = "faq_business_shop.json";
                break;
        }
        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        toolbar.setTitle(topic_title);
        toolbar.setOnBackClickListener(v -> {
            finish(); // Default back behavior
        });

        set_adapter();
    }

    private void set_adapter() {
        Log.e("test",topic_title);
        try {
            // loadFAQsFromAsset catches its own errors and returns what it has read, so this catch
            // is reached only by failures in creating or setting the adapter.
            items = loadFAQsFromAsset(json_file_name);
            Helpdesk_2_Adapter adapter = new Helpdesk_2_Adapter(con, items);
            listView.setAdapter(adapter);
        }
        catch (Exception e) {
            new Common_Functions(con).ShowToast("Some error occurred while loading FAQs");
            finish();
        }

    }
    private ArrayList<FAQ> loadFAQsFromAsset(String filename) {
        ArrayList<FAQ> faqs = new ArrayList<>();
        try {
            AssetManager manager = getAssets();
            InputStream is = manager.open(filename);
            // available() is taken as the whole file size, one read call fills the buffer, and the
            // bytes are then decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String json = new String(buffer, StandardCharsets.UTF_8);
            // The asset must be a top-level JSON array of objects, each with string "question" and
            // "answer" fields.
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String question = obj.getString("question");
                String answer = obj.getString("answer");
                faqs.add(new FAQ(question, answer));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return faqs;
    }
}
