/*
 * Holds typed references to every view of the OTP entry layout: a hidden EditText, six digit text
 * views and their container, the phone display, the resend and timer texts, and the LinearLayout
 * named r7i0zk4yee5f. inflate builds the view tree from the layout resource and passes its root to
 * bind, which looks up all twelve views by id in a fixed order. A complete lookup yields an
 * instance whose fields are all non-null. The first id that cannot be found stops the lookup and
 * raises a NullPointerException naming it.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvirio.umair.kraftershubapp.R;

public final class ActivityOtp2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText hiddenInput;

  @NonNull
  public final LinearLayout otpContainer;

  /**
   * The six digit views are separate fields, each found and checked on its own, so removing any
   * one of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView otpDigit1;

  @NonNull
  public final TextView otpDigit2;

  @NonNull
  public final TextView otpDigit3;

  @NonNull
  public final TextView otpDigit4;

  @NonNull
  public final TextView otpDigit5;

  @NonNull
  public final TextView otpDigit6;

  @NonNull
  public final TextView phoneDisplay;

  @NonNull
  public final LinearLayout r7i0zk4yee5f;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView timerText;

  /**
   * Private; instances come only from bind, which passes the root cast to LinearLayout plus the
   * twelve views it found.
   */
  private ActivityOtp2Binding(@NonNull LinearLayout rootView, @NonNull EditText hiddenInput,
      @NonNull LinearLayout otpContainer, @NonNull TextView otpDigit1, @NonNull TextView otpDigit2,
      @NonNull TextView otpDigit3, @NonNull TextView otpDigit4, @NonNull TextView otpDigit5,
      @NonNull TextView otpDigit6, @NonNull TextView phoneDisplay,
      @NonNull LinearLayout r7i0zk4yee5f, @NonNull TextView resendText,
      @NonNull TextView timerText) {
    this.rootView = rootView;
    this.hiddenInput = hiddenInput;
    this.otpContainer = otpContainer;
    this.otpDigit1 = otpDigit1;
    this.otpDigit2 = otpDigit2;
    this.otpDigit3 = otpDigit3;
    this.otpDigit4 = otpDigit4;
    this.otpDigit5 = otpDigit5;
    this.otpDigit6 = otpDigit6;
    this.phoneDisplay = phoneDisplay;
    this.r7i0zk4yee5f = r7i0zk4yee5f;
    this.resendText = resendText;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root to set as screen content; all twelve fields are views found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityOtp2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attachment happens in the next
    // step, so the view handed to bind is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_otp2, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtp2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id on the view that was not found. If
    // hidden_input, otp_container and the first three digits are found but otp_digit_4 is missing,
    // id is R.id.otp_digit_4 when the block exits.
    missingId: {
      id = R.id.hidden_input;
      EditText hiddenInput = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInput == null) {
        break missingId;
      }

      id = R.id.otp_container;
      LinearLayout otpContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpContainer == null) {
        break missingId;
      }

      id = R.id.otp_digit_1;
      TextView otpDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit1 == null) {
        break missingId;
      }

      id = R.id.otp_digit_2;
      TextView otpDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit2 == null) {
        break missingId;
      }

      id = R.id.otp_digit_3;
      TextView otpDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit3 == null) {
        break missingId;
      }

      id = R.id.otp_digit_4;
      TextView otpDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit4 == null) {
        break missingId;
      }

      id = R.id.otp_digit_5;
      TextView otpDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit5 == null) {
        break missingId;
      }

      id = R.id.otp_digit_6;
      TextView otpDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit6 == null) {
        break missingId;
      }

      id = R.id.phone_display;
      TextView phoneDisplay = ViewBindings.findChildViewById(rootView, id);
      if (phoneDisplay == null) {
        break missingId;
      }

      id = R.id.r7i0zk4yee5f;
      LinearLayout r7i0zk4yee5f = ViewBindings.findChildViewById(rootView, id);
      if (r7i0zk4yee5f == null) {
        break missingId;
      }

      id = R.id.resend_text;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have returned views. The cast fails if the root is
      // not a LinearLayout.
      return new ActivityOtp2Binding((LinearLayout) rootView, hiddenInput, otpContainer, otpDigit1,
          otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6, phoneDisplay, r7i0zk4yee5f,
          resendText, timerText);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; views after it are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
