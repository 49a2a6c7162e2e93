/*
 * Binds a layout that holds three account text views and a custom toolbar, giving each a typed
 * field. The inflate methods build the view tree and pass its root to bind. bind finds the four
 * views by id and either returns an instance or throws a NullPointerException naming the first
 * missing id.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityPremiumService2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankAccount;

  @NonNull
  public final TextView epAccount;

  @NonNull
  public final TextView jcAccount;

  @NonNull
  public final CustomHeaderToolbar myToolbar;

  /**
   * Private; only bind constructs an instance, after checking each view for null.
   */
  private ActivityPremiumService2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView bankAccount, @NonNull TextView epAccount, @NonNull TextView jcAccount,
      @NonNull CustomHeaderToolbar myToolbar) {
    this.rootView = rootView;
    this.bankAccount = bankAccount;
    this.epAccount = epAccount;
    this.jcAccount = jcAccount;
    this.myToolbar = myToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout root; the four fields are found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityPremiumService2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumService2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout's own root; the parent only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.activity_premium_service2, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumService2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. With
    // bank_account and ep_account present but jc_account absent, the message names jc_account.
    missingId: {
      id = R.id.bank_account;
      TextView bankAccount = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount == null) {
        break missingId;
      }

      id = R.id.ep_account;
      TextView epAccount = ViewBindings.findChildViewById(rootView, id);
      if (epAccount == null) {
        break missingId;
      }

      id = R.id.jc_account;
      TextView jcAccount = ViewBindings.findChildViewById(rootView, id);
      if (jcAccount == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      CustomHeaderToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ActivityPremiumService2Binding((LinearLayout) rootView, bankAccount, epAccount,
          jcAccount, myToolbar);
    }
    // The resource name lookup puts a readable id in the exception message instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
