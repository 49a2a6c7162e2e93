/*
 * Wraps the layout R.layout.activity_online_business_details, whose root is a FrameLayout, in an
 * object with thirteen typed fields, one per required child view. Both inflate overloads inflate
 * that layout and delegate to bind, which can also wrap an already inflated view. bind looks up
 * each child by id in a fixed order and stops at the first one it cannot find, throwing with that
 * id's name; only when all thirteen exist does it call the private constructor, so every public
 * field is non-null on any instance.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.garvirio.umair.kraftershubapp.CustomHeaderAds;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityOnlineBusinessDetailsBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the supplied view to FrameLayout, so the top element
   * must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * ChipGroup found under id chipGroupProducts; the binding only holds the reference and adds no
   * chips itself.
   */
  @NonNull
  public final ChipGroup chipGroupProducts;

  /**
   * Bound from id imgLogo and typed as ShapeableImageView, so the layout element with that id must
   * be that class or a subclass.
   */
  @NonNull
  public final ShapeableImageView imgLogo;

  @NonNull
  public final ImageView imgcover;

  @NonNull
  public final CustomHeaderAds myHeaderAds;

  @NonNull
  public final CustomHeaderToolbar myToolbar;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFoundedYear;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPostalAddress;

  @NonNull
  public final TextView tvTagline;

  /**
   * Private so that only bind, which checks each of the thirteen views first, can construct an
   * instance.
   */
  private ActivityOnlineBusinessDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ChipGroup chipGroupProducts, @NonNull ShapeableImageView imgLogo,
      @NonNull ImageView imgcover, @NonNull CustomHeaderAds myHeaderAds,
      @NonNull CustomHeaderToolbar myToolbar, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView tvCompanyName, @NonNull TextView tvContactNumber,
      @NonNull TextView tvDescription, @NonNull TextView tvFoundedYear,
      @NonNull TextView tvLocation, @NonNull TextView tvPostalAddress,
      @NonNull TextView tvTagline) {
    this.rootView = rootView;
    this.chipGroupProducts = chipGroupProducts;
    this.imgLogo = imgLogo;
    this.imgcover = imgcover;
    this.myHeaderAds = myHeaderAds;
    this.myToolbar = myToolbar;
    this.shimmerLayout = shimmerLayout;
    this.tvCompanyName = tvCompanyName;
    this.tvContactNumber = tvContactNumber;
    this.tvDescription = tvDescription;
    this.tvFoundedYear = tvFoundedYear;
    this.tvLocation = tvLocation;
    this.tvPostalAddress = tvPostalAddress;
    this.tvTagline = tvTagline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated without parent layout params and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root that bind
    // expects; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_online_business_details, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineBusinessDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookup order matters for the error: with both tv_description and tv_tagline missing, the
      // ninth lookup, tv_description, fails first and is the one reported.
      id = R.id.chipGroupProducts;
      ChipGroup chipGroupProducts = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupProducts == null) {
        break missingId;
      }

      // Requires the exact id imgLogo in this layout, while the tv_ views use underscore ids such
      // as tv_company_name.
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

      // The field names tvCompanyName through tvTagline are camel-case forms of these underscore
      // ids; renaming an id in the layout changes which view is found here.
      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_contact_number;
      TextView tvContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_founded_year;
      TextView tvFoundedYear = ViewBindings.findChildViewById(rootView, id);
      if (tvFoundedYear == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_postal_address;
      TextView tvPostalAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPostalAddress == null) {
        break missingId;
      }

      id = R.id.tv_tagline;
      TextView tvTagline = ViewBindings.findChildViewById(rootView, id);
      if (tvTagline == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityOnlineBusinessDetailsBinding((FrameLayout) rootView, chipGroupProducts,
          imgLogo, imgcover, myHeaderAds, myToolbar, shimmerLayout, tvCompanyName, tvContactNumber,
          tvDescription, tvFoundedYear, tvLocation, tvPostalAddress, tvTagline);
    }
    // id still holds the failed lookup, so getResourceName gives its package:type/entry name, such
    // as com.garvirio.umair.kraftershubapp:id/tv_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
