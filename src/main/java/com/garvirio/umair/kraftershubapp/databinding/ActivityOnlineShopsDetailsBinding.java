/*
 * Wraps the shop details layout so that each of its eleven named views is held in a typed field.
 * The inflate overloads turn the layout resource into a view tree and hand its root to bind. bind
 * finds every required view by id and either builds an instance or throws, naming the first id it
 * could not find. Instances come only from bind, so every public field is non-null once an object
 * is returned.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.garvirio.umair.kraftershubapp.CustomHeaderAds;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityOnlineShopsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final LinearLayout catalogContainer;

  @NonNull
  public final ShapeableImageView imgLogo;

  @NonNull
  public final ImageView imgcover;

  @NonNull
  public final GridView listItem;

  @NonNull
  public final CustomHeaderAds myHeaderAds;

  @NonNull
  public final CustomHeaderToolbar myToolbar;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTagline;

  /**
   * Private, so bind is the only way to create an instance, and bind checks each argument for null
   * first.
   */
  private ActivityOnlineShopsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCall, @NonNull LinearLayout catalogContainer,
      @NonNull ShapeableImageView imgLogo, @NonNull ImageView imgcover, @NonNull GridView listItem,
      @NonNull CustomHeaderAds myHeaderAds, @NonNull CustomHeaderToolbar myToolbar,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvContactNumber,
      @NonNull TextView tvShopName, @NonNull TextView tvTagline) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.catalogContainer = catalogContainer;
    this.imgLogo = imgLogo;
    this.imgcover = imgcover;
    this.listItem = listItem;
    this.myHeaderAds = myHeaderAds;
    this.myToolbar = myToolbar;
    this.shimmerLayout = shimmerLayout;
    this.tvContactNumber = tvContactNumber;
    this.tvShopName = tvShopName;
    this.tvTagline = tvTagline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outermost view, the one to install as content or add to a container; all the
    // field views sit inside it.
    return rootView;
  }

  @NonNull
  public static ActivityOnlineShopsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until
    // someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineShopsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater build layout parameters from the parent
    // without attaching. Attaching is done by hand below, so bind still receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_online_shops_details, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineShopsDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if btn_call is found but catalogContainer is not, the block exits with id equal to
    // R.id.catalogContainer.
    missingId: {
      id = R.id.btn_call;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.catalogContainer;
      LinearLayout catalogContainer = ViewBindings.findChildViewById(rootView, id);
      if (catalogContainer == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ShapeableImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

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

      id = R.id.tv_contact_number;
      TextView tvContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_tagline;
      TextView tvTagline = ViewBindings.findChildViewById(rootView, id);
      if (tvTagline == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityOnlineShopsDetailsBinding((LinearLayout) rootView, btnCall,
          catalogContainer, imgLogo, imgcover, listItem, myHeaderAds, myToolbar, shimmerLayout,
          tvContactNumber, tvShopName, tvTagline);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id in lookup order. Later views are never checked, so a
    // layout lacking several views reports them one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
