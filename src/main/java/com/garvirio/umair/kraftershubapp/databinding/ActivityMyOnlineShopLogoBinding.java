/*
 * Wraps the layout R.layout.activity_my_online_shop_logo in an object with one typed field per
 * required child view, so callers reach each view without repeated id lookups or casts. Both
 * inflate overloads inflate that layout and pass the root to bind, and bind can also wrap a view
 * that was inflated some other way. bind resolves seven children by id and calls the private
 * constructor only when every one is found, so each public field is non-null on any instance that
 * exists.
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

public final class ActivityMyOnlineShopLogoBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the supplied view to FrameLayout, so
   * the layout's outermost element has to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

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

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityMyOnlineShopLogoBinding(@NonNull FrameLayout rootView,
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

  @NonNull
  public static ActivityMyOnlineShopLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no parent-derived layout params and the
    // caller must place it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOnlineShopLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; parent is still passed so the root's layout params are built for that parent
    // type.
    View root = inflater.inflate(R.layout.activity_my_online_shop_logo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOnlineShopLogoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both btn_continue and img_logo are absent,
      // the first lookup already fails, so the error names btn_continue.
      id = R.id.btn_continue;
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

      // The cast requires the root to be a FrameLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new ActivityMyOnlineShopLogoBinding((FrameLayout) rootView, btnContinue, btnUpload,
          imgLogo, myToolbar, progressBar, progressLayout, txtProgress);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/entry form, such as com.garvirio.umair.kraftershubapp:id/btn_continue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
