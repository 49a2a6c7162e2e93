/*
 * Wraps the bottom_sheet_product_details layout so callers reach its nine child views through
 * typed final fields instead of repeated lookups. Callers either inflate the layout, which hands
 * the new root to bind, or call bind directly on a root they already hold. bind resolves every
 * child id in a fixed order and builds the instance only when all of them are present. Otherwise
 * it throws, naming the first absent id. The root must be a LinearLayout, because bind casts it to
 * one.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.garvirio.umair.kraftershubapp.R;

public final class BottomSheetProductDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bsHeaderTitle;

  @NonNull
  public final TextView bsProductDescription;

  @NonNull
  public final TextView bsProductName;

  @NonNull
  public final TextView bsProductPrice;

  @NonNull
  public final TextView bsProductType;

  @NonNull
  public final MaterialCardView btnCallProduct;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ShapeableImageView imgProductLarge;

  @NonNull
  public final TextView tvCallNumber;

  private BottomSheetProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bsHeaderTitle, @NonNull TextView bsProductDescription,
      @NonNull TextView bsProductName, @NonNull TextView bsProductPrice,
      @NonNull TextView bsProductType, @NonNull MaterialCardView btnCallProduct,
      @NonNull ImageView btnClose, @NonNull ShapeableImageView imgProductLarge,
      @NonNull TextView tvCallNumber) {
    this.rootView = rootView;
    this.bsHeaderTitle = bsHeaderTitle;
    this.bsProductDescription = bsProductDescription;
    this.bsProductName = bsProductName;
    this.bsProductPrice = bsProductPrice;
    this.bsProductType = bsProductType;
    this.btnCallProduct = btnCallProduct;
    this.btnClose = btnClose;
    this.imgProductLarge = imgProductLarge;
    this.tvCallNumber = tvCallNumber;
  }

  /**
   * Returns the same root held since construction, so attaching, detaching or showing it affects
   * the very views the public fields point to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root gets no layout params from a parent and stays
   * unattached until the caller adds it.
   */
  @NonNull
  public static BottomSheetProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params come from it, and always with
   * attachToRoot false. Attaching there would make inflate return parent instead of the new root,
   * and bind would then search the wrong view. When attachToParent is true, parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static BottomSheetProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming the missing id.
    int id;
    // Lookups run in field order, so when several ids are absent only the first is reported; for
    // example, bsHeaderTitle is reported before any later id. The id variable holds that id at the
    // break.
    missingId: {
      id = R.id.bsHeaderTitle;
      TextView bsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.bsProductDescription;
      TextView bsProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (bsProductDescription == null) {
        break missingId;
      }

      id = R.id.bsProductName;
      TextView bsProductName = ViewBindings.findChildViewById(rootView, id);
      if (bsProductName == null) {
        break missingId;
      }

      id = R.id.bsProductPrice;
      TextView bsProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (bsProductPrice == null) {
        break missingId;
      }

      id = R.id.bsProductType;
      TextView bsProductType = ViewBindings.findChildViewById(rootView, id);
      if (bsProductType == null) {
        break missingId;
      }

      id = R.id.btnCallProduct;
      MaterialCardView btnCallProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnCallProduct == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgProductLarge;
      ShapeableImageView imgProductLarge = ViewBindings.findChildViewById(rootView, id);
      if (imgProductLarge == null) {
        break missingId;
      }

      id = R.id.tvCallNumber;
      TextView tvCallNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNumber == null) {
        break missingId;
      }

      return new BottomSheetProductDetailsBinding((LinearLayout) rootView, bsHeaderTitle,
          bsProductDescription, bsProductName, bsProductPrice, bsProductType, btnCallProduct,
          btnClose, imgProductLarge, tvCallNumber);
    }
    // For example, if btnClose is absent the message reads Missing required view with ID:
    // com.garvirio.umair.kraftershubapp:id/btnClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
