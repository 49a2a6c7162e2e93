/*
 * Binds a layout holding a close image, a proceed button and a cover image, exposing each as a
 * typed field. inflate builds the view tree and calls bind. bind checks the three views in order
 * and throws a NullPointerException naming the first absent id.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvirio.umair.kraftershubapp.R;

public final class ActivityPremiumServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnproceed;

  @NonNull
  public final ImageView premiumCoverPic;

  /**
   * Reachable only from bind, so the three view fields are never null.
   */
  private ActivityPremiumServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnproceed, @NonNull ImageView premiumCoverPic) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnproceed = btnproceed;
    this.premiumCoverPic = premiumCoverPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Root LinearLayout that contains the three bound views.
    return rootView;
  }

  @NonNull
  public static ActivityPremiumServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout's root; parent only shapes layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_premium_service, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is btn_close, btnproceed, premium_cover_pic. If both later views are
    // missing, only btnproceed is reported, because the block exits at the first failure.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnproceed;
      Button btnproceed = ViewBindings.findChildViewById(rootView, id);
      if (btnproceed == null) {
        break missingId;
      }

      id = R.id.premium_cover_pic;
      ImageView premiumCoverPic = ViewBindings.findChildViewById(rootView, id);
      if (premiumCoverPic == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityPremiumServiceBinding((LinearLayout) rootView, btnClose, btnproceed,
          premiumCoverPic);
    }
    // Resolves the failing id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
