/*
 * Wraps the content_my_online_shop_catalog layout, whose LinearLayout root has no child views
 * tracked here, so the binding holds only the root. inflate builds the root and passes it to bind,
 * which null-checks it and casts it.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvirio.umair.kraftershubapp.R;

public final class ContentMyOnlineShopCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContentMyOnlineShopCatalogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMyOnlineShopCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMyOnlineShopCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent; when attaching,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.content_my_online_shop_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMyOnlineShopCatalogBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no child lookup dereferences rootView first, and casting
    // null to LinearLayout would let the null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentMyOnlineShopCatalogBinding((LinearLayout) rootView);
  }
}
