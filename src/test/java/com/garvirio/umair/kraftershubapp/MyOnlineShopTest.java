/*
 * Robolectric tests that drive the online-shop screens from end to end: the shop details form, the
 * product catalog, the add-product form and the shop logo screen, each with a user logged in. Most
 * tests first create their user, shop and products with direct GET calls through shopFor and
 * saveProduct, then build an activity, act on its views and check both the UI and the server's
 * JSON afterwards. Form checks reuse MyBusinessTest's helpers: stops taps save and reads the field
 * error or latest toast, select sets a spinner and idles the looper, pickAndCrop answers the
 * gallery and uCrop intents. Asynchronous work is awaited with TestSupport.idleUntil conditions,
 * usually a toast or an adapter count, and each test logs in with a different mobile number.
 */
package com.garvirio.umair.kraftershubapp;

import static com.garvirio.umair.kraftershubapp.MyBusinessTest.get;
import static com.garvirio.umair.kraftershubapp.MyBusinessTest.pickAndCrop;
import static com.garvirio.umair.kraftershubapp.MyBusinessTest.select;
import static com.garvirio.umair.kraftershubapp.MyBusinessTest.shown;
import static com.garvirio.umair.kraftershubapp.MyBusinessTest.showsLoaded;
import static com.garvirio.umair.kraftershubapp.MyBusinessTest.smallJpeg;
import static com.garvirio.umair.kraftershubapp.MyBusinessTest.stops;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvirio.umair.kraftershubapp.My.OnlineShop.Catalog.Add_product;
import com.garvirio.umair.kraftershubapp.My.OnlineShop.Catalog.My_OnlineShop_catalog;
import com.garvirio.umair.kraftershubapp.My.OnlineShop.Details.MyOnlineShop_details;
import com.garvirio.umair.kraftershubapp.My.OnlineShop.MyOnlineShop_logo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/**
 * Jobs 16 to 19 (issue 8): the shop details, its catalog, adding a product and the shop logo, logged in,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOnlineShopTest {
    /**
     * Base of every direct server call in these tests; get() appends a script name and its query
     * string.
     */
    static final String SHOP_API = "https://shop-api.example/android_apis/";

    /**
     * Runs once before any test in the class, so one StubServer serves all of them.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Job 16: a new shop starts empty; each missing field stops the save; save_shop.php stores it and the catalog opens with its id. */
    @Test
    public void shopDetailsValidateSaveAndLoadAgain() throws Exception {
        // The user id is kept to ask get_shop.php later for the id of the shop this screen saves.
        String userId = TestSupport.loggedInUser(RuntimeEnvironment.getApplication(), "03331000011", "Shop Owner");
        MyOnlineShop_details details = Robolectric.buildActivity(MyOnlineShop_details.class).setup().get();
        // For a new user the load ends with "No shop found"; waiting for it means the form is in
        // its final empty state before fields are read.
        TestSupport.idleUntil("the load", () -> ShadowToast.showedToast("No shop found"));
        EditText name = details.findViewById(R.id.et_name), contact = details.findViewById(R.id.et_contact),
                description = details.findViewById(R.id.et_postal_address);
        assertEquals("", name.getText().toString());

        // Each stops call taps save with one more field filled, so the checks run name, category,
        // contact, description; filling in another order would change which message comes first.
        View save = details.findViewById(R.id.btn_continue);
        stops(save, name, "Enter Shop Name");
        name.setText("Tea Corner");
        stops(save, null, "⚠ Select Category");
        select(details, R.id.spinner_category, "Home & Garden");
        stops(save, contact, "Enter Contact Number");
        contact.setText("03331000011");
        stops(save, description, "Enter Description");
        // Idling first lets any queued work run, so the null proves that none of the refused saves
        // started an activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(details).getNextStartedActivity());

        description.setText("Green tea & cups");
        save.performClick();
        TestSupport.idleUntil("the save", () -> ShadowToast.showedToast("✅ Shop Details Saved"));
        // The save opens the catalog and hands it the shop's id, which must match the id the
        // server now reports for this user.
        Intent catalog = shadowOf(details).getNextStartedActivity();
        assertEquals(My_OnlineShop_catalog.class.getName(), catalog.getComponent().getClassName());
        assertEquals(new JSONObject(get(SHOP_API + "get_shop.php?user_id=" + userId)).getJSONObject("data").getString("id"),
                catalog.getStringExtra("intent_shop_id"));

        // A fresh instance loads the saved shop; a non-empty name means the load has reached the
        // form.
        MyOnlineShop_details again = Robolectric.buildActivity(MyOnlineShop_details.class).setup().get();
        EditText name2 = again.findViewById(R.id.et_name);
        TestSupport.idleUntil("the load", () -> name2.getText().length() > 0);
        assertEquals("Tea Corner|Home & Garden|03331000011|Green tea & cups",
                shown(again, R.id.et_name, R.id.spinner_category, R.id.et_contact, R.id.et_postal_address));
    }

    /**
     * Job 17: the catalog lists the shop's products; pull to refresh reloads; delete asks first (Cancel keeps,
     * Delete removes on the server and from the list); a refused delete shows the server's message; add and
     * continue open Add_product and MyOnlineShop_logo with the shop's id.
     */
    @Test
    public void catalogListsRefreshesDeletesAndLeads() throws Exception {
        // Products saved here all have type Service, which is why every row below reads "Service";
        // the ids of Tea and Repair are kept for the server-side checks.
        String shopId = shopFor("03331000012");
        String tea = saveProduct(shopId, "Tea", "250", "fixed"), repair = saveProduct(shopId, "Repair", "1000", "monthly");
        My_OnlineShop_catalog catalog = Robolectric.buildActivity(My_OnlineShop_catalog.class, new Intent(
                RuntimeEnvironment.getApplication(), My_OnlineShop_catalog.class)
                .putExtra("intent_current_logo", "").putExtra("intent_shop_id", shopId)).setup().get();
        ListView list = catalog.findViewById(R.id.listview);
        TestSupport.idleUntil("the products", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Repair was saved with payment "monthly", so its price line gains " / month"; Cups, saved
        // "fixed", reads just "PKR 90".
        assertEquals("Repair|Service|PKR 1000 / month", rowText(list, 1));

        // Saved only on the server, so the list still shows two rows until the refresh reloads it.
        saveProduct(shopId, "Cups", "90", "fixed");
        SwipeRefreshLayout swipe = catalog.findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        // Reads SwipeRefreshLayout's private listener by reflection and calls onRefresh directly;
        // setRefreshing(true) first makes the later assertFalse show that the screen turned the
        // indicator off itself.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();   // what a pull calls
        TestSupport.idleUntil("the refresh", () -> list.getAdapter().getCount() == 3);
        assertFalse(swipe.isRefreshing());
        assertEquals("Cups|Service|PKR 90", rowText(list, 2));

        // Cancel keeps it; Delete removes it on the server and from the list
        row(list, 0).findViewById(R.id.img_delete).performClick();
        // The confirmation names the product in quotes, here the first row, Tea.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("\"Tea\""));
        // Cancel must leave all three rows in place.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());
        row(list, 0).findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil("the delete", () -> ShadowToast.showedToast("\"Tea\" deleted successfully"));
        assertEquals(2, list.getAdapter().getCount());
        // Searches the raw JSON text for the pair "product_id":"<id>" to show the server no longer
        // lists Tea.
        assertFalse(get(SHOP_API + "get_products.php?shop_id=" + shopId).contains("\"product_id\":\"" + tea + "\""));

        // a product already gone on the server: the refusal's message shows and the row stays
        get(SHOP_API + "delete_product.php?product_id=" + repair);
        // With Tea gone, row 0 is Repair, already deleted on the server, so the server refuses and
        // its "Product not found" message is shown while the row stays.
        row(list, 0).findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil("the refusal", () -> ShadowToast.showedToast("Product not found"));
        assertEquals(2, list.getAdapter().getCount());

        // Clears the started-activity list so the next getNextStartedActivity returns the intent
        // from the add button.
        shadowOf(catalog).clearNextStartedActivities();
        catalog.findViewById(R.id.fab_add_product).performClick();
        Intent add = shadowOf(catalog).getNextStartedActivity();
        // Class name and shop id are joined into one string so a single assert checks both.
        assertEquals(Add_product.class.getName() + " " + shopId, add.getComponent().getClassName() + " " + add.getStringExtra("intent_shop_id"));
        catalog.findViewById(R.id.btn_continue).performClick();
        Intent logo = shadowOf(catalog).getNextStartedActivity();
        assertEquals(MyOnlineShop_logo.class.getName() + " " + shopId, logo.getComponent().getClassName() + " " + logo.getStringExtra("intent_shop_id"));
    }

    /** Deletes confirmed on three rows before the server has answered any: each removes its own row. */
    @Test
    public void deletesConfirmedTogetherRemoveTheirOwnRows() throws Exception {
        String shopId = shopFor("03331000015");
        // Four products, of which the first three are deleted below, leaving Glue.
        for (String name : new String[]{"Pens", "Ink", "Paper", "Glue"}) saveProduct(shopId, name, "10", "fixed");
        My_OnlineShop_catalog catalog = Robolectric.buildActivity(My_OnlineShop_catalog.class, new Intent(
                RuntimeEnvironment.getApplication(), My_OnlineShop_catalog.class)
                .putExtra("intent_current_logo", "").putExtra("intent_shop_id", shopId)).setup().get();
        ListView list = catalog.findViewById(R.id.listview);
        // Also waits until no shown dialog is still showing, so the dialogs picked up by
        // getLatestAlertDialog below are the delete confirmations.
        TestSupport.idleUntil("both loads", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Resetting toasts makes the count below count only the three delete answers.
        ShadowToast.reset();
        // No idling between taps, so all three confirmations go out while rows 0, 1 and 2 are
        // still Pens, Ink and Paper; each answer must remove its own row, not whatever sits at
        // that position by then.
        for (int i = 0; i < 3; i++) {
            row(list, i).findViewById(R.id.img_delete).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        TestSupport.idleUntil("the three answers", () -> ShadowToast.shownToastCount() == 3);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Glue|Service|PKR 10", rowText(list, 0));
    }

    /**
     * Job 18: each missing or wrong field stops Add_product; with an image it is uploaded with progress,
     * save_product.php stores the product with its image URL and payment type, the screen closes, and the
     * catalog shows it (with its image) when it comes back.
     */
    @Test
    public void addProductValidatesUploadsSavesAndShowsInCatalog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String shopId = shopFor("03331000013");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The controller is kept so the catalog can be stopped while Add_product runs and
        // restarted afterwards, as when returning to it.
        ActivityController<My_OnlineShop_catalog> catalogCtl = Robolectric.buildActivity(My_OnlineShop_catalog.class,
                new Intent(app, My_OnlineShop_catalog.class).putExtra("intent_current_logo", "").putExtra("intent_shop_id", shopId)).setup();
        ListView list = catalogCtl.get().findViewById(R.id.listview);
        // A non-null adapter means the first, empty load has finished.
        TestSupport.idleUntil("the empty catalog", () -> list.getAdapter() != null);
        catalogCtl.get().findViewById(R.id.fab_add_product).performClick();
        Intent addIntent = shadowOf(catalogCtl.get()).getNextStartedActivity();
        // Pausing and stopping the catalog lets restart().resume() later trigger its reload.
        catalogCtl.pause().stop();
        Add_product add = Robolectric.buildActivity(Add_product.class, addIntent).setup().get();

        EditText name = add.findViewById(R.id.et_name), price = add.findViewById(R.id.et_price), desc = add.findViewById(R.id.et_desc);
        View save = add.findViewById(R.id.btn_continue);
        stops(save, name, "Enter Product/Service Name");
        name.setText("Wall Clock");
        stops(save, null, "⚠ Select Type");
        select(add, R.id.spinner_type, "Product");
        // Three bad prices in turn: empty, negative and non-numeric, each with its own error on
        // the price field.
        String[][] prices = {{"", "Enter Price in PKR"}, {"-5", "Price cannot be negative"}, {"abc", "Enter valid price"}};
        for (String[] p : prices) {
            price.setText(p[0]);
            stops(save, price, p[1]);
        }
        price.setText("1500");
        stops(save, desc, "Enter Description");
        desc.setText("Round, wooden");
        // An image is required; since nothing was uploaded, the progress layout is still hidden.
        stops(save, null, "⚠ Please select an image");
        assertEquals(View.GONE, add.findViewById(R.id.progressLayout).getVisibility());

        File jpeg = smallJpeg(app, 0x3355CC);
        // The product image view opens the gallery here, where the logo screens use btn_upload.
        pickAndCrop(add, R.id.img_product, jpeg);
        // The monthly radio button makes the stored payment structure "monthly", checked against
        // the server below.
        add.findViewById(R.id.rb_monthly).performClick();
        save.performClick();
        // The progress layout appears as soon as save is tapped, before the upload answer arrives.
        assertEquals(View.VISIBLE, add.findViewById(R.id.progressLayout).getVisibility());
        TestSupport.idleUntil("the save", () -> ShadowToast.showedToast("✅ Product Added Successfully"));
        assertTrue(ShadowToast.showedToast("✅ Image Uploaded Successfully"));
        assertEquals(100, ((ProgressBar) add.findViewById(R.id.progressBar)).getProgress());
        // After saving, the screen finishes itself.
        assertTrue(add.isFinishing());

        // The shop has only this one product, so it is element 0 of the list.
        JSONObject product = new JSONObject(get(SHOP_API + "get_products.php?shop_id=" + shopId)).getJSONArray("data").getJSONObject(0);
        assertEquals("Wall Clock|Product|1500|monthly|Round, wooden", product.getString("product_name") + "|" + product.getString("product_type")
                + "|" + product.getString("product_price") + "|" + product.getString("product_payment_structure") + "|" + product.getString("product_description"));
        // The stored image URL must serve exactly the bytes of the picked file.
        assertArrayEquals(Files.readAllBytes(jpeg.toPath()), new URL(product.getString("product_image")).openStream().readAllBytes());

        // Bringing the catalog back makes it reload, now with the new product.
        catalogCtl.restart().resume();
        TestSupport.idleUntil("the catalog", () -> list.getAdapter().getCount() == 1);
        assertEquals("Wall Clock|Product|PKR 1500 / month", rowText(list, 0));
        ImageView thumb = row(list, 0).findViewById(R.id.img_product_thumbnail);
        // Waits until Glide has replaced the placeholder with the loaded thumbnail.
        TestSupport.idleUntil("the product image", () -> showsLoaded(thumb, R.drawable.placeholder_add_photo));
    }

    /** Job 19: the shop logo goes to upload_shop_logo.php with progress; from then on get_shops.php gives the shop that file as its logo. */
    @Test
    public void shopLogoUploadsAndTheShopShowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String shopId = shopFor("03331000014");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // An empty intent_current_logo means the screen starts with no logo to show.
        MyOnlineShop_logo screen = Robolectric.buildActivity(MyOnlineShop_logo.class, new Intent(app, MyOnlineShop_logo.class)
                .putExtra("intent_current_logo", "").putExtra("intent_shop_id", shopId)).setup().get();
        File jpeg = smallJpeg(app, 0x33AA55);
        pickAndCrop(screen, R.id.btn_upload, jpeg);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressLayout).getVisibility());
        TestSupport.idleUntil("the upload", () -> ShadowToast.showedToast("✅ Logo Uploaded Successfully"));
        assertEquals("Uploading Logo 100%", ((TextView) screen.findViewById(R.id.txtProgress)).getText().toString());

        // get_shops.php lists all shops; the loop picks this test's shop by id to read its logo
        // URL.
        JSONArray shops = new JSONObject(get(SHOP_API + "get_shops.php")).getJSONArray("data");
        String logo = null;
        for (int i = 0; i < shops.length(); i++)
            if (shops.getJSONObject(i).getString("id").equals(shopId)) logo = shops.getJSONObject(i).getString("logo");
        assertArrayEquals(Files.readAllBytes(jpeg.toPath()), new URL(logo).openStream().readAllBytes());
    }

    /** A logged-in user with a saved shop; returns the shop's id. */
    static String shopFor(String mobile) throws Exception {
        // Logs in a new user with this mobile number and saves a shop with fixed details for them.
        String userId = TestSupport.loggedInUser(RuntimeEnvironment.getApplication(), mobile, "Shop Owner");
        // The new shop's id is read from the "shop" object of the save answer.
        return new JSONObject(get(SHOP_API + "save_shop.php?user_id=" + userId + "&shop_name=Corner&category=Other"
                + "&contact_number=" + mobile + "&description=Things")).getJSONObject("shop").getString("id");
    }

    /**
     * Saves a product directly on the server, always of type Service with description "d", and
     * returns its product_id.
     */
    static String saveProduct(String shopId, String name, String price, String payment) throws Exception {
        // Name and price go into the query unencoded; every value passed in these tests is one
        // plain word or number.
        return new JSONObject(get(SHOP_API + "save_product.php?shop_id=" + shopId + "&product_name=" + name
                + "&product_type=Service&product_price=" + price + "&product_description=d&payment_type=" + payment))
                .getJSONObject("data").getString("product_id");
    }

    static View row(ListView list, int position) {
        // Asks the adapter for a fresh row with no recycled view, so texts reflect the adapter's
        // current data whether or not the row is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Joins a row's name, type and price line with "|", for example "Cups|Service|PKR 90".
     */
    static String rowText(ListView list, int position) {
        View row = row(list, position);
        return ((TextView) row.findViewById(R.id.txt_product_name)).getText() + "|" + ((TextView) row.findViewById(R.id.txt_service_type)).getText()
                + "|" + ((TextView) row.findViewById(R.id.txt_price_frequency)).getText();
    }
}
