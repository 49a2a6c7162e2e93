/*
 * Shows the help desk landing screen, which greets the signed-in user and can expand extra FAQ
 * topics on demand. Tapping a topic opens Helpdesk_2 with that topic's key. It also offers phone
 * and WhatsApp shortcuts to the support contacts kept in Static_strings. The public methods take a
 * View, matching the click-handler signature.
 */
package com.garvirio.umair.kraftershubapp.HelpDesk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.R;
import com.garvirio.umair.kraftershubapp.Static_strings;
import com.garvirio.umair.kraftershubapp.UserSession;

import java.util.HashMap;
import java.util.Map;

public class Helpdesk_1 extends AppCompatActivity {
    /**
     * Maps each FAQ view id to the topic key passed to Helpdesk_2, whose switch turns the key into
     * a title and an asset file. A new topic needs an entry both here and there.
     */
    private static final Map<Integer, String> faqMap = new HashMap<>();
    TextView tv_user_name;

    static {
        faqMap.put(R.id.faq_1, "faq_1");
        faqMap.put(R.id.faq_2, "faq_2");
        faqMap.put(R.id.faq_3, "faq_3");
        faqMap.put(R.id.faq_4, "faq_4");
        faqMap.put(R.id.faq_5, "faq_5");
        faqMap.put(R.id.faq_6, "faq_6");
        faqMap.put(R.id.faq_7, "faq_7");
        faqMap.put(R.id.faq_8, "faq_8");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_helpdesk1);
        tv_user_name = findViewById(R.id.user_name);
        // The user's name is placed inside markup so that it shows in bold.
        tv_user_name.setText(Html.fromHtml("Hi <b>" + UserSession.getName(this) + "</b>, how can we help?"));

        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        toolbar.setTitle("FAQ's");
        toolbar.setOnBackClickListener(v -> {
            finish(); // Default back behavior
        });
    }
    public void Show_more(View v) {
        TextView tv_showmore = findViewById(R.id.tv_show_more);
        LinearLayout ll_showmore = findViewById(R.id.ll_faq_container_showmore);
        // The current state is read from the label text, so for a tap to expand the section, the
        // trimmed label must match this string exactly, arrow included.
        if (tv_showmore.getText().toString().trim().equals("Show more \u25BC")){
            ll_showmore.setVisibility(View.VISIBLE);
            tv_showmore.setText("Show less \u25B2");
        }
        else {
            ll_showmore.setVisibility(View.GONE);
            tv_showmore.setText("Show more \u25BC");
        }

    }
    @SuppressLint("NonConstantResourceId")
    public void topic_click(View v) {
        // Taps on views with no entry in the map do nothing.
        String topic = faqMap.get(v.getId());
        if (topic != null) {
            Intent intent = new Intent(this, Helpdesk_2.class);
            intent.putExtra("intent_topic",topic);
            startActivity(intent);
        }
    }
    @SuppressLint("QueryPermissionsNeeded")
    public void call(View v) {

        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + Static_strings.support_contact));
        startActivity(intent);
    }

    public void whatsapp(View v) {
        // If startActivity throws, for example when no app can open the link, the error is logged
        // and a toast is shown instead.
        try {
            String url = "https://wa.me/" + Static_strings.support_whatsapp;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }



}
