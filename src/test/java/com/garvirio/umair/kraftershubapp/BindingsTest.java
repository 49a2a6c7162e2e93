/*
 * Lists every source file in the databinding directory, loads the class of the same name by
 * reflection, and calls its static inflate(LayoutInflater, ViewGroup, boolean). The test fails if
 * any call throws or returns null.
 */
package com.garvirio.umair.kraftershubapp;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;

/** Each hand-kept view binding binds the layout it names once that layout is inflated. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // The themed wrapper lets layouts that use theme attributes or AppCompat widgets inflate
        // under Robolectric.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App));
        // This relative path is resolved against the working directory, so the test must run from
        // the module root for the path to be found.
        File dir = new File("src/main/java/com/garvirio/umair/kraftershubapp/databinding");
        String[] names = dir.list();
        // A null list means the directory was not found, which fails the test instead of passing
        // with no checks.
        assertNotNull(names);
        for (String name : names) {
            // The class name is the file name with ".java" removed, so any other kind of file in
            // that directory would make Class.forName throw.
            Class<?> binding = Class.forName("com.garvirio.umair.kraftershubapp.databinding." + name.replace(".java", ""));
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // A throwaway FrameLayout parent supplies layout params, and attachToParent is false
            // so the view is never added to it.
            assertNotNull(name, inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false));
        }
    }
}
