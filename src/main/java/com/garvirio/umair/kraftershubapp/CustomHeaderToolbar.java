/*
 * A header view that inflates its toolbar layout into itself; the screen holding it sets the title
 * and chooses what a tap on the back image does through the two setters.
 */
package com.garvirio.umair.kraftershubapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garvirio.umair.kraftershubapp.databinding.HeaderToolbarBinding;

/**
 * The screens' own toolbar: a back image and a title, inflated from header_toolbar.
 */
public class CustomHeaderToolbar extends LinearLayout {

    private final HeaderToolbarBinding binding;

    public CustomHeaderToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attachToRoot true makes the inflated layout a child of this
        // LinearLayout, so the binding's views live inside it.
        binding = HeaderToolbarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        binding.imgBack.setOnClickListener(listener);
    }
}
