/*
 * Wraps the fragment_register_step1 layout: a FrameLayout root holding four text inputs, three
 * radio groups, seven radio buttons, an education level spinner and a continue button. inflate
 * produces the root and gives it to bind. bind resolves all sixteen child ids in a fixed order and
 * builds the binding only when every one is found. Otherwise it throws for the first absent id.
 * Fields are final and set once, so a binding keeps pointing at the views of the root it was built
 * from.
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

import com.google.android.material.textfield.TextInputEditText;
import com.garvirio.umair.kraftershubapp.R;

public final class FragmentRegisterStep1Binding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the LinearLayout roots of the bottom sheet, popup, help desk and
   * footer bindings, so getRoot returns a FrameLayout and bind casts to one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextInputEditText edDob;

  @NonNull
  public final TextInputEditText etCnic;

  @NonNull
  public final TextInputEditText etFatherName;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final RadioButton rbCnic;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbIlliterate;

  @NonNull
  public final RadioButton rbLiterate;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbPor;

  @NonNull
  public final RadioGroup rgEducation;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final RadioGroup rgIdentity;

  @NonNull
  public final Spinner spinnerEducationLevel;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the argument order must match the call in bind.
   */
  private FragmentRegisterStep1Binding(@NonNull FrameLayout rootView, @NonNull Button btnContinue,
      @NonNull TextInputEditText edDob, @NonNull TextInputEditText etCnic,
      @NonNull TextInputEditText etFatherName, @NonNull TextInputEditText etName,
      @NonNull RadioButton rbCnic, @NonNull RadioButton rbFemale, @NonNull RadioButton rbIlliterate,
      @NonNull RadioButton rbLiterate, @NonNull RadioButton rbMale, @NonNull RadioButton rbOther,
      @NonNull RadioButton rbPor, @NonNull RadioGroup rgEducation, @NonNull RadioGroup rgGender,
      @NonNull RadioGroup rgIdentity, @NonNull Spinner spinnerEducationLevel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.edDob = edDob;
    this.etCnic = etCnic;
    this.etFatherName = etFatherName;
    this.etName = etName;
    this.rbCnic = rbCnic;
    this.rbFemale = rbFemale;
    this.rbIlliterate = rbIlliterate;
    this.rbLiterate = rbLiterate;
    this.rbMale = rbMale;
    this.rbOther = rbOther;
    this.rbPor = rbPor;
    this.rgEducation = rgEducation;
    this.rgGender = rgGender;
    this.rgIdentity = rgIdentity;
    this.spinnerEducationLevel = spinnerEducationLevel;
  }

  /**
   * Returns the root exactly as it was passed to bind, with no new lookup.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is left unattached.
   */
  @NonNull
  public static FragmentRegisterStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the FrameLayout root, not parent; when
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_register_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming the missing id.
    int id;
    // The checks run in field declaration order, which is alphabetical by id, so with both et_name
    // and rg_gender absent the message names et_name, the earlier one.
    missingId: {
      // btn_continue is also looked up by the step 2 binding; each lookup searches only its own
      // root, so the shared id does not clash.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ed_dob;
      TextInputEditText edDob = ViewBindings.findChildViewById(rootView, id);
      if (edDob == null) {
        break missingId;
      }

      id = R.id.et_cnic;
      TextInputEditText etCnic = ViewBindings.findChildViewById(rootView, id);
      if (etCnic == null) {
        break missingId;
      }

      id = R.id.et_father_name;
      TextInputEditText etFatherName = ViewBindings.findChildViewById(rootView, id);
      if (etFatherName == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rb_cnic;
      RadioButton rbCnic = ViewBindings.findChildViewById(rootView, id);
      if (rbCnic == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_illiterate;
      RadioButton rbIlliterate = ViewBindings.findChildViewById(rootView, id);
      if (rbIlliterate == null) {
        break missingId;
      }

      id = R.id.rb_literate;
      RadioButton rbLiterate = ViewBindings.findChildViewById(rootView, id);
      if (rbLiterate == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rb_por;
      RadioButton rbPor = ViewBindings.findChildViewById(rootView, id);
      if (rbPor == null) {
        break missingId;
      }

      // The radio groups are looked up separately from the radio buttons; nothing here checks
      // which group holds which button.
      id = R.id.rg_education;
      RadioGroup rgEducation = ViewBindings.findChildViewById(rootView, id);
      if (rgEducation == null) {
        break missingId;
      }

      id = R.id.rg_gender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.rg_identity;
      RadioGroup rgIdentity = ViewBindings.findChildViewById(rootView, id);
      if (rgIdentity == null) {
        break missingId;
      }

      id = R.id.spinner_education_level;
      Spinner spinnerEducationLevel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEducationLevel == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed, so no field of the returned binding is
      // null.
      return new FragmentRegisterStep1Binding((FrameLayout) rootView, btnContinue, edDob, etCnic,
          etFatherName, etName, rbCnic, rbFemale, rbIlliterate, rbLiterate, rbMale, rbOther, rbPor,
          rgEducation, rgGender, rgIdentity, spinnerEducationLevel);
    }
    // id still holds the failing lookup's id here; for example, a missing R.id.ed_dob gives a
    // message ending in :id/ed_dob.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
