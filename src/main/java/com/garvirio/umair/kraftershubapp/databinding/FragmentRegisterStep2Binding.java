/*
 * Wraps the fragment_register_step2 layout, a FrameLayout root holding a continue button, city and
 * postal address text inputs, and district and province spinners. inflate creates the root and
 * sends it to bind. bind looks up all five ids and builds the binding only if each one is present.
 * Otherwise it throws a NullPointerException for the first id that is missing.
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

public final class FragmentRegisterStep2Binding implements ViewBinding {
  /**
   * Typed FrameLayout, so getRoot and the cast in bind both expect a FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etPostalAddress;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final Spinner spinnerProvince;

  /**
   * Private constructor fed only by bind, which has already null-checked every argument.
   */
  private FragmentRegisterStep2Binding(@NonNull FrameLayout rootView, @NonNull Button btnContinue,
      @NonNull TextInputEditText etCity, @NonNull TextInputEditText etPostalAddress,
      @NonNull Spinner spinnerDistrict, @NonNull Spinner spinnerProvince) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etCity = etCity;
    this.etPostalAddress = etPostalAddress;
    this.spinnerDistrict = spinnerDistrict;
    this.spinnerProvince = spinnerProvince;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static FragmentRegisterStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root comes back rather than parent; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_register_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming the missing id.
    int id;
    // Lookups follow alphabetical id order, so when both spinners are missing the message names
    // spinner_district, which is checked before spinner_province.
    missingId: {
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

      id = R.id.et_postal_address;
      TextInputEditText etPostalAddress = ViewBindings.findChildViewById(rootView, id);
      if (etPostalAddress == null) {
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

      // The cast requires a FrameLayout root; a different root type fails here with a
      // ClassCastException after all lookups have passed.
      return new FragmentRegisterStep2Binding((FrameLayout) rootView, btnContinue, etCity,
          etPostalAddress, spinnerDistrict, spinnerProvince);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
