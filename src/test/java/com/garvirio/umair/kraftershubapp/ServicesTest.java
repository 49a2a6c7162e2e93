/*
 * Follows ServicesActivity through its levels, then ServicesActivityDetails and Training_form, all
 * talking to the server StubServer starts once for the class. Intents come from the real caller
 * where the test can reach it: fromCategory clicks a CategoryActivity row, services builds the
 * activity from the intent and waits until its grid has an adapter, and tap clicks a grid item and
 * returns the intent that click started. Titles and detail entries are read from HashMap rows by
 * key, so the assertions depend on the server's data for ids such as 103 and 112.
 */
package com.garvirio.umair.kraftershubapp;

import static com.garvirio.umair.kraftershubapp.CategoryTest.categoryIntent;
import static com.garvirio.umair.kraftershubapp.CategoryTest.click;
import static com.garvirio.umair.kraftershubapp.MyBusinessTest.showsLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvirio.umair.kraftershubapp.Premium.Premium_service;
import com.garvirio.umair.kraftershubapp.categories.CategoryActivity;
import com.garvirio.umair.kraftershubapp.categories.services.ServicesActivity;
import com.garvirio.umair.kraftershubapp.categories.services.details.ServicesActivityDetails;
import com.garvirio.umair.kraftershubapp.categories.services.details.Training_form;
import com.garvirio.umair.kraftershubapp.display.Business.OnlineBusiness;
import com.garvirio.umair.kraftershubapp.display.Shops.OnlineShops;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Jobs 8 to 10: ServicesActivity's levels and where its items lead, ServicesActivityDetails and
 * Training_form, each started with the intent its caller made, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void itemsOpenNextLevelWebPageOrDetails() {
        // The first row of the Business Platforms category; its level has a tutorial, so the video
        // link shows.
        ServicesActivity top = services(fromCategory("Business Platforms", 0));
        assertEquals(View.VISIBLE, top.findViewById(R.id.ll_youtube).getVisibility());
        assertEquals(List.of("Marketplace Basics", "Receiving Payments Online"), titles(top));
        // The tutorial link starts the player with the video id as an extra.
        Intent player = click(top, top.findViewById(R.id.ll_youtube));
        assertEquals(YoutubePlayer_Activity.class.getName(), player.getComponent().getClassName());
        assertEquals("tUt0r1aL001", player.getStringExtra("intent_youtube_video_id"));

        // Tapping an item with children opens ServicesActivity again, one level down.
        ServicesActivity second = services(tap(top, 0));
        assertEquals(List.of("Getting Started", "Listing Your Products"), titles(second));
        ServicesActivity third = services(tap(second, 0));
        assertEquals(List.of("Opening a Seller Account", "Marketplace Seller Guide"), titles(third));
        assertEquals(View.VISIBLE, third.findViewById(R.id.ll_youtube).getVisibility());

        // An item with a URL opens the web page screen with that URL; the other item opens details
        // with its id, title and cover path.
        Intent web = tap(third, 1);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/seller-guide", web.getStringExtra("intent_url"));
        Intent details = tap(third, 0);
        assertEquals(ServicesActivityDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("103", details.getStringExtra("intent_service_id"));
        assertEquals("Opening a Seller Account", details.getStringExtra("intent_service_title"));
        assertEquals("images/covers/seller_account.png", details.getStringExtra("intent_service_cover"));

        // The header banner leads to the premium offer at the top level too.
        assertEquals(Premium_service.class.getName(),
                click(top, top.findViewById(R.id.headerBanner)).getComponent().getClassName());
    }

    @Test
    public void businessesAndShopsOpenTheirDirectoriesInTwoColumns() {
        ServicesActivity businesses = services(fromCategory("Businesses OR Online shops", 0));
        // Directory categories hide the video link and lay items out in two columns.
        assertEquals(View.GONE, businesses.findViewById(R.id.ll_youtube).getVisibility());
        assertEquals(2, ((GridView) businesses.findViewById(R.id.list_item)).getNumColumns());
        Intent business = tap(businesses, 0);
        assertEquals(OnlineBusiness.class.getName(), business.getComponent().getClassName());
        // The business directory receives the tapped item's service id.
        assertEquals("112", business.getStringExtra("intent_service_id"));

        // The second row of the same category leads to shops instead.
        ServicesActivity shops = services(fromCategory("Businesses OR Online shops", 1));
        assertEquals(OnlineShops.class.getName(), tap(shops, 0).getComponent().getClassName());
    }

    @Test
    public void detailsShowCoverAndActiveEntriesThenTheForm() {
        ServicesActivityDetails details = Robolectric.buildActivity(ServicesActivityDetails.class, detailsIntent()).setup().get();
        ListView list = details.findViewById(R.id.list_details);
        // Details arrive asynchronously; an adapter on the list marks their arrival.
        TestSupport.idleUntil("the details", () -> list.getAdapter() != null);
        ImageView cover = details.findViewById(R.id.imgcover);
        // The cover loads separately, so it gets its own wait, given the placeholder drawable's
        // resource.
        TestSupport.idleUntil("the cover", () -> showsLoaded(cover, R.drawable.baseline_image_24));
        assertEquals(View.VISIBLE, cover.getVisibility());
        // Once loaded, the shimmer placeholder is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.shimmerLayout).getVisibility());
        // The list must hold exactly these two descriptions, in this order.
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            entries.add(((HashMap<?, ?>) list.getAdapter().getItem(i)).get("description").toString());
        }
        assertEquals(List.of("Register with your CNIC and a mobile number that you use every day.",
                "Add a bank account or a digital wallet to receive your payments."), entries);

        // Submit opens the training form with the service's id and title carried over.
        Intent form = click(details, details.findViewById(R.id.btn_submit));
        assertEquals(Training_form.class.getName(), form.getComponent().getClassName());
        assertEquals("103", form.getStringExtra("intent_service_id"));
        assertEquals("Opening a Seller Account", form.getStringExtra("intent_service_title"));
        assertEquals(Premium_service.class.getName(),
                click(details, details.findViewById(R.id.headerBanner)).getComponent().getClassName());
    }

    @Test
    public void trainingRequestIsSentOrRefused() throws Exception {
        Intent form = new Intent(RuntimeEnvironment.getApplication(), Training_form.class)
                .putExtra("intent_service_id", "103").putExtra("intent_service_title", "Opening a Seller Account");
        // A session user with id 999999, whom the server refuses.
        UserSession.saveUser(RuntimeEnvironment.getApplication(), "999999", "user", "Nobody", "", "", "", "03111000099",
                "", "", "", "");
        Training_form refused = Robolectric.buildActivity(Training_form.class, form).setup().get();
        refused.findViewById(R.id.btn_submit).performClick();
        // The refusal comes as a toast after the request returns, so the looper is idled until it
        // shows.
        TestSupport.idleUntil("the refusal", () -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal keeps the form open.
        assertFalse(refused.isFinishing());

        // The same form intent is reused for a user the server knows.
        TestSupport.loggedInUser(RuntimeEnvironment.getApplication(), "03111000002", "Hina");
        Training_form sent = Robolectric.buildActivity(Training_form.class, form).setup().get();
        sent.findViewById(R.id.btn_submit).performClick();
        // Success finishes the form, which is waited on, and shows the confirmation toast.
        TestSupport.idleUntil("the confirmation", sent::isFinishing);
        assertEquals("Your request has been submitted", ShadowToast.getTextOfLatestToast());
    }

    /** The intent CategoryActivity starts ServicesActivity with, for its row at that position. */
    private static Intent fromCategory(String mainCategory, int row) {
        // Opens the category screen and clicks the row, so the intent carries exactly the extras
        // CategoryActivity sets.
        CategoryActivity category = CategoryTest.open(categoryIntent(mainCategory));
        shadowOf((ListView) category.findViewById(R.id.list_item)).performItemClick(row);
        // Null if the click started nothing; services below then fails on it.
        return shadowOf(category).getNextStartedActivity();
    }

    private static Intent detailsIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ServicesActivityDetails.class)
                .putExtra("intent_service_id", "103").putExtra("intent_service_title", "Opening a Seller Account")
                .putExtra("intent_service_cover", "images/covers/seller_account.png");
    }

    private static ServicesActivity services(Intent intent) {
        // Fails at once if the intent was meant for a different screen.
        assertEquals(ServicesActivity.class.getName(), intent.getComponent().getClassName());
        ServicesActivity activity = Robolectric.buildActivity(ServicesActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.list_item);
        // Waits until the grid has an adapter, which is set once the server's items arrive.
        TestSupport.idleUntil("the services", () -> grid.getAdapter() != null);
        return activity;
    }

    private static List<String> titles(ServicesActivity activity) {
        ListAdapter adapter = ((GridView) activity.findViewById(R.id.list_item)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item is a HashMap row whose item_title is the shown title.
            titles.add(((HashMap<?, ?>) adapter.getItem(i)).get("item_title").toString());
        }
        return titles;
    }

    private static Intent tap(Activity activity, int position) {
        AdapterView<?> grid = activity.findViewById(R.id.list_item);
        // performItemClick needs a row view; getView with no view to reuse builds a fresh one from
        // the adapter, and the position also serves as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // The started intent is removed here, so each tap reads only its own and a tap that starts
        // nothing fails the assert.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next != null);
        return next;
    }
}
