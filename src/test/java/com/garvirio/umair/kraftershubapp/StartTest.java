package com.garvirio.umair.kraftershubapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 1, the start: the launcher as the app runs here (the server stand-in started, MainActivity
 * launched under Robolectric). It prints the texts of the screen it shows, which is what the
 * README's start command runs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        // StubServer.start returns at once if the server already runs in this JVM.
        StubServer.start();
    }

    @Test
    public void loggedOutShowsTheLoginEntry() {
        // setup() drives create, start and resume, so layout or redirect has happened before
        // inspection.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("MainActivity shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // The failure message is the whole list, showing what was on screen.
        assertTrue(texts.toString(), texts.contains("Login / Register"));
    }

    @Test
    public void loggedInOpensHome() throws Exception {
        // This must run before the activity is built so the launcher finds the saved session.
        TestSupport.loggedInUser(RuntimeEnvironment.getApplication(), "03001234567", "Ali");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is null if nothing was started, making the next line throw.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view prunes its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons subclass TextView, so their labels are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
