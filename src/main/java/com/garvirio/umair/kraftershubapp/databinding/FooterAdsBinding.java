/*
 * Wraps the footer_ads layout, giving typed access to its footerBanner ImageView inside a
 * LinearLayout root. inflate builds the root and forwards it to bind. bind returns the binding, or
 * throws when footerBanner cannot be found beneath the root.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvirio.umair.kraftershubapp.R;

public final class FooterAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView footerBanner;

  private FooterAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView footerBanner) {
    this.rootView = rootView;
    this.footerBanner = footerBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root; parent still supplies its layout
    // params, and addView attaches the root afterwards only when asked.
    View root = inflater.inflate(R.layout.footer_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAdsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming the missing id.
    int id;
    missingId: {
      id = R.id.footerBanner;
      ImageView footerBanner = ViewBindings.findChildViewById(rootView, id);
      if (footerBanner == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new FooterAdsBinding((LinearLayout) rootView, footerBanner);
    }
    // The only id that can reach this point is footerBanner, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
