/*
 * Exposes the seven views of the activity_my_business_shop_logo layout as typed final fields: a
 * continue Button, a LinearLayout held as btnUpload, a SquareImageView, the toolbar, a
 * ProgressBar, progressLayout and txtProgress. Both inflate overloads end in bind, which looks up
 * the IDs in a fixed order and builds the holder only when all seven resolve. The first unresolved
 * ID aborts with a NullPointerException naming its resource.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.Fileuploading.SquareImageView;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityMyBusinessShopLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Declared as a LinearLayout, matching the type bind assigns it to. A view of an unrelated type
   * under this ID would make that assignment throw ClassCastException.
   */
  @NonNull
  public final LinearLayout btnUpload;

  @NonNull
  public final SquareImageView imgLogo;

  @NonNull
  public final CustomHeaderToolbar myToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView txtProgress;

  private ActivityMyBusinessShopLogoBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnContinue, @NonNull LinearLayout btnUpload,
      @NonNull SquareImageView imgLogo, @NonNull CustomHeaderToolbar myToolbar,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout,
      @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnUpload = btnUpload;
    this.imgLogo = imgLogo;
    this.myToolbar = myToolbar;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no parent layout params and no attach, so the caller attaches the root.
   */
  @NonNull
  public static ActivityMyBusinessShopLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBusinessShopLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below, so inflate returns the layout root rather than
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_business_shop_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root whose subtree holds all seven IDs. A wrong root type throws
   * ClassCastException only after all lookups pass.
   */
  @NonNull
  public static ActivityMyBusinessShopLogoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.btn_continue;
      // Each lookup overwrites id before searching, so whichever check breaks leaves its own ID in
      // id.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      LinearLayout btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.img_logo;
      SquareImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      CustomHeaderToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      return new ActivityMyBusinessShopLogoBinding((FrameLayout) rootView, btnContinue, btnUpload,
          imgLogo, myToolbar, progressBar, progressLayout, txtProgress);
    }
    // Example: if img_logo is missing, the first two lookups succeed, the third breaks, and id
    // still holds img_logo for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
