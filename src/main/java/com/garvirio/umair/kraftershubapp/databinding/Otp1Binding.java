/*
 * Binds the otp1 layout: a LinearLayout root containing one EditText, edPhoneNumber. The inflate
 * overloads produce the view and call bind. bind looks up ed_phone_number and returns a binding
 * holding it, or throws a NullPointerException naming the missing id.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvirio.umair.kraftershubapp.R;

public final class Otp1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edPhoneNumber;

  private Otp1Binding(@NonNull LinearLayout rootView, @NonNull EditText edPhoneNumber) {
    this.rootView = rootView;
    this.edPhoneNumber = edPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Otp1Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is created standalone, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Otp1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.otp1, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Otp1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ed_phone_number;
      EditText edPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edPhoneNumber == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new Otp1Binding((LinearLayout) rootView, edPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
