/*
 * Exposes the five views of the activity_my_online_shop_details layout as typed final fields: a
 * continue Button, three TextInputEditText inputs and a category Spinner. inflate feeds its result
 * to bind, which resolves the IDs in order and builds the holder only when all five exist, so no
 * field of a returned instance is null. A missing ID ends the call with a NullPointerException
 * that names it.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityMyOnlineShopDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextInputEditText etContact;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPostalAddress;

  @NonNull
  public final Spinner spinnerCategory;

  private ActivityMyOnlineShopDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnContinue, @NonNull TextInputEditText etContact,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPostalAddress,
      @NonNull Spinner spinnerCategory) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etContact = etContact;
    this.etName = etName;
    this.etPostalAddress = etPostalAddress;
    this.spinnerCategory = spinnerCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root stays detached and without parent layout
   * params.
   */
  @NonNull
  public static ActivityMyOnlineShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOnlineShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always returns the layout root because attachToRoot is false. When attachToParent is
    // true, the root is added to parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_online_shop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the inflate overloads, this can bind a tree inflated elsewhere, but its root must be a
   * FrameLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityMyOnlineShopDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_contact;
      TextInputEditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_postal_address;
      TextInputEditText etPostalAddress = ViewBindings.findChildViewById(rootView, id);
      if (etPostalAddress == null) {
        break missingId;
      }

      id = R.id.spinner_category;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new ActivityMyOnlineShopDetailsBinding((FrameLayout) rootView, btnContinue, etContact,
          etName, etPostalAddress, spinnerCategory);
    }
    // For example, if only et_name is missing, the btn_continue and et_contact lookups pass, the
    // et_name check breaks, and the message names et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
