/*
 * Walks the three-step registration in RegisterActivity, a ViewPager2 whose steps are fragments,
 * against the server that StubServer starts once before any test. Helpers wait on the main looper
 * for a step's fragment, read the pager's current page, pick spinner items and check that a
 * refused continue leaves the page, the server and the next activity untouched. Each step test
 * fills its fields, presses continue, waits with TestSupport.idleUntil for the page to move or
 * Home to start, then reads what UserSession saved. Reopened screens show the saved values and a
 * button text that depends on whether anything changed. Other tests cover saves that finish after
 * the screen is destroyed, a refusal from the server and the no-network dialog.
 */
package com.garvirio.umair.kraftershubapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.garvirio.umair.kraftershubapp.Registeration.RegisterActivity;
import com.google.android.material.datepicker.MaterialDatePicker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Jobs 3, 4 and 5: the three registration steps, their checks, and the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @BeforeClass
    public static void server() {
        // Started once for the class; every save below goes to this server.
        StubServer.start();
    }

    /** The view of registration step i (ViewPager2's fragment tag is "f" + position). */
    private static View step(RegisterActivity reg, int i) {
        // One second of main-looper time lets the pager attach the page's fragment before the
        // lookup; requireView throws if the fragment has no view yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return reg.getSupportFragmentManager().findFragmentByTag("f" + i).requireView();
    }

    private static String utc(String pattern, Date date) {
        // Formats in UTC, the zone the date picker's selection is in, so the expected text does
        // not move with the machine's zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static int current(RegisterActivity reg) {
        return ((ViewPager2) reg.findViewById(R.id.viewPager)).getCurrentItem();
    }

    private static String text(View step, int id) {
        return ((TextView) step.findViewById(id)).getText().toString();
    }

    private static void select(View step, int spinnerId, String item) {
        Spinner spinner = step.findViewById(spinnerId);
        // Every position is scanned and a match selected; the assert below fails if the item is
        // not in the adapter.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        // Idling lets any posted selection callback run before the choice is checked and before
        // dependent fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item, spinner.getSelectedItem());
    }

    /** The button gives this toast, nothing goes to the server and the screen stays. */
    private static void refused(RegisterActivity reg, View step, String toast) {
        int at = current(reg);
        step.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A ProgressDialog among the shown dialogs would mean a request had started, so none may
        // appear.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog);
        assertEquals(at, current(reg));
        // Nor may any other activity have been started.
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void step1SavesTheProfileAndStep2Opens() {
        Application app = RuntimeEnvironment.getApplication();
        Intent toRegister = LoginTest.login("03001000010");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        View step = step(reg, 0);
        EditText identity = step.findViewById(R.id.et_cnic);
        // The field formats as it is typed: 13 digits become groups of 5, 7 and 1, as
        // 1234512345671 gives 12345-1234567-1, and 6 digits give 12345-6.
        identity.setText("1234512345671");
        assertEquals("12345-1234567-1", identity.getText().toString());
        identity.setText("123456");
        assertEquals("12345-6", identity.getText().toString());
        for (String left : new String[]{"12345", "1234"}) {   // backspace takes a digit each time, past the dash
            // Deleting the last character of 12345-6 takes the 6 and the dangling dash together,
            // leaving 12345; the next delete leaves 1234.
            identity.getText().delete(identity.length() - 1, identity.length());
            assertEquals(left, identity.getText().toString());
        }
        // Choosing the other document type switches the mask: CR10910235444 is split into 2, 4, 4
        // and 3 characters, keeping the letters.
        step.findViewById(R.id.rb_por).performClick();
        identity.setText("CR10910235444");
        assertEquals("CR-1091-0235-444", identity.getText().toString());

        ((EditText) step.findViewById(R.id.et_name)).setText("Ayesha");
        ((EditText) step.findViewById(R.id.et_father_name)).setText("Tariq");
        step.findViewById(R.id.ed_dob).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker is a dialog fragment shown under the tag dob_picker.
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) reg.getSupportFragmentManager().findFragmentByTag("dob_picker");
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));   // west of UTC, where the picker's UTC midnight is the day before
        try {
            // Confirm runs with a default zone behind UTC; the field must still show the UTC date,
            // so the selection has to be formatted in UTC rather than local time.
            picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        } finally {
            // The default zone is global, so it is restored even if the click throws, leaving
            // later tests unaffected.
            TimeZone.setDefault(zone);
        }
        // Nothing was picked, so the expected date is today in UTC, the picker's starting
        // selection.
        Date today = new Date(MaterialDatePicker.todayInUtcMilliseconds());
        // Shown as dd-MM-yyyy but stored as yyyy-MM-dd, as the session check below expects.
        assertEquals(utc("dd-MM-yyyy", today), text(step, R.id.ed_dob));
        step.findViewById(R.id.rb_female).performClick();
        select(step, R.id.spinner_education_level, "Bachelors");
        // With new entries the button offers to save.
        assertEquals("Save and Next", text(step, R.id.btn_continue));

        step.findViewById(R.id.btn_continue).performClick();
        // The save is asynchronous; the pager moving to page 1 marks the server's answer.
        TestSupport.idleUntil("update_user", () -> current(reg) == 1);
        assertEquals("Ayesha", UserSession.getName(app));
        assertEquals("Tariq", UserSession.getFatherName(app));
        // The number is stored as PoR because that radio button was chosen last, and the CNIC is
        // stored empty.
        assertEquals("CR-1091-0235-444", UserSession.getPor(app));
        assertEquals("", UserSession.getCnic(app));
        assertEquals(utc("yyyy-MM-dd", today), UserSession.getDob(app));
        assertEquals("female", UserSession.getGender(app));
        assertEquals("Bachelors", UserSession.getEducationLevel(app));
        // Fetching a view from step 2 confirms its fragment now exists.
        step(reg, 1).findViewById(R.id.spinner_province);

        // Opened again, the saved profile shows and the button offers to save only after a change
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Built without an intent, the screen fills step 1 from the saved session.
        View saved = step(again, 0);
        assertEquals("Ayesha", text(saved, R.id.et_name));
        assertEquals("CR-1091-0235-444", text(saved, R.id.et_cnic));
        // Unchanged values give NEXT; any edit, such as switching the gender, turns it back to
        // Save and Next.
        assertEquals("NEXT", text(saved, R.id.btn_continue));
        saved.findViewById(R.id.rb_male).performClick();
        assertEquals("Save and Next", text(saved, R.id.btn_continue));
    }

    @Test
    public void step2ChecksTheAddressSavesItAndStep3Opens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Puts a logged-in user in the session before the screen reads it.
        TestSupport.loggedInUser(app, "03001000011", "Bilal");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Jumps straight to the address page.
        reg.goToStep(1);
        View step = step(reg, 1);
        // The checks run in field order, province, city, then postal address, and each refusal
        // names the first field still missing.
        refused(reg, step, "⚠ Please select a province");
        select(step, R.id.spinner_province, "Punjab");
        Spinner district = step.findViewById(R.id.spinner_district);
        // Choosing Punjab fills the district list with 41 entries, Attock first.
        assertEquals(41, district.getCount());
        assertEquals("Attock", district.getItemAtPosition(0));
        select(step, R.id.spinner_district, "Lahore");
        // District is set, so the next refusal is about the city.
        refused(reg, step, "⚠ Please enter a city");
        ((EditText) step.findViewById(R.id.et_city)).setText("Lahore");
        refused(reg, step, "⚠ Please enter postal address");
        ((EditText) step.findViewById(R.id.et_postal_address)).setText("12 Mall Road");

        step.findViewById(R.id.btn_continue).performClick();
        // The move to page 2 marks the server's answer.
        TestSupport.idleUntil("update_user_address", () -> current(reg) == 2);
        assertEquals("✅ Address Saved", ShadowToast.getTextOfLatestToast());
        UserSession.Address address = UserSession.getUserAddress(app);
        assertEquals("Punjab", address.province);
        assertEquals("Lahore", address.district);
        assertEquals("Lahore", address.city);
        assertEquals("12 Mall Road", address.postalAddress);
    }

    @Test
    public void step3NeedsASectorForABusinessThenSavesAndHomeGreetsTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.loggedInUser(app, "03001000012", "Hina");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        reg.goToStep(2);
        View step = step(reg, 2);
        // Without a sector the button refuses; this step's sector spinner uses the same id,
        // spinner_education_level, as step 1's education spinner.
        refused(reg, step, "⚠ Please select a business sector");
        select(step, R.id.spinner_education_level, "Food & Beverage");
        step.findViewById(R.id.rb_physical).performClick();

        step.findViewById(R.id.btn_continue).performClick();
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the started intent; getNextStartedActivity removes what
        // it returns, so it is read once and kept.
        TestSupport.idleUntil("update_user_business", () -> (next[0] = shadowOf(reg).getNextStartedActivity()) != null);
        assertEquals(Home.class.getName(), next[0].getComponent().getClassName());
        UserSession.Business business = UserSession.getUserBusiness(app);
        // The record also holds yes for having a business and registered as the status, values the
        // test never sets.
        assertEquals("yes", business.haveBusiness);
        assertEquals("physical", business.businessType);
        assertEquals("registered", business.businessStatus);
        assertEquals("Food & Beverage", business.businessSectors);
        // Home greets with the session's name, here the one loggedInUser saved.
        Home home = Robolectric.buildActivity(Home.class, next[0]).setup().get();
        assertEquals("Hi Hina", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());

        // Opened again, the saved answers are what it holds: nothing to save, and it goes Home as it is
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The screen reads the saved business answers, so nothing has changed and its button
        // offers to return rather than save.
        again.goToStep(2);
        View saved = step(again, 2);
        assertEquals("Return Home Screen", text(saved, R.id.btn_continue));
        saved.findViewById(R.id.btn_continue).performClick();
        // With nothing changed, continue starts Home directly and the saved type stays physical.
        assertEquals(Home.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("physical", UserSession.getUserBusiness(app).businessType);
    }

    /** A save that answers after the registration screen is gone (rotated, closed) is still kept, with no crash. */
    @Test
    public void savesAnsweredAfterTheScreenIsGoneAreKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.loggedInUser(app, "03001000014", "Omar");
        // One pass per step: fill only what that step needs, press continue, then destroy the
        // screen before the answer arrives.
        for (int i = 0; i < 3; i++) {
            ActivityController<RegisterActivity> ctl = Robolectric.buildActivity(RegisterActivity.class).setup();
            ctl.get().goToStep(i);
            View step = step(ctl.get(), i);
            if (i == 0) ((EditText) step.findViewById(R.id.et_name)).setText("Omar Khan");
            if (i == 1) {
                select(step, R.id.spinner_province, "Sindh");
                ((EditText) step.findViewById(R.id.et_city)).setText("Hyderabad");
                ((EditText) step.findViewById(R.id.et_postal_address)).setText("5 Station Road");
            }
            if (i == 2) select(step, R.id.spinner_education_level, "Creative Services");
            step.findViewById(R.id.btn_continue).performClick();
            // Destroying right after the click leaves the request in flight with no activity to
            // receive it.
            ctl.pause().stop().destroy();
            // Success toasts begin with the check mark; the reset clears the latest toast so the
            // next pass cannot be satisfied by this one.
            TestSupport.idleUntil("the save", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("✅"));
            ShadowToast.reset();
        }
        // All three saves reached the session although each screen was gone.
        assertEquals("Omar Khan", UserSession.getName(app));
        assertEquals("Hyderabad", UserSession.getUserAddress(app).city);
        assertEquals("Creative Services", UserSession.getUserBusiness(app).businessSectors);
    }

    @Test
    public void unknownUserIsRefusedByTheServerAndNoNetworkShowsTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // A session user with id 999999, whom the server answers with User not found.
        UserSession.saveUser(app, "999999", "user", "Zara", "", "", "", "03001000013", "female", "", "literate", "");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View step = step(reg, 0);
        step.findViewById(R.id.btn_continue).performClick();
        TestSupport.idleUntil("update_user", () -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the pager on step 1.
        assertEquals(0, current(reg));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen show its connection dialog instead of sending.
        shadowOf(cm).setActiveNetworkInfo(null);
        step.findViewById(R.id.btn_continue).performClick();
        assertEquals("Please check your internet connection and try again.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The pager stays on step 1 here too.
        assertEquals(0, current(reg));
    }
}
