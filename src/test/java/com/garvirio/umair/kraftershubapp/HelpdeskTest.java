/*
 * Opens the two help desk screens with Robolectric and checks the greeting, the show-more toggle,
 * the call and WhatsApp contacts, and that each of the eight topics opens Helpdesk_2 listing the
 * questions of its JSON asset. Expected questions and answers are read from the named asset files
 * through JsonStreem, so the test follows the files' contents rather than fixed text. Two
 * view-tree helpers find the first text inside a row and a view by its exact text.
 */
package com.garvirio.umair.kraftershubapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvirio.umair.kraftershubapp.HelpDesk.Helpdesk_1;
import com.garvirio.umair.kraftershubapp.HelpDesk.Helpdesk_2;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 20: the help desk, its topics and their FAQ lists from assets, and the support contacts. */
@RunWith(RobolectricTestRunner.class)
public class HelpdeskTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void helpDeskGreetsTogglesTopicsAndReachesSupport() throws Exception {
        // The greeting needs a logged-in name, which loggedInUser sets before the activity reads
        // it.
        TestSupport.loggedInUser(app, "03221000101", "Zara");
        Helpdesk_1 desk = Robolectric.buildActivity(Helpdesk_1.class).setup().get();
        assertEquals("Hi Zara, how can we help?", ((TextView) desk.findViewById(R.id.user_name)).getText().toString());

        View more = desk.findViewById(R.id.ll_faq_container_showmore);
        TextView toggle = desk.findViewById(R.id.tv_show_more);
        // The extra questions start hidden; each tap flips their visibility and the toggle label
        // between its more and less texts, so two taps restore the start.
        assertEquals(View.GONE, more.getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("Show less \u25B2", toggle.getText().toString());
        toggle.performClick();
        assertEquals(View.GONE, more.getVisibility());
        assertEquals("Show more \u25BC", toggle.getText().toString());

        // The contact entries are found by their labels: Call starts a dial intent, and WhatsApp
        // starts a view intent on a web address.
        find(desk.getWindow().getDecorView(), "Call").performClick();
        Intent call = shadowOf(desk).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:920000000000", call.getDataString());
        find(desk.getWindow().getDecorView(), "WhatsApp").performClick();
        Intent chat = shadowOf(desk).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://wa.me/+920000000001", chat.getDataString());
    }

    @Test
    public void eachTopicOpensItsQuestionsAndAQuestionShowsItsAnswer() throws Exception {
        // topics and files are parallel: topic t must list exactly the questions of asset t, in
        // order.
        int[] topics = {R.id.faq_1, R.id.faq_2, R.id.faq_3, R.id.faq_4, R.id.faq_5, R.id.faq_6, R.id.faq_7, R.id.faq_8};
        String[] files = {"faq_registration.json", "faq_business_registration.json", "faq_training.json",
                "faq_institutional_linkage.json", "faq_loans.json", "faq_business_platform.json",
                "faq_my_business_shop.json", "faq_business_shop.json"};
        Helpdesk_1 desk = Robolectric.buildActivity(Helpdesk_1.class).setup().get();
        for (int t = 0; t < topics.length; t++) {
            View topic = desk.findViewById(topics[t]);
            topic.performClick();
            // Each topic's intent is consumed before the next topic is tapped.
            Intent open = shadowOf(desk).getNextStartedActivity();
            assertEquals(Helpdesk_2.class.getName(), open.getComponent().getClassName());
            Helpdesk_2 faqs = Robolectric.buildActivity(Helpdesk_2.class, open).setup().get();

            // the toolbar names the topic as its row on the help desk does
            String label = firstText(topic);
            // The first TextView in the topic row is taken as its label and must equal the toolbar
            // title.
            assertEquals(label, ((TextView) faqs.findViewById(R.id.myToolbar).findViewById(R.id.tv_title)).getText().toString());
            JSONArray asset = new JSONArray(JsonStreem.readStream(app.getAssets().open(files[t])));
            ListView list = faqs.findViewById(R.id.list_item);
            ListAdapter adapter = list.getAdapter();
            // The label is the failure message, so a count mismatch names the topic.
            assertEquals(label, asset.length(), adapter.getCount());
            for (int i = 0; i < asset.length(); i++) {
                View row = adapter.getView(i, null, list);
                assertEquals(asset.getJSONObject(i).getString("question"), ((TextView) row.findViewById(R.id.tv_question)).getText().toString());
            }

            // Only the first row is checked for expanding: its answer stays hidden until the row
            // is tapped, then shows the asset's answer text.
            View row = adapter.getView(0, null, list);
            TextView answer = row.findViewById(R.id.tv_answer);
            assertEquals(View.GONE, answer.getVisibility());
            row.performClick();
            assertEquals(View.VISIBLE, answer.getVisibility());
            assertEquals(asset.getJSONObject(0).getString("answer"), answer.getText().toString());
        }
    }

    /**
     * Depth-first: returns the text of the first TextView met, or null when the subtree holds
     * none.
     */
    private static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = firstText(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    /**
     * Same search as find in the directory tests, with the ViewGroup check folded into the loop
     * condition.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
