/*
 * Drives the Home screen's category rows and CategoryActivity with Robolectric, checking which
 * activity each tap starts and with which extras. StubServer is started once for the class so the
 * activity's network loads get answers, and each test polls with TestSupport.idleUntil until the
 * adapters fill. The helpers build the category intent, open the activity and wait for its list,
 * read titles out of the list's HashMap rows, and click a view then return the next started intent
 * from the activity's shadow. Slider pages are looked up through ViewPager2's inner RecyclerView,
 * because a page exists only once it is bound.
 */
package com.garvirio.umair.kraftershubapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garvirio.umair.kraftershubapp.My.MyBusinessShop;
import com.garvirio.umair.kraftershubapp.Premium.Premium_service;
import com.garvirio.umair.kraftershubapp.categories.CategoryActivity;
import com.garvirio.umair.kraftershubapp.categories.services.ServicesActivity;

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
 * Jobs 6 and 7: Home's eight category rows, and CategoryActivity (slider, dots, banner, list of
 * sub-categories) against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * Runs once before any test in the class, so every test here shares one started server.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void homeRowsOpenTheirCategories() throws Exception {
        // The greeting asserted below depends on the session name that loggedInUser sets, so this
        // must come before Home is built.
        TestSupport.loggedInUser(RuntimeEnvironment.getApplication(), "03111000001", "Sara");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals("Hi Sara", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        // rows and names are parallel arrays: the row at index i must send the title at index i as
        // intent_category, so reordering one array without the other fails the loop.
        int[] rows = {R.id.ll_business_platforms, R.id.ll_business_online, R.id.ll_loans_financing, R.id.ll_business_tax,
                R.id.ll_training, R.id.ll_exhibitions, R.id.ll_institional_linkage};
        String[] names = {"Business Platforms", "Businesses OR Online shops", "Loan or Financing",
                "Business OR Tax Registeration", "Training", "Exhibitions", "Institutional Linkages"};
        // Each click consumes the next started intent from the shadow, so a pass of the loop never
        // sees the previous row's intent.
        for (int i = 0; i < rows.length; i++) {
            Intent next = click(home, home.findViewById(rows[i]));
            assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(names[i], next.getStringExtra("intent_category"));
        }
        // The eighth row does not go through CategoryActivity but starts MyBusinessShop directly,
        // so it is checked apart from the loop.
        assertEquals(MyBusinessShop.class.getName(),
                click(home, home.findViewById(R.id.ll_my_business_online)).getComponent().getClassName());
    }

    @Test
    public void sliderDotsBannerAndRows() {
        CategoryActivity activity = open(categoryIntent("Business Platforms"));
        ViewPager2 pager = activity.findViewById(R.id.viewPager_slider);
        // The slider fills asynchronously; waiting for exactly two pages matters because
        // assertDots expects exactly two indicator dots.
        TestSupport.idleUntil("the slider", () -> pager.getAdapter().getItemCount() == 2);
        LinearLayout dots = activity.findViewById(R.id.indicatorLayout);
        assertDots(dots, 0);
        // With smoothScroll false the page change takes effect at once, and the dots are asserted
        // right after without idling.
        pager.setCurrentItem(1, false);
        assertDots(dots, 1);

        // Page 0's banner carries a website, so its tap opens WebViewActivity with that address in
        // intent_url.
        Intent web = click(activity, page(pager, 0));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/sell-online", web.getStringExtra("intent_url"));
        page(pager, 1).performClick();                      // its banner has no website
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertEquals(List.of("Online Marketplaces", "Social Selling"), titles(activity));
        ListView list = activity.findViewById(R.id.list_item);
        // Position 0 is the first title listed above; its tap starts ServicesActivity carrying the
        // sub-category's id, title and tutorial plus the main category it came from.
        shadowOf(list).performItemClick(0);
        Intent services = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServicesActivity.class.getName(), services.getComponent().getClassName());
        assertEquals("1", services.getStringExtra("intent_category_id"));
        assertEquals("Online Marketplaces", services.getStringExtra("intent_category_title"));
        assertEquals("tUt0r1aL001", services.getStringExtra("intent_category_tutorial"));
        assertEquals("Business Platforms", services.getStringExtra("intent_category"));

        // The header banner, separate from the slider, starts Premium_service.
        assertEquals(Premium_service.class.getName(),
                click(activity, activity.findViewById(R.id.headerBanner)).getComponent().getClassName());
    }

    @Test
    public void unknownMainCategoryShowsSampleBannersAndCloses() {
        // Built directly rather than through open(), which waits for a list adapter; for an
        // unknown main category the test waits on finishing instead.
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, categoryIntent("Gardening")).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewPager_slider);
        TestSupport.idleUntil("the refusal", activity::isFinishing);
        assertEquals("No categories found for this main category", ShadowToast.getTextOfLatestToast());
        // The refusal toast and finish come first, yet the three sample banners still load with
        // one dot each, and the first still opens a web page.
        TestSupport.idleUntil("the sample banners", () -> pager.getAdapter().getItemCount() == 3);
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.indicatorLayout)).getChildCount());
        assertEquals("https://example1.com", click(activity, page(pager, 0)).getStringExtra("intent_url"));
    }

    /**
     * Carries the same extra that Home puts on its rows, so a test can open CategoryActivity for
     * any main-category title without going through Home.
     */
    static Intent categoryIntent(String mainCategory) {
        return new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("intent_category", mainCategory);
    }

    /** Starts CategoryActivity with the intent its caller made and waits for its list. */
    static CategoryActivity open(Intent intent) {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_item);
        // setup() returns before the network answer arrives; a non-null adapter is the signal that
        // the sub-categories were bound.
        TestSupport.idleUntil("the categories", () -> list.getAdapter() != null);
        return activity;
    }

    /**
     * Each adapter item is a HashMap whose category_title entry is the row's title; an item
     * without that key throws a NullPointerException at toString.
     */
    static List<String> titles(CategoryActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.list_item)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((HashMap<?, ?>) adapter.getItem(i)).get("category_title").toString());
        }
        return titles;
    }

    /**
     * performClick returns false when the view has no click listener, so the test fails here
     * rather than with a null intent later.
     */
    static Intent click(Activity activity, View view) {
        assertTrue(view.performClick());
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The code takes the pager's first child as its RecyclerView; a page's view holder exists only
     * after layout binds it, hence the wait before reading itemView.
     */
    private static View page(ViewPager2 pager, int position) {
        pager.setCurrentItem(position, false);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        TestSupport.idleUntil("page " + position, () -> pages.findViewHolderForAdapterPosition(position) != null);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Expects exactly two dots, with only the one at current carrying the active drawable, checked
     * by asking each background which resource it was created from; for example current 1 expects
     * inactive then active.
     */
    private static void assertDots(LinearLayout dots, int current) {
        assertEquals(2, dots.getChildCount());
        for (int i = 0; i < dots.getChildCount(); i++) {
            assertEquals(i == current ? R.drawable.dot_active : R.drawable.dot_inactive,
                    shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }
}
