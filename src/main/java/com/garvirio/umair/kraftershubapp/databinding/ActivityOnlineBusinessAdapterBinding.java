/*
 * Wraps the layout R.layout.activity_online_business_adapter, whose root is a CardView, in an
 * object with one typed field per required child view. Either inflate overload inflates that
 * layout and delegates to bind, and bind can also wrap a view inflated elsewhere. bind looks up
 * imgLogo, tv_company_name, tv_founded_year, tv_location and tv_tagline in that order and builds
 * the object only when all five are found, so each field is non-null afterwards.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityOnlineBusinessAdapterBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the given view to CardView, so the layout must have a
   * CardView at its top.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView imgLogo;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvFoundedYear;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTagline;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private ActivityOnlineBusinessAdapterBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView imgLogo, @NonNull TextView tvCompanyName,
      @NonNull TextView tvFoundedYear, @NonNull TextView tvLocation, @NonNull TextView tvTagline) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.tvCompanyName = tvCompanyName;
    this.tvFoundedYear = tvFoundedYear;
    this.tvLocation = tvLocation;
    this.tvTagline = tvTagline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineBusinessAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineBusinessAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.activity_online_business_adapter, parent, false);
    // parent must not be null when attachToParent is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineBusinessAdapterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookup id here is imgLogo, not img_logo, so the layout must declare exactly that id;
      // if it and tv_tagline are both missing, the error names imgLogo because lookups stop at the
      // first failure.
      id = R.id.imgLogo;
      ShapeableImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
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

      id = R.id.tv_tagline;
      TextView tvTagline = ViewBindings.findChildViewById(rootView, id);
      if (tvTagline == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here.
      return new ActivityOnlineBusinessAdapterBinding((CardView) rootView, imgLogo, tvCompanyName,
          tvFoundedYear, tvLocation, tvTagline);
    }
    // id holds the failed lookup, so the exception message names the missing view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
