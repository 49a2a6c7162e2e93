/*
 * Walks the phone login from MainActivity's first cover card through the phone dialog and Otp_2,
 * and the logout that returns to MainActivity. The static helpers chain: enterNumber taps Send
 * code, otpScreen waits for the started Otp_2 intent and builds that screen, type feeds digits one
 * at a time into the hidden field, and login types the code StubServer.lastCode reports and
 * returns the screen started after verification. The helpers are static and package-visible.
 * Results are read from UserSession, the latest toast and dialog, and the next started intents.
 */
package com.garvirio.umair.kraftershubapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvirio.umair.kraftershubapp.Registeration.RegisterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 2 and 24 and Home's greeting: the phone login from MainActivity's entry, and logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** MainActivity's cover card -> phone dialog -> "Send code"; the activity it is on. */
    static MainActivity enterNumber(String mobile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first cover card opens the phone dialog; idling the main looper lets it show before
        // it is read as the latest dialog.
        main.findViewById(R.id.cover_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_phone_number)).setText(mobile);
        // The positive button sends the number and returns before the answer arrives, so callers
        // wait for the outcome.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return main;
    }

    /** The number sends a code and Otp_2 opens on it. */
    static Otp_2 otpScreen(String mobile) {
        MainActivity main = enterNumber(mobile);
        Intent[] next = new Intent[1];
        // The one-element array keeps the intent the lambda polled, since getNextStartedActivity
        // consumes it and a second call would return null.
        TestSupport.idleUntil("send_otp", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Otp_2.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(Otp_2.class, next[0]).setup().get();
    }

    static void type(Otp_2 otp, String digits) {
        EditText hidden = otp.findViewById(R.id.hidden_input);
        // Digits are appended one at a time to the hidden field, as a keyboard would enter them.
        for (char c : digits.toCharArray()) hidden.append(String.valueOf(c));
    }

    /**
     * Joins the text of the six digit boxes; empty boxes add nothing, so two typed digits read
     * back as a two-character string.
     */
    static String boxes(Otp_2 otp) {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.otp_digit_1, R.id.otp_digit_2, R.id.otp_digit_3, R.id.otp_digit_4,
                R.id.otp_digit_5, R.id.otp_digit_6}) {
            sb.append(((TextView) otp.findViewById(id)).getText());
        }
        return sb.toString();
    }

    /** Types the right code and returns the screen Otp_2 opens. */
    static Intent login(String mobile) {
        Otp_2 otp = otpScreen(mobile);
        type(otp, StubServer.lastCode(mobile));
        // Otp_2 finishes once verification succeeds, and the intent it starts is the next screen.
        TestSupport.idleUntil("verify_otp", otp::isFinishing);
        return shadowOf(otp).getNextStartedActivity();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void newUserLogsInAndRegistrationOpens() {
        Application app = RuntimeEnvironment.getApplication();
        String mobile = "03001000001";
        Otp_2 otp = otpScreen(mobile);
        assertEquals(mobile, text(otp, R.id.phone_display));
        String code = StubServer.lastCode(mobile);
        // Typing in two parts checks that the boxes fill progressively: after the first two digits
        // only those two show.
        type(otp, code.substring(0, 2));
        assertEquals(code.substring(0, 2), boxes(otp));
        type(otp, code.substring(2));
        assertEquals(code, boxes(otp));
        TestSupport.idleUntil("verify_otp", otp::isFinishing);
        Intent next = shadowOf(otp).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserSession.isLoggedIn(app));
        assertEquals(mobile, UserSession.getMobile(app));
        // A first-time number logs in with an empty name and goes to RegisterActivity.
        assertEquals("", UserSession.getName(app));
    }

    @Test
    public void userWithANameLogsInToHomeGreetedByName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String mobile = "03001000002";
        String id = TestSupport.loggedInUser(app, mobile, "Sara");
        // The user is created logged in, then logged out so that login() starts from an empty
        // session.
        UserSession.logout(app);
        assertFalse(UserSession.isLoggedIn(app));
        shadowOf(app).getNextStartedActivity();               // logout's MainActivity

        Intent next = login(mobile);
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        // The id in the session matches the one created earlier, so the login found the same
        // account by its number.
        assertEquals(id, UserSession.getUserId(app));
        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        assertEquals("Hi Sara", text(home, R.id.tv_name));
    }

    @Test
    public void wrongCodeStaysAndTheCodeCanBeSentAgainOnceTheCountDownEnded() {
        String mobile = "03001000003";
        Otp_2 otp = otpScreen(mobile);
        String code = StubServer.lastCode(mobile);
        // The wrong code keeps the first five digits and adds one to the last, wrapping 9 to 0: a
        // last digit 7 becomes 8, and 9 becomes 0.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        type(otp, wrong);
        TestSupport.idleUntil("Invalid code", () -> "Invalid code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(otp.isFinishing());
        // A wrong code clears all the boxes and leaves the session logged out.
        assertEquals("", boxes(otp));
        assertFalse(UserSession.isLoggedIn(otp));

        // The countdown starts at 60 s; idling the main looper for 20 s of simulated time moves it
        // to 40 s.
        assertEquals("Resend code in 60 s", text(otp, R.id.timer_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("Resend code in 40 s", text(otp, R.id.timer_text));
        otp.findViewById(R.id.resend_text).performClick();       // still counting: nothing is sent
        // Only a showing ProgressDialog would mean that a send had started.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        // 41 more seconds cover the remaining 40 with one to spare, ending the countdown and
        // enabling resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals("You can resend the code now", text(otp, R.id.timer_text));
        assertTrue(otp.findViewById(R.id.resend_text).isEnabled());

        // Once enabled, a resend sends a new code, restarts the count at 60 and disables the link
        // again; the new code from lastCode then logs in.
        otp.findViewById(R.id.resend_text).performClick();
        TestSupport.idleUntil("resend", () -> "Code sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Resend code in 60 s", text(otp, R.id.timer_text));
        assertFalse(otp.findViewById(R.id.resend_text).isEnabled());
        type(otp, StubServer.lastCode(mobile));
        TestSupport.idleUntil("verify_otp", otp::isFinishing);
        assertTrue(UserSession.isLoggedIn(otp));
    }

    @Test
    public void refusedNumberShowsTheServersMessageAndNoNetworkShowsTheDialog() {
        // A three-digit number is refused with the server's message, and nothing starts.
        MainActivity main = enterNumber("123");
        TestSupport.idleUntil("send_otp", () -> "Please enter a valid mobile number".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app shows a connectivity dialog instead of sending the
        // number.
        shadowOf(cm).setActiveNetworkInfo(null);
        main = enterNumber("03001000004");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please check your internet connection and try again.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Idling afterwards confirms that no screen starts later either.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheLoginEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.loggedInUser(app, "03001000005", "Omar");
        // An address is saved so the test can see logout clear it along with the name.
        UserSession.saveUserAddress(app, "Punjab", "Lahore", "Lahore", "1 Mall Road");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        UserSession.logout(home);
        assertFalse(UserSession.isLoggedIn(app));
        assertEquals("", UserSession.getName(app));
        assertEquals("", UserSession.getUserAddress(app).city);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so MainActivity replaces the whole
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Built from logout's intent, MainActivity stays open and shows the login entry title.
        assertFalse(main.isFinishing());
        assertEquals("Login / Register", text(main, R.id.cover1_title));
    }
}
