/*
 * Wraps the layout R.layout.activity_online_shops_adapter, whose root is a CardView, in an object
 * with four typed fields. Both inflate overloads inflate that layout and pass the root to bind,
 * which can also wrap a view inflated elsewhere. bind finds imgLogo, tv_price, tv_shop_name and
 * tv_type in that order and creates the object only when all four exist, so each field is
 * non-null.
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

public final class ActivityOnlineShopsAdapterBinding implements ViewBinding {
  /**
   * Outermost view; bind casts the given view to CardView, so the layout's top element must be
   * one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView imgLogo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvType;

  /**
   * Private so that instances come only from bind, after its null checks.
   */
  private ActivityOnlineShopsAdapterBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView imgLogo, @NonNull TextView tvPrice, @NonNull TextView tvShopName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.tvPrice = tvPrice;
    this.tvShopName = tvShopName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineShopsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller decides where the returned root is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineShopsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds the root's layout params for parent but still
    // returns the root itself.
    View root = inflater.inflate(R.layout.activity_online_shops_adapter, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineShopsAdapterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // If imgLogo and tv_type are both absent, the error names imgLogo, because the first failed
      // lookup ends the block.
      id = R.id.imgLogo;
      ShapeableImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // A non-CardView root throws ClassCastException here.
      return new ActivityOnlineShopsAdapterBinding((CardView) rootView, imgLogo, tvPrice,
          tvShopName, tvType);
    }
    // id holds the failed lookup, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
