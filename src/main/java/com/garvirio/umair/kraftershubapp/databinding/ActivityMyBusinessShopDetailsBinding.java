/*
 * Exposes the fifteen views of the activity_my_business_shop_details layout as typed final fields:
 * six TextInputEditText inputs, four spinners, a FlexboxLayout, an ImageButton, a Button, an
 * EditText and the toolbar. Either inflate overload inflates the layout and passes its root to
 * bind, which may also be called directly on an existing tree. bind checks each ID in the order
 * listed and constructs the holder only once all fifteen are found, so no field of a returned
 * instance is null. A lookup that comes back empty aborts with a NullPointerException carrying
 * that view's resource name.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityMyBusinessShopDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etContact;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPostalAddress;

  @NonNull
  public final TextInputEditText etTagline;

  @NonNull
  public final TextInputEditText etYear;

  @NonNull
  public final FlexboxLayout llProducts;

  @NonNull
  public final CustomHeaderToolbar myToolbar;

  @NonNull
  public final EditText product;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final Spinner spinnerProvince;

  @NonNull
  public final Spinner spinnerSector;

  @NonNull
  public final Spinner spinnerType;

  /**
   * Arguments arrive in the same order as the lookups in bind. Several share a type, so swapping
   * two TextInputEditText or Spinner arguments would still compile but store the wrong views in
   * those fields.
   */
  private ActivityMyBusinessShopDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull Button btnContinue, @NonNull TextInputEditText etCity,
      @NonNull TextInputEditText etContact, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPostalAddress, @NonNull TextInputEditText etTagline,
      @NonNull TextInputEditText etYear, @NonNull FlexboxLayout llProducts,
      @NonNull CustomHeaderToolbar myToolbar, @NonNull EditText product,
      @NonNull Spinner spinnerDistrict, @NonNull Spinner spinnerProvince,
      @NonNull Spinner spinnerSector, @NonNull Spinner spinnerType) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnContinue = btnContinue;
    this.etCity = etCity;
    this.etContact = etContact;
    this.etName = etName;
    this.etPostalAddress = etPostalAddress;
    this.etTagline = etTagline;
    this.etYear = etYear;
    this.llProducts = llProducts;
    this.myToolbar = myToolbar;
    this.product = product;
    this.spinnerDistrict = spinnerDistrict;
    this.spinnerProvince = spinnerProvince;
    this.spinnerSector = spinnerSector;
    this.spinnerType = spinnerType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach, so the root has no parent layout
   * params until the caller places it.
   */
  @NonNull
  public static ActivityMyBusinessShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBusinessShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, while parent still
    // decides which layout params the root receives.
    View root = inflater.inflate(R.layout.activity_my_business_shop_details, parent, false);
    // parent is annotated nullable but must be non-null whenever this flag is true, as addView is
    // then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all fifteen IDs, but the root itself must be a
   * FrameLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityMyBusinessShopDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // The label and the String named missingId below live in separate namespaces. The labeled
    // block lets each failed check jump straight to the error path without nesting.
    missingId: {
      id = R.id.btnAdd;
      // findChildViewById returns null when rootView's subtree has no view with this ID, which is
      // the case the break handles.
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_city;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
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

      id = R.id.et_tagline;
      TextInputEditText etTagline = ViewBindings.findChildViewById(rootView, id);
      if (etTagline == null) {
        break missingId;
      }

      id = R.id.et_year;
      TextInputEditText etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      id = R.id.ll_products;
      FlexboxLayout llProducts = ViewBindings.findChildViewById(rootView, id);
      if (llProducts == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      CustomHeaderToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.product;
      EditText product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.spinner_district;
      Spinner spinnerDistrict = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistrict == null) {
        break missingId;
      }

      id = R.id.spinner_province;
      Spinner spinnerProvince = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProvince == null) {
        break missingId;
      }

      id = R.id.spinner_sector;
      Spinner spinnerSector = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSector == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      return new ActivityMyBusinessShopDetailsBinding((FrameLayout) rootView, btnAdd, btnContinue,
          etCity, etContact, etName, etPostalAddress, etTagline, etYear, llProducts, myToolbar,
          product, spinnerDistrict, spinnerProvince, spinnerSector, spinnerType);
    }
    // id holds the ID of whichever lookup failed first. For example, with both spinner_province
    // and spinner_type missing, spinner_province is checked earlier and becomes the reported name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full name from getResourceName, which
    // includes the package and resource type, not just the ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
