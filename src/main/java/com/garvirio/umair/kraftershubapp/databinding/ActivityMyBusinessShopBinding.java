/*
 * Exposes the views of the activity_my_business_shop layout as typed final fields, so callers skip
 * repeated ID lookups. Both inflate overloads create the view tree and hand it to bind, which can
 * also be called on a tree inflated elsewhere. bind resolves eight child IDs in a fixed order and
 * builds the holder only when every one is found, so a returned instance never carries a null
 * field. The first ID that cannot be found ends the call with a NullPointerException naming that
 * resource.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.garvirio.umair.kraftershubapp.CustomHeaderAds;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityMyBusinessShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final CardView myBusiness;

  @NonNull
  public final CustomHeaderAds myHeaderAds;

  @NonNull
  public final CardView myShop;

  @NonNull
  public final CustomHeaderToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPagerSlider;

  private ActivityMyBusinessShopBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView image, @NonNull LinearLayout indicatorLayout,
      @NonNull CardView myBusiness, @NonNull CustomHeaderAds myHeaderAds, @NonNull CardView myShop,
      @NonNull CustomHeaderToolbar myToolbar, @NonNull TextView title,
      @NonNull ViewPager2 viewPagerSlider) {
    this.rootView = rootView;
    this.image = image;
    this.indicatorLayout = indicatorLayout;
    this.myBusiness = myBusiness;
    this.myHeaderAds = myHeaderAds;
    this.myShop = myShop;
    this.myToolbar = myToolbar;
    this.title = title;
    this.viewPagerSlider = viewPagerSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached root: with no parent, the inflated root gets no parent layout params, and the
   * caller must attach it, for example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityMyBusinessShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBusinessShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself rather than
    // parent. Here parent only supplies layout params, and it must be non-null when attachToParent
    // is true, since the root is attached by hand below.
    View root = inflater.inflate(R.layout.activity_my_business_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root: the cast at the end throws ClassCastException
   * for any other root type, even when all lookups succeed.
   */
  @NonNull
  public static ActivityMyBusinessShopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.image;
      // findChildViewById yields null when no view with this ID exists under rootView, and that
      // null is what triggers the break.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.my_business;
      CardView myBusiness = ViewBindings.findChildViewById(rootView, id);
      if (myBusiness == null) {
        break missingId;
      }

      id = R.id.myHeaderAds;
      CustomHeaderAds myHeaderAds = ViewBindings.findChildViewById(rootView, id);
      if (myHeaderAds == null) {
        break missingId;
      }

      id = R.id.my_shop;
      CardView myShop = ViewBindings.findChildViewById(rootView, id);
      if (myShop == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      CustomHeaderToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager_slider;
      ViewPager2 viewPagerSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSlider == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views, so each constructor argument is
      // non-null.
      return new ActivityMyBusinessShopBinding((LinearLayout) rootView, image, indicatorLayout,
          myBusiness, myHeaderAds, myShop, myToolbar, title, viewPagerSlider);
    }
    // id still holds the ID of the failed lookup. If both my_shop and title were absent, my_shop
    // is checked first and its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
