/*
 * Gives code direct handles on two ImageViews and three TextViews, each checked to exist before a
 * binding is returned. inflate builds the my_onlineshop_catalog_adapter tree, adds it to a parent
 * only on request, and passes it to bind. bind resolves img_delete, img_product_thumbnail,
 * txt_price_frequency, txt_product_name and txt_service_type in that order. It throws a
 * NullPointerException with the resource name of the first absent id. bind also accepts a row view
 * inflated by other means, provided its root has the expected type.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvirio.umair.kraftershubapp.R;

/**
 * Holds the five views of R.layout.my_onlineshop_catalog_adapter. Its root is a
 * CardView.
 */
public final class MyOnlineshopCatalogAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgProductThumbnail;

  @NonNull
  public final TextView txtPriceFrequency;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtServiceType;

  /**
   * Private, so instances come only from bind, where each argument has already been checked
   * against null.
   */
  private MyOnlineshopCatalogAdapterBinding(@NonNull CardView rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgProductThumbnail,
      @NonNull TextView txtPriceFrequency, @NonNull TextView txtProductName,
      @NonNull TextView txtServiceType) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgProductThumbnail = imgProductThumbnail;
    this.txtPriceFrequency = txtPriceFrequency;
    this.txtProductName = txtProductName;
    this.txtServiceType = txtServiceType;
  }

  /**
   * Returns the root typed as CardView, so callers can use card-specific methods without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOnlineshopCatalogAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no layout params from a parent; use the parent overload inside a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOnlineshopCatalogAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_onlineshop_catalog_adapter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is invoked on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOnlineshopCatalogAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_product_thumbnail;
      ImageView imgProductThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgProductThumbnail == null) {
        break missingId;
      }

      id = R.id.txt_price_frequency;
      TextView txtPriceFrequency = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceFrequency == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txt_service_type;
      TextView txtServiceType = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceType == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a CardView, even when all five
      // children were found.
      return new MyOnlineshopCatalogAdapterBinding((CardView) rootView, imgDelete,
          imgProductThumbnail, txtPriceFrequency, txtProductName, txtServiceType);
    }
    // Reached only via a break. With img_delete present but img_product_thumbnail missing, id
    // holds R.id.img_product_thumbnail, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
