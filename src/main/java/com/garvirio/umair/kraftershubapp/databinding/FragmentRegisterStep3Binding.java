/*
 * Gives typed access to the views of the fragment_register_step3 layout: a continue button, nine
 * radio buttons, four radio groups and an education-level spinner under a FrameLayout root. Both
 * inflate overloads build the view tree and hand it to bind. bind can also be called on a tree
 * inflated elsewhere. It resolves every child by id and fails on the first one that is absent. All
 * fields are final and set once in the private constructor, so an instance keeps the views it was
 * built from.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvirio.umair.kraftershubapp.R;

public final class FragmentRegisterStep3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RadioButton rbBoth;

  @NonNull
  public final RadioButton rbBusinessNo;

  @NonNull
  public final RadioButton rbBusinessYes;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbOnline;

  @NonNull
  public final RadioButton rbPhysical;

  @NonNull
  public final RadioButton rbRegistered;

  @NonNull
  public final RadioButton rbUnregistered;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RadioGroup rgBankAccount;

  @NonNull
  public final RadioGroup rgBusiness;

  @NonNull
  public final RadioGroup rgBusinessStatus;

  @NonNull
  public final RadioGroup rgBusinessType;

  @NonNull
  public final Spinner spinnerEducationLevel;

  /**
   * Private, so instances come only from bind, after every view has been checked against null; the
   * arguments arrive in the same order as the lookups in bind.
   */
  private FragmentRegisterStep3Binding(@NonNull FrameLayout rootView, @NonNull Button btnContinue,
      @NonNull RadioButton rbBoth, @NonNull RadioButton rbBusinessNo,
      @NonNull RadioButton rbBusinessYes, @NonNull RadioButton rbNo, @NonNull RadioButton rbOnline,
      @NonNull RadioButton rbPhysical, @NonNull RadioButton rbRegistered,
      @NonNull RadioButton rbUnregistered, @NonNull RadioButton rbYes,
      @NonNull RadioGroup rgBankAccount, @NonNull RadioGroup rgBusiness,
      @NonNull RadioGroup rgBusinessStatus, @NonNull RadioGroup rgBusinessType,
      @NonNull Spinner spinnerEducationLevel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.rbBoth = rbBoth;
    this.rbBusinessNo = rbBusinessNo;
    this.rbBusinessYes = rbBusinessYes;
    this.rbNo = rbNo;
    this.rbOnline = rbOnline;
    this.rbPhysical = rbPhysical;
    this.rbRegistered = rbRegistered;
    this.rbUnregistered = rbUnregistered;
    this.rbYes = rbYes;
    this.rgBankAccount = rgBankAccount;
    this.rgBusiness = rgBusiness;
    this.rgBusinessStatus = rgBusinessStatus;
    this.rgBusinessType = rgBusinessType;
    this.spinnerEducationLevel = spinnerEducationLevel;
  }

  /**
   * Satisfies ViewBinding; the covariant FrameLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container; use the three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false so that inflate returns the layout's own root rather than the parent, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.fragment_register_step3, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent, the first in this order is
      // the one reported. If both rb_no and rg_business are missing, id holds R.id.rb_no when the
      // block is left, and the exception names rb_no.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.rb_both;
      RadioButton rbBoth = ViewBindings.findChildViewById(rootView, id);
      if (rbBoth == null) {
        break missingId;
      }

      id = R.id.rb_business_no;
      RadioButton rbBusinessNo = ViewBindings.findChildViewById(rootView, id);
      if (rbBusinessNo == null) {
        break missingId;
      }

      id = R.id.rb_business_yes;
      RadioButton rbBusinessYes = ViewBindings.findChildViewById(rootView, id);
      if (rbBusinessYes == null) {
        break missingId;
      }

      id = R.id.rb_no;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rb_online;
      RadioButton rbOnline = ViewBindings.findChildViewById(rootView, id);
      if (rbOnline == null) {
        break missingId;
      }

      id = R.id.rb_physical;
      RadioButton rbPhysical = ViewBindings.findChildViewById(rootView, id);
      if (rbPhysical == null) {
        break missingId;
      }

      id = R.id.rb_registered;
      RadioButton rbRegistered = ViewBindings.findChildViewById(rootView, id);
      if (rbRegistered == null) {
        break missingId;
      }

      id = R.id.rb_unregistered;
      RadioButton rbUnregistered = ViewBindings.findChildViewById(rootView, id);
      if (rbUnregistered == null) {
        break missingId;
      }

      id = R.id.rb_yes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      id = R.id.rg_bank_account;
      RadioGroup rgBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (rgBankAccount == null) {
        break missingId;
      }

      id = R.id.rg_business;
      RadioGroup rgBusiness = ViewBindings.findChildViewById(rootView, id);
      if (rgBusiness == null) {
        break missingId;
      }

      id = R.id.rg_business_status;
      RadioGroup rgBusinessStatus = ViewBindings.findChildViewById(rootView, id);
      if (rgBusinessStatus == null) {
        break missingId;
      }

      id = R.id.rg_business_type;
      RadioGroup rgBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (rgBusinessType == null) {
        break missingId;
      }

      id = R.id.spinner_education_level;
      Spinner spinnerEducationLevel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEducationLevel == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast assumes the given root is a
      // FrameLayout and throws ClassCastException for a view of any other type.
      return new FragmentRegisterStep3Binding((FrameLayout) rootView, btnContinue, rbBoth,
          rbBusinessNo, rbBusinessYes, rbNo, rbOnline, rbPhysical, rbRegistered, rbUnregistered,
          rbYes, rgBankAccount, rgBusiness, rgBusinessStatus, rgBusinessType, spinnerEducationLevel);
    }
    // Runs only after a break, with id still holding the id whose lookup returned null;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
