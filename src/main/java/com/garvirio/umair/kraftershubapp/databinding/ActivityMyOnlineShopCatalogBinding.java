/*
 * Exposes the six views of the activity_my_online_shop_catalog layout as typed final fields,
 * including a ListView, a SwipeRefreshLayout and a FloatingActionButton. Both inflate overloads
 * produce the view tree and pass it to bind, the only caller of the private constructor. bind
 * looks up each ID in order and returns a holder only when all six are present, so no field is
 * null. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityMyOnlineShopCatalogBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its FrameLayout type, which the cast in bind guarantees.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final FloatingActionButton fabAddProduct;

  @NonNull
  public final ListView listview;

  @NonNull
  public final CustomHeaderToolbar myToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDetail;

  private ActivityMyOnlineShopCatalogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnContinue, @NonNull FloatingActionButton fabAddProduct,
      @NonNull ListView listview, @NonNull CustomHeaderToolbar myToolbar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.fabAddProduct = fabAddProduct;
    this.listview = listview;
    this.myToolbar = myToolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent layout params, and the caller attaches getRoot().
   */
  @NonNull
  public static ActivityMyOnlineShopCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOnlineShopCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root. When attachToParent is true,
    // the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_online_shop_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding all six IDs. Lookups run before the cast, so a missing
   * view is reported before a wrong root type is.
   */
  @NonNull
  public static ActivityMyOnlineShopCatalogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.fab_add_product;
      // A lookup returns null when the ID is absent under rootView, and the break then leaves id
      // set to that ID.
      FloatingActionButton fabAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (fabAddProduct == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      CustomHeaderToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      return new ActivityMyOnlineShopCatalogBinding((FrameLayout) rootView, btnContinue,
          fabAddProduct, listview, myToolbar, swipeRefreshLayout, tvDetail);
    }
    // With, say, listview and tv_detail both absent, listview is checked earlier, so its resource
    // name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
