/*
 * Wraps the layout R.layout.activity_online_shops, whose root is a LinearLayout, in an object with
 * one typed field per required child view. It binds the same six view types and ids as
 * ActivityOnlineBusinessBinding, but from a different layout resource. Both inflate overloads
 * inflate that layout and pass the root to bind; bind looks up each child in a fixed order and
 * only builds the object when all six are found, so each public field is non-null on any instance.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvirio.umair.kraftershubapp.CustomHeaderAds;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityOnlineShopsBinding implements ViewBinding {
  /**
   * Outermost view; bind casts the supplied view to LinearLayout, so the layout must have one at
   * the top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgcover;

  /**
   * Comes from id list_item; the field is the camel-case form, and the layout id itself must keep
   * the underscore.
   */
  @NonNull
  public final GridView listItem;

  @NonNull
  public final CustomHeaderAds myHeaderAds;

  @NonNull
  public final CustomHeaderToolbar myToolbar;

  /**
   * ShimmerFrameLayout comes from the shimmer library; the binding only holds the reference and
   * starts or stops nothing.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind, after every lookup succeeds, can create an instance.
   */
  private ActivityOnlineShopsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgcover,
      @NonNull GridView listItem, @NonNull CustomHeaderAds myHeaderAds,
      @NonNull CustomHeaderToolbar myToolbar, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgcover = imgcover;
    this.listItem = listItem;
    this.myHeaderAds = myHeaderAds;
    this.myToolbar = myToolbar;
    this.shimmerLayout = shimmerLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineShopsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and remains unattached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; parent, when given, still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_online_shops, parent, false);
    // Callers must supply a non-null parent when attachToParent is true, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineShopsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Order of lookups sets the reported id: if imgcover and tv_title are both absent, imgcover
      // is named.
      id = R.id.imgcover;
      ImageView imgcover = ViewBindings.findChildViewById(rootView, id);
      if (imgcover == null) {
        break missingId;
      }

      id = R.id.list_item;
      GridView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.myHeaderAds;
      CustomHeaderAds myHeaderAds = ViewBindings.findChildViewById(rootView, id);
      if (myHeaderAds == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      CustomHeaderToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException rather
      // than the missing-view error.
      return new ActivityOnlineShopsBinding((LinearLayout) rootView, imgcover, listItem,
          myHeaderAds, myToolbar, shimmerLayout, tvTitle);
    }
    // id is left at the lookup that failed, so the message shows that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
