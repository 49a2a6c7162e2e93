package com.garvirio.umair.kraftershubapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewpager2.widget.ViewPager2;

import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;
import com.garvirio.umair.kraftershubapp.My.Business.MyBusinessShop_details;
import com.garvirio.umair.kraftershubapp.My.Business.MyBusiness_logo;
import com.garvirio.umair.kraftershubapp.My.MyBusinessShop;
import com.garvirio.umair.kraftershubapp.My.OnlineShop.Details.MyOnlineShop_details;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Calendar;

import javax.imageio.ImageIO;

/**
 * Jobs 13 to 15 (issue 7): the My business hub, the business details and the business logo, logged in,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBusinessTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Job 13: the slider of my_business_shop_slider with its dots; the two cards open the two details screens. */
    @Test
    public void hubShowsSliderAndOpensBothDetails() throws Exception {
        TestSupport.loggedInUser(RuntimeEnvironment.getApplication(), "03331000001", "Hub User");
        MyBusinessShop hub = Robolectric.buildActivity(MyBusinessShop.class).setup().get();
        ViewPager2 pager = hub.findViewById(R.id.viewPager_slider);
        LinearLayout dots = hub.findViewById(R.id.indicatorLayout);
        TestSupport.idleUntil("slider", () -> pager.getAdapter().getItemCount() > 0);
        assertEquals(2, pager.getAdapter().getItemCount());   // the stand-in's two banners, not the 3 samples
        assertDots(dots, 2, 0);
        pager.setCurrentItem(1, false);
        assertDots(dots, 2, 1);

        hub.findViewById(R.id.my_business).performClick();
        assertEquals(MyBusinessShop_details.class.getName(), nextStarted(hub));
        hub.findViewById(R.id.my_shop).performClick();
        assertEquals(MyOnlineShop_details.class.getName(), nextStarted(hub));
    }

    /** Job 13's fallback: when the slider request fails (no route to the server), the three sample banners show. */
    @Test
    public void hubFallsBackToSampleBannersWhenTheRequestFails() throws Exception {
        TestSupport.loggedInUser(RuntimeEnvironment.getApplication(), "03331000002", "Hub User");
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 9)));   // nothing listens there
        try {
            MyBusinessShop hub = Robolectric.buildActivity(MyBusinessShop.class).setup().get();
            ViewPager2 pager = hub.findViewById(R.id.viewPager_slider);
            TestSupport.idleUntil("sample banners", () -> pager.getAdapter().getItemCount() > 0);
            assertEquals(3, pager.getAdapter().getItemCount());
            assertDots(hub.findViewById(R.id.indicatorLayout), 3, 0);
        } finally {
            ProxySelector.setDefault(before);
        }
    }

    /**
     * Job 14: a new user starts empty; each missing field stops the save; "+" adds product chips and a
     * chip's close icon removes one; the year picker fills the year; save_business.php stores it all and
     * MyBusiness_logo opens; opening the screen again shows what was saved.
     */
    @Test
    public void businessDetailsValidateSaveAndLoadAgain() throws Exception {
        TestSupport.loggedInUser(RuntimeEnvironment.getApplication(), "03331000003", "Biz Owner");
        MyBusinessShop_details details = Robolectric.buildActivity(MyBusinessShop_details.class).setup().get();
        TestSupport.idleUntil("the load", () -> ShadowToast.showedToast("No business found"));
        EditText name = details.findViewById(R.id.et_name), tagline = details.findViewById(R.id.et_tagline),
                year = details.findViewById(R.id.et_year), product = details.findViewById(R.id.product),
                contact = details.findViewById(R.id.et_contact), city = details.findViewById(R.id.et_city),
                address = details.findViewById(R.id.et_postal_address);
        FlexboxLayout chips = details.findViewById(R.id.ll_products);
        assertEquals("", name.getText().toString());
        assertEquals(0, chips.getChildCount());

        // products: an empty name is refused, two are added, a third is added and removed again
        details.findViewById(R.id.btnAdd).performClick();
        assertTrue(ShadowToast.showedToast("⚠️ Please enter a product name"));
        for (String p : new String[]{"Rice", "Wheat", "Maize"}) {
            product.setText(p);
            details.findViewById(R.id.btnAdd).performClick();
        }
        assertEquals("", product.getText().toString());
        ((Chip) chips.getChildAt(2)).performCloseIconClick();
        assertEquals(2, chips.getChildCount());

        // each missing field stops the save with its error or toast, and nothing opens
        View save = details.findViewById(R.id.btn_continue);
        stops(save, name, "Enter Business Name");
        name.setText("Green Farms");
        stops(save, tagline, "Enter Tagline");
        tagline.setText("Fresh from the field");
        stops(save, year, "Select Year");
        year.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), year.getText().toString());
        stops(save, null, "⚠ Select business type options");
        select(details, R.id.spinner_type, "Partnership");
        stops(save, null, "⚠ Select Sector");
        select(details, R.id.spinner_sector, "Agriculture");
        stops(save, null, "⚠ Select Province");
        select(details, R.id.spinner_province, "Punjab");
        stops(save, null, "⚠ Select District");
        select(details, R.id.spinner_district, "Okara");
        stops(save, contact, "Enter Contact Number");
        contact.setText("03331000003");
        stops(save, city, "Enter City");
        city.setText("Renala Khurd");
        stops(save, address, "Enter Postal Address");
        assertNull(shadowOf(details).getNextStartedActivity());

        address.setText("Main Bazar 7");
        save.performClick();
        TestSupport.idleUntil("the save", () -> ShadowToast.showedToast("✅ Business & Products Saved"));
        assertEquals(MyBusiness_logo.class.getName(), nextStarted(details));
        // loading again (get_business.php) shows what was saved, the district once the province has filled the districts
        MyBusinessShop_details again = Robolectric.buildActivity(MyBusinessShop_details.class).setup().get();
        EditText name2 = again.findViewById(R.id.et_name);
        TestSupport.idleUntil("the load", () -> name2.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FlexboxLayout chips2 = again.findViewById(R.id.ll_products);
        assertEquals("Green Farms|Fresh from the field|" + year.getText() + "|Partnership|Agriculture|03331000003|Punjab|Okara|Renala Khurd|Main Bazar 7|2 Wheat",
                shown(again, R.id.et_name, R.id.et_tagline, R.id.et_year, R.id.spinner_type, R.id.spinner_sector, R.id.et_contact,
                        R.id.spinner_province, R.id.spinner_district, R.id.et_city, R.id.et_postal_address)
                        + "|" + chips2.getChildCount() + " " + ((Chip) chips2.getChildAt(1)).getText());
    }

    /**
     * Job 15: permission, gallery, square uCrop, upload_logo.php with its progress; from then on the
     * business's logo is the uploaded file (the details screen hands it to the logo screen, which shows it).
     * A user with no business yet is refused, and the screen says so.
     */
    @Test
    public void businessLogoUploadsAndIsShownFromThenOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File jpeg = smallJpeg(app, 0xCC3333);

        TestSupport.loggedInUser(app, "03331000004", "No Business");
        MyBusiness_logo refused = Robolectric.buildActivity(MyBusiness_logo.class,
                new Intent(app, MyBusiness_logo.class).putExtra("intent_current_logo", (String) null)).setup().get();
        assertEquals(R.drawable.baseline_image_24, shadowOf(((ImageView) refused.findViewById(R.id.img_logo)).getDrawable()).getCreatedFromResId());
        pickAndCrop(refused, R.id.btn_upload, jpeg);
        TestSupport.idleUntil("the refusal", () -> ShadowToast.showedToast("❌ Save your business details first"));

        String userId = TestSupport.loggedInUser(app, "03331000005", "Logo Owner");
        get("https://hub.example/android_apis/save_business.php?user_id=" + userId + "&business_name=Logo%20Shop"
                + "&business_tagline=Cups&founded_year=2001&type=Partnership&sector=IT&contact_number=0333&province=Sindh"
                + "&district=Dadu&city_village=Dadu&postal_address=Road%201&products=Cups");
        MyBusiness_logo screen = Robolectric.buildActivity(MyBusiness_logo.class,
                new Intent(app, MyBusiness_logo.class).putExtra("intent_current_logo", "")).setup().get();
        pickAndCrop(screen, R.id.btn_upload, jpeg);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressLayout).getVisibility());
        TestSupport.idleUntil("the upload", () -> ShadowToast.showedToast("✅ Logo Uploaded Successfully"));
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());
        assertEquals("Uploading Logo 100%", ((TextView) screen.findViewById(R.id.txtProgress)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.progressLayout).getVisibility());

        String logo = new JSONObject(get("https://hub.example/android_apis/get_business.php?user_id=" + userId))
                .getJSONObject("data").getString("logo");
        assertArrayEquals(Files.readAllBytes(jpeg.toPath()), new URL(logo).openStream().readAllBytes());
        MyBusinessShop_details details = Robolectric.buildActivity(MyBusinessShop_details.class).setup().get();
        TestSupport.idleUntil("the load", () -> ((EditText) details.findViewById(R.id.et_name)).getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the district follows the province
        details.findViewById(R.id.btn_continue).performClick();
        TestSupport.idleUntil("the logo screen", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(MyBusiness_logo.class.getName(), next.getComponent().getClassName());
        assertEquals(logo, next.getStringExtra("intent_current_logo"));
        ImageView shown = Robolectric.buildActivity(MyBusiness_logo.class, next).setup().get().findViewById(R.id.img_logo);
        TestSupport.idleUntil("the uploaded logo", () -> showsLoaded(shown, R.drawable.baseline_image_24));
    }

    /** True once Glide has put a loaded bitmap in the view in place of its placeholder/error drawable. */
    static boolean showsLoaded(ImageView view, int placeholder) {
        return view.getDrawable() instanceof BitmapDrawable && shadowOf(view.getDrawable()).getCreatedFromResId() != placeholder;
    }

    /** A 40 x 40 JPEG of one colour, as the crop writes it. */
    static File smallJpeg(Application app, int colour) throws Exception {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 40; y++) for (int x = 0; x < 40; x++) image.setRGB(x, y, colour);
        File file = new File(app.getCacheDir(), "picked_" + Integer.toHexString(colour) + ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * Taps the pick view, answers the gallery with the file, then does what uCrop does: writes the square
     * crop to the output the app gave and answers with it. The answer names the file by its path alone:
     * Robolectric's graphics cannot decode a file: Uri here (SDK 35), while ImageView decodes a path.
     */
    static void pickAndCrop(Activity activity, int pickViewId, File jpeg) throws Exception {
        activity.findViewById(pickViewId).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0) / crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0f);
        String output = ((Uri) crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath();
        Files.copy(jpeg.toPath(), Path.of(output));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.parse(output)));
        shadowOf(activity).clearNextStartedActivities();   // the gallery and crop intents are in that list too
    }

    /** Taps save; it must stop with this error on the field (for a null field, this toast). */
    static void stops(View save, EditText field, String message) {
        save.performClick();
        assertEquals(message, String.valueOf(field != null ? field.getError() : ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of these fields and spinner selections, joined by "|". */
    static String shown(Activity activity, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            View v = activity.findViewById(id);
            b.append(b.length() > 0 ? "|" : "").append(v instanceof Spinner ? ((Spinner) v).getSelectedItem() : ((EditText) v).getText());
        }
        return b.toString();
    }

    /** Picks the entry with this text and lets the spinner tell its listener. */
    static void select(Activity activity, int spinnerId, String text) {
        Spinner spinner = activity.findViewById(spinnerId);
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(text));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, spinner.getSelectedItem());
    }

    static String get(String url) throws Exception {
        return JsonStreem.readStream(new URL(url).openStream());
    }

    static void assertDots(LinearLayout dots, int count, int active) {
        assertEquals(count, dots.getChildCount());
        for (int i = 0; i < dots.getChildCount(); i++) {
            View dot = dots.getChildAt(i);
            assertEquals("dot " + i, i == active ? R.drawable.dot_active : R.drawable.dot_inactive,
                    shadowOf(dot.getBackground()).getCreatedFromResId());
        }
    }

    static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
