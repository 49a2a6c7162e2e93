/*
 * Provides typed references to the item_online_shop_product layout: a LinearLayout root holding a
 * ShapeableImageView and three TextViews for name, price and type. Creation always goes through
 * bind, either directly on an existing view or after inflate has built the layout. bind checks
 * imgProduct, tvProductName, tvProductPrice and tvProductType in that order. It stops at the first
 * missing one and throws a NullPointerException naming it.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garvirio.umair.kraftershubapp.R;

public final class ItemOnlineShopProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgProduct;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductType;

  /**
   * All four child references are non-null by the time this runs, because bind exits before
   * calling it whenever a lookup fails.
   */
  private ItemOnlineShopProductBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgProduct, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPrice, @NonNull TextView tvProductType) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductType = tvProductType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineShopProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the item is built detached and without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineShopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_online_shop_product, parent, false);
    // attachToParent true assumes parent is non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineShopProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // These ids are camelCase resource names and appear that way in the exception message when
      // missing, for example ending in id/imgProduct.
      id = R.id.imgProduct;
      ShapeableImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvProductType;
      TextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and fails with ClassCastException for any other root
      // type.
      return new ItemOnlineShopProductBinding((LinearLayout) rootView, imgProduct, tvProductName,
          tvProductPrice, tvProductType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
