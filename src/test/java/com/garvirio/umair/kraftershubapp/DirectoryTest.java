/*
 * Exercises the business and shop directory screens: records are first saved by sending the query
 * parameters the app's save screens use, then the lists are opened through ServicesActivity so
 * they receive the extras a real tap gives them. get() builds a query URL and asserts a status of
 * success, upload() sends a small JPEG through the app's ApiService, and positionOf and find
 * locate rows and views by any TextView showing a given text. Each list or details screen is built
 * from the intent the previous screen started, taken off its shadow with next(), so the tests
 * follow the app's own navigation order.
 */
package com.garvirio.umair.kraftershubapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.garvirio.umair.kraftershubapp.MyBusinessTest.showsLoaded;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvirio.umair.kraftershubapp.Fileuploading.ApiClient;
import com.garvirio.umair.kraftershubapp.Fileuploading.ApiService;
import com.garvirio.umair.kraftershubapp.HelpDesk.Helpdesk_1;
import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.categories.services.ServicesActivity;
import com.garvirio.umair.kraftershubapp.display.Business.OnlineBusiness;
import com.garvirio.umair.kraftershubapp.display.Business.OnlineBusinessDetails;
import com.garvirio.umair.kraftershubapp.display.Shops.OnlineShops;
import com.garvirio.umair.kraftershubapp.display.Shops.OnlineShopsDetails;
import com.google.android.material.chip.ChipGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Jobs 11 and 12: the business and shop directories, reached from ServicesActivity under
 * "Businesses OR Online shops", listing businesses and shops saved on the stand-in with the
 * parameters the app's own save screens send.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    /**
     * The Robolectric application, used for the session calls and for building intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savedBusinessIsListedAndOpensItsDetails() throws Exception {
        // loggedInUser returns the user id that the save call then sends as user_id.
        String user = TestSupport.loggedInUser(app, "03221000001", "Bilal");
        get("https://hub.example/android_apis/save_business.php", "user_id", user, "business_name", "Bilal Pottery",
                "business_tagline", "Hand-made clay ware", "founded_year", "2015", "type", "Manufacturing",
                "sector", "Handicrafts", "contact_number", "03221000001", "province", "Punjab", "district", "Lahore",
                "city_village", "Lahore", "postal_address", "12 Mall Road", "products", "Vases,Plates", "status", "1",
                "description", "Clay ware fired in our own kiln");
        // Uploads a logo keyed by the same user id as the saved business; the business's row is
        // later expected to show a loaded logo.
        upload(true, user);
        get("https://hub.example/android_apis/save_business.php", "user_id", TestSupport.loggedInUser(app, "03221000004", "Nadia"),
                "business_name", "Nadia Crafts", "status", "1");

        // The list is opened from the intent ServicesActivity starts for the Handicrafts item,
        // matching the sector saved above.
        OnlineBusiness list = Robolectric.buildActivity(OnlineBusiness.class, fromServices("23", "Businesses", "Handicrafts")).setup().get();
        AdapterView<?> grid = list.findViewById(R.id.list_item);
        TestSupport.idleUntil("the businesses", () -> grid.getAdapter() != null);
        View cover = list.findViewById(R.id.imgcover);
        TestSupport.idleUntil("the cover", () -> showsLoaded((ImageView) cover, R.drawable.baseline_image_24));
        assertEquals(View.VISIBLE, cover.getVisibility());

        // Rows are found by their text rather than by index, since two businesses were saved and
        // the test does not rely on their order.
        int at = positionOf(grid, "Bilal Pottery");
        View row = grid.getAdapter().getView(at, null, grid);
        // The row shows the tagline, the location as city then province joined by a comma, and the
        // founded year with a Founded prefix.
        assertNotNull(find(row, "Hand-made clay ware"));
        assertNotNull(find(row, "Lahore, Punjab"));
        assertNotNull(find(row, "Founded 2015"));
        ImageView logo = row.findViewById(R.id.imgLogo);
        TestSupport.idleUntil("the logo", () -> showsLoaded(logo, R.drawable.baseline_image_24));

        // a row reused, while that logo still loads (a fresh Glide has it in no memory), for a business
        // without one keeps the placeholder
        Glide.tearDown();
        // A fresh row for the logo business is then passed as convertView for the business without
        // a logo, so the adapter must rebind it and the pending logo load must not land on it.
        View reused = grid.getAdapter().getView(at, null, grid);
        grid.getAdapter().getView(positionOf(grid, "Nadia Crafts"), reused, grid);
        // A separate fresh row for the logo business shows the logo still loads, while the reused
        // view keeps its placeholder.
        ImageView loading = grid.getAdapter().getView(at, null, grid).findViewById(R.id.imgLogo);
        TestSupport.idleUntil("the logo", () -> showsLoaded(loading, R.drawable.baseline_image_24));
        assertFalse(showsLoaded(reused.findViewById(R.id.imgLogo), R.drawable.baseline_image_24));

        // The click starts the details screen; next() checks it is OnlineBusinessDetails and the
        // details activity is built from that same intent.
        grid.performItemClick(row, at, 0);
        OnlineBusinessDetails details = Robolectric.buildActivity(OnlineBusinessDetails.class,
                next(list, OnlineBusinessDetails.class)).setup().get();
        // The products saved as comma-separated Vases,Plates become one chip per item, in saved
        // order.
        ChipGroup chips = details.findViewById(R.id.chipGroupProducts);
        assertEquals(2, chips.getChildCount());
        assertEquals("Vases", ((TextView) chips.getChildAt(0)).getText().toString());
        assertEquals("Plates", ((TextView) chips.getChildAt(1)).getText().toString());
        assertEquals("Lahore, Punjab", text(details, R.id.tv_location));
        assertEquals("03221000001", text(details, R.id.tv_contact_number));
        assertEquals("12 Mall Road", text(details, R.id.tv_postal_address));
        assertEquals("Clay ware fired in our own kiln", text(details, R.id.tv_description));

        // The help desk entry is found by its visible label, so changing that label text breaks
        // this lookup.
        find(details.getWindow().getDecorView(), "Help desk").performClick();
        next(details, Helpdesk_1.class);
    }

    @Test
    public void businessDirectoryRefusalsShowTheServerMessage() {
        // This class has no class-level setup, so the test starts the server itself.
        StubServer.start();
        // A service id the server does not know yields a refusal whose message is shown as text,
        // and no adapter is set.
        Intent unknown = withServiceExtras(new Intent(app, OnlineBusiness.class), "23", "999999", "Nothing");
        OnlineBusiness list = Robolectric.buildActivity(OnlineBusiness.class, unknown).setup().get();
        TestSupport.idleUntil("the server's message", () -> find(list.getWindow().getDecorView(), "Service not found") != null);
        assertNull(((AdapterView<?>) list.findViewById(R.id.list_item)).getAdapter());

        // An empty service id makes the activity finish already by the end of setup().
        Intent noId = withServiceExtras(new Intent(app, OnlineBusiness.class), "23", "", "Nothing");
        assertTrue(Robolectric.buildActivity(OnlineBusiness.class, noId).setup().get().isFinishing());
    }

    @Test
    public void savedShopIsListedWithItsProductsAndCalls() throws Exception {
        String user = TestSupport.loggedInUser(app, "03221000002", "Sana");
        // saveShop returns the new shop's id, which keys both the product image upload and the
        // product save.
        String shop = saveShop(user, "Sana Textiles", "Clothing", "03221000002");
        get("https://api.backend.example/android_apis/save_product.php", "shop_id", shop, "product_name", "Silk Scarf",
                "product_type", "Product", "product_price", "1500", "product_image", upload(false, shop),
                "product_description", "Hand-woven silk", "payment_type", "monthly");

        OnlineShops list = Robolectric.buildActivity(OnlineShops.class, fromServices("24", "Online shops", "Clothing")).setup().get();
        AdapterView<?> grid = list.findViewById(R.id.list_item);
        TestSupport.idleUntil("the shops", () -> grid.getAdapter() != null);
        int at = positionOf(grid, "Sana Textiles");
        View row = grid.getAdapter().getView(at, null, grid);
        // The row shows the first product as name and type joined by a dash, and its price with
        // the payment type in brackets: Silk Scarf, Product, 1500 and monthly give the two strings
        // asserted.
        assertEquals("Silk Scarf - Product", text(row, R.id.tv_type));
        assertEquals("Price: 1500 (monthly)", text(row, R.id.tv_price));

        grid.performItemClick(row, at, 0);
        OnlineShopsDetails details = Robolectric.buildActivity(OnlineShopsDetails.class, next(list, OnlineShopsDetails.class)).setup().get();
        assertEquals("Sana Textiles", text(details, R.id.tv_shop_name));
        assertEquals("Clothing", text(details, R.id.tv_tagline));
        assertEquals("03221000002", text(details, R.id.tv_contact_number));
        // The call button starts a dial intent on the shop's contact number; assertDials consumes
        // it.
        details.findViewById(R.id.btn_call).performClick();
        assertDials(details, "03221000002");

        AdapterView<?> products = details.findViewById(R.id.list_item);
        assertEquals(View.VISIBLE, details.findViewById(R.id.catalogContainer).getVisibility());
        assertEquals(1, products.getAdapter().getCount());
        // Tapping a product opens a dialog sheet, read as the latest dialog, showing the name, the
        // type, the price without the payment type, and the description.
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Silk Scarf", text(sheet.getWindow().getDecorView(), R.id.bsProductName));
        assertEquals("Product", text(sheet.getWindow().getDecorView(), R.id.bsProductType));
        assertEquals("Price: 1500", text(sheet.getWindow().getDecorView(), R.id.bsProductPrice));
        assertEquals("Hand-woven silk", text(sheet.getWindow().getDecorView(), R.id.bsProductDescription));
        ImageView image = sheet.findViewById(R.id.imgProductLarge);
        TestSupport.idleUntil("the product image", () -> showsLoaded(image, R.drawable.baseline_image_24));
        // The sheet's call button dials the same shop number and dismisses the sheet, hence
        // isShowing is false afterwards.
        sheet.findViewById(R.id.btnCallProduct).performClick();
        assertDials(details, "03221000002");
        assertFalse(sheet.isShowing());
    }

    @Test
    public void shopWithoutProductsOrContactHidesCatalogAndCall() throws Exception {
        String user = TestSupport.loggedInUser(app, "03221000003", "Hina");
        // The contact number is empty and no product is saved, so the row hides its price line,
        // the details hide the catalog and the contact field reads Not available.
        saveShop(user, "Hina Embroidery", "Clothing", "");

        OnlineShops list = Robolectric.buildActivity(OnlineShops.class, fromServices("24", "Online shops", "Clothing")).setup().get();
        AdapterView<?> grid = list.findViewById(R.id.list_item);
        TestSupport.idleUntil("the shops", () -> grid.getAdapter() != null);
        int at = positionOf(grid, "Hina Embroidery");
        View row = grid.getAdapter().getView(at, null, grid);
        assertEquals(View.GONE, row.findViewById(R.id.tv_price).getVisibility());
        grid.performItemClick(row, at, 0);

        OnlineShopsDetails details = Robolectric.buildActivity(OnlineShopsDetails.class, next(list, OnlineShopsDetails.class)).setup().get();
        assertEquals(View.GONE, details.findViewById(R.id.catalogContainer).getVisibility());
        assertEquals("Not available", text(details, R.id.tv_contact_number));
        details.findViewById(R.id.btn_call).performClick();
        // With no number, the call button starts nothing.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    // ServicesActivity as CategoryActivity starts it for a category under "Businesses OR Online shops";
    // a tap on the named item gives the intent it starts.
    private Intent fromServices(String categoryId, String categoryTitle, String item) {
        Intent in = new Intent(app, ServicesActivity.class);
        in.putExtra("intent_main_category_id", categoryId);
        in.putExtra("intent_category_id", categoryId);
        in.putExtra("intent_category_title", categoryTitle);
        in.putExtra("intent_category_tutorial", "");
        in.putExtra("intent_category", Static_strings.main_cat_businesses_or_online_shops);
        // The server is started before ServicesActivity loads its items so that the list can fill.
        StubServer.start();
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class, in).setup().get();
        AdapterView<?> grid = services.findViewById(R.id.list_item);
        TestSupport.idleUntil("the services", () -> grid.getAdapter() != null);
        int at = positionOf(grid, item);
        // performItemClick with the row view, its position and id 0 runs the list's item listener
        // as a tap would.
        grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, 0);
        return shadowOf(services).getNextStartedActivity();
    }

    // the extras ServicesActivity puts on a leaf it opens, here with a service id of the test's choosing
    private static Intent withServiceExtras(Intent n, String categoryId, String serviceId, String title) {
        n.putExtra("intent_main_category_id", categoryId);
        n.putExtra("intent_service_id", serviceId);
        n.putExtra("intent_service_title", title);
        n.putExtra("intent_service_cover", "images/covers/none.png");
        n.putExtra("intent_category", Static_strings.main_cat_businesses_or_online_shops);
        return n;
    }

    /**
     * Sends the shop fields as query parameters and returns the id inside the answer's shop
     * object, as a string for later calls.
     */
    private static String saveShop(String user, String name, String category, String contact) throws Exception {
        return get("https://shop-api.example/android_apis/save_shop.php", "user_id", user, "shop_name", name,
                "category", category, "contact_number", contact, "description", "Our own work", "status", "1")
                .getJSONObject("shop").getString("id");
    }

    /** Uploads a small JPEG through the app's ApiService, as a business logo or a shop's product image; returns its URL. */
    private String upload(boolean logo, String owner) throws Exception {
        File jpeg = MyBusinessTest.smallJpeg(app, 0xCC5533);
        // The image goes in a multipart field named file, and the owner id goes as a plain-text
        // part.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", jpeg.getName(), RequestBody.create(MediaType.parse("image/jpeg"), jpeg));
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), owner);
        ApiService api = ApiClient.getClient().create(ApiService.class);
        // logo picks uploadLogo or uploadProductImage; either response body must be JSON with
        // image_url, which callers store as the image reference.
        return new JSONObject((logo ? api.uploadLogo(file, id) : api.uploadProductImage(file, id)).execute().body().string())
                .getString("image_url");
    }

    /**
     * params alternate name and value; an odd count throws ArrayIndexOutOfBoundsException when the
     * last name has no value.
     */
    private static JSONObject get(String base, String... params) throws Exception {
        Uri.Builder b = Uri.parse(base).buildUpon();
        for (int i = 0; i < params.length; i += 2) b.appendQueryParameter(params[i], params[i + 1]);
        // The request is a plain GET through HttpURLConnection, and the whole body is parsed as
        // one JSON object.
        HttpURLConnection c = (HttpURLConnection) new URL(b.build().toString()).openConnection();
        JSONObject answer = new JSONObject(JsonStreem.readStream(c.getInputStream()));
        // The full answer is the assertion message, so a refusal shows exactly what the server
        // sent.
        assertEquals(answer.toString(), "success", answer.getString("status"));
        return answer;
    }

    /**
     * Consumes the next started intent and asserts its target class, failing with a
     * NullPointerException if nothing was started.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent n = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), n.getComponent().getClassName());
        return n;
    }

    /**
     * A dial must use ACTION_DIAL with a tel: URI holding exactly the given number.
     */
    private static void assertDials(Activity from, String number) {
        Intent n = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, n.getAction());
        assertEquals("tel:" + number, n.getData().toString());
    }

    /**
     * Builds each row fresh with no convertView and returns the first index whose view tree
     * contains the text; with no match it fails the test.
     */
    private static int positionOf(AdapterView<?> grid, String text) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (find(grid.getAdapter().getView(i, null, (ViewGroup) grid), text) != null) return i;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given string exactly;
     * TextView subclasses such as buttons match too.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
