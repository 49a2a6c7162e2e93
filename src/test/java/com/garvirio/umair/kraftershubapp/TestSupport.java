package com.garvirio.umair.kraftershubapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garvirio.umair.kraftershubapp.JsonParsing.JsonStreem;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until the app's background requests have answered, and makes a logged-in user
 * on the server stand-in for the screens that need one.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs a new mobile number in on the stand-in (code sent, code checked), names it, and saves the
     * server's row with UserSession.saveUser, as the login does. Returns the user's id.
     */
    public static String loggedInUser(Context context, String mobile, String name) throws Exception {
        StubServer.start();
        get(Static_strings.urlString + "/send_otp.php?mobile=" + mobile);
        String id = new JSONObject(get(Static_strings.urlString + "/verify_otp.php?mobile=" + mobile + "&otp="
                + StubServer.lastCode(mobile))).getJSONArray("data").getJSONObject(0).getString("id");
        JSONObject row = new JSONObject(get(Static_strings.urlString + "/update_user.php?user_id=" + id
                + "&name=" + android.net.Uri.encode(name) + "&gender=male&education=literate"))
                .getJSONArray("data").getJSONObject(0);
        UserSession.saveUser(context, row.getString("id"), row.getString("type"), row.getString("name"),
                row.getString("father_name"), row.getString("cnic"), row.getString("por"), row.getString("mobile"),
                row.getString("gender"), row.getString("dob"), row.getString("education"), row.getString("education_level"));
        return row.getString("id");
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        return JsonStreem.readStream(connection.getInputStream());
    }
}
