/*
 * Binds a layout with an arrow image, a logo, a grid, a LinearLayout, a header ads view and a
 * toolbar, exposing each through a typed field. The inflate overloads create the view tree and
 * hand its root to bind, which looks up all six views by id in a fixed order. If every lookup
 * succeeds, bind returns an instance with non-null fields. The first id not found ends the lookup
 * and raises a NullPointerException carrying that id's resource name.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garvirio.umair.kraftershubapp.CustomHeaderAds;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ShapeableImageView imgLogo;

  @NonNull
  public final GridView listItem;

  @NonNull
  public final LinearLayout llYoutube;

  @NonNull
  public final CustomHeaderAds myHeaderAds;

  @NonNull
  public final CustomHeaderToolbar myToolbar;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivityServicesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ShapeableImageView imgLogo, @NonNull GridView listItem,
      @NonNull LinearLayout llYoutube, @NonNull CustomHeaderAds myHeaderAds,
      @NonNull CustomHeaderToolbar myToolbar) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgLogo = imgLogo;
    this.listItem = listItem;
    this.llYoutube = llYoutube;
    this.myHeaderAds = myHeaderAds;
    this.myToolbar = myToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout root; all six fields are found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Ids such as list_item, imgLogo, myHeaderAds and myToolbar also appear in the shop details
    // layout. Each bind searches only within its own root, so the shared names do not mix views
    // between screens.
    View root = inflater.inflate(R.layout.activity_services, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the view being looked up. If imgArrow is found but imgLogo is missing, the block
    // exits with id equal to R.id.imgLogo and the message names imgLogo.
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ShapeableImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.list_item;
      GridView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.ll_youtube;
      LinearLayout llYoutube = ViewBindings.findChildViewById(rootView, id);
      if (llYoutube == null) {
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

      // Reached only when all six lookups succeed. The cast requires a LinearLayout root.
      return new ActivityServicesBinding((LinearLayout) rootView, imgArrow, imgLogo, listItem,
          llYoutube, myHeaderAds, myToolbar);
    }
    // Resolves the failing id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; views after it in the sequence are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
