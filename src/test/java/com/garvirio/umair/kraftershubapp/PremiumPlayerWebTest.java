/*
 * Drives three screens under Robolectric: the premium offer reached from the player's header
 * banner and its accounts screen, the tutorial player, and the web page screen. Each activity is
 * built from the intent its caller would make, with playerIntent giving the player its video id.
 * Clicks go through CategoryTest.click, which returns the intent they start. The player test finds
 * the WebView inside the player view with the recursive webView helper, sends a connectivity
 * broadcast and the bridge's ready call, then idles the main looper until the load script carries
 * the id.
 */
package com.garvirio.umair.kraftershubapp;

import static com.garvirio.umair.kraftershubapp.CategoryTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvirio.umair.kraftershubapp.Premium.Premium_service;
import com.garvirio.umair.kraftershubapp.Premium.Premium_service_2;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 21 to 23: the premium offer reached from a header banner, the tutorial player and the web
 * page screen, each started with the intent its caller makes.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumPlayerWebTest {

    @Test
    public void bannerLeadsToPremiumAccountsThatCopy() {
        // The banner lives on the player screen, so the player is built with its normal intent
        // first.
        YoutubePlayer_Activity player = Robolectric.buildActivity(YoutubePlayer_Activity.class, playerIntent()).setup().get();
        Intent offer = click(player, player.findViewById(R.id.headerBanner));
        assertEquals(Premium_service.class.getName(), offer.getComponent().getClassName());

        // The premium screen is started with exactly the intent the banner produced, so it sees
        // whatever extras the player put there.
        Premium_service premium = Robolectric.buildActivity(Premium_service.class, offer).setup().get();
        Intent accounts = click(premium, premium.findViewById(R.id.btnproceed));
        assertEquals(Premium_service_2.class.getName(), accounts.getComponent().getClassName());
        // Close must finish this screen rather than start another; isFinishing turns true once
        // finish() has been called.
        premium.findViewById(R.id.btn_close).performClick();
        assertTrue(premium.isFinishing());

        Premium_service_2 second = Robolectric.buildActivity(Premium_service_2.class, accounts).setup().get();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Each account view is clicked in turn and the clipboard is read after every click, so
        // each click must replace the clip with that view's own text.
        for (int id : new int[]{R.id.ep_account, R.id.jc_account, R.id.bank_account}) {
            TextView account = second.findViewById(id);
            account.performClick();
            assertEquals(account.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        }
    }

    /** The player is a WebView: when its bridge reports ready, the activity's listener loads the id. */
    @Test
    public void playerLoadsTheGivenIdWhenReadyAndIsReleasedWithTheScreen() {
        ActivityController<YoutubePlayer_Activity> controller =
                Robolectric.buildActivity(YoutubePlayer_Activity.class, playerIntent()).setup();
        ViewGroup playerView = controller.get().findViewById(R.id.youtube_player_view);
        WebView webView = webView(playerView);
        // The player sets its page up once the system reports a network, as a device does at once.
        controller.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the broadcast's receiver on the main looper before the bridge is told the
        // player is ready.
        shadowOf(Looper.getMainLooper()).idle();
        ((YouTubePlayerBridge) shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge")).sendReady();
        // The load is posted rather than immediate, so the looper is idled until the last loaded
        // URL contains the id.
        TestSupport.idleUntil("the video", () -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("tUt0r1aL001"));
        // The URL is a javascript: call to loadVideo with the id as its first argument, so the
        // prefix checks both the function and the id.
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().startsWith("javascript:loadVideo('tUt0r1aL001'"));

        controller.pause().stop().destroy();                // the lifecycle observer releases the player
        // Releasing removes the WebView from the view tree, so a fresh search of the same player
        // view finds nothing.
        assertTrue(webView(playerView) == null);
    }

    @Test
    public void webPageLoadsTheGivenUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("intent_url", "https://example.org/seller-guide");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The extra is loaded unchanged, so the last loaded URL equals it exactly.
        assertEquals("https://example.org/seller-guide",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** As ServicesActivity.youtube_play starts it for a category with a tutorial. */
    private static Intent playerIntent() {
        // The same id that ServicesTest expects the tutorial row to pass to the player.
        return new Intent(RuntimeEnvironment.getApplication(), YoutubePlayer_Activity.class)
                .putExtra("intent_youtube_video_id", "tUt0r1aL001");
    }

    /**
     * Depth-first search of the view tree: returns the view itself if it is a WebView, otherwise
     * the first WebView found among its children in child order, or null if there is none; a null
     * view also gives null, since instanceof is false for null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
