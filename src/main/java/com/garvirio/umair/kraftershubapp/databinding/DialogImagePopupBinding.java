/*
 * Wraps the dialog_image_popup layout, exposing its btnClose ImageView and imgPopup
 * ShapeableImageView as fields next to the LinearLayout root. inflate creates the root and hands
 * it to bind. bind looks up btn_close and then img_popup, and builds the binding only when both
 * exist. If either is missing, it throws a NullPointerException naming that id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.garvirio.umair.kraftershubapp.R;

public final class DialogImagePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ShapeableImageView imgPopup;

  private DialogImagePopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ShapeableImageView imgPopup) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgPopup = imgPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the inflated root rather than parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_image_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePopupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming the missing id.
    int id;
    // Only the first missing id is reported: if both views are absent, the message names btn_close
    // and never reaches img_popup.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_popup;
      ShapeableImageView imgPopup = ViewBindings.findChildViewById(rootView, id);
      if (imgPopup == null) {
        break missingId;
      }

      return new DialogImagePopupBinding((LinearLayout) rootView, btnClose, imgPopup);
    }
    // getResourceName yields the full resource name, such as
    // com.garvirio.umair.kraftershubapp:id/img_popup, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
