package com.garvirio.umair.kraftershubapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garvirio.umair.kraftershubapp.databinding.HeaderAdsBinding;

/**
 * The banner shown under the toolbar, inflated from header_ads; a click leads to the premium
 * offer.
 */
public class CustomHeaderAds extends LinearLayout {

    private final HeaderAdsBinding binding;

    public CustomHeaderAds(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = HeaderAdsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setOnBannerClickListener(View.OnClickListener listener) {
        binding.headerBanner.setOnClickListener(listener);
    }
}
