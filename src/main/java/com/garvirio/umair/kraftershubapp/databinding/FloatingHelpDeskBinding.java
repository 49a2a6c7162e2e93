/*
 * Wraps the floating_help_desk layout, whose LinearLayout root holds one tracked child,
 * ll_helpdesk, itself a LinearLayout. inflate produces the root and passes it to bind. bind builds
 * the binding, or throws when that child is absent.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvirio.umair.kraftershubapp.R;

public final class FloatingHelpDeskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHelpdesk;

  private FloatingHelpDeskBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHelpdesk) {
    this.rootView = rootView;
    this.llHelpdesk = llHelpdesk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingHelpDeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingHelpDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, not parent;
    // attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.floating_help_desk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingHelpDeskBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming the missing id.
    int id;
    missingId: {
      // The lookup searches beneath rootView, so llHelpdesk and the root are separate views even
      // though both are LinearLayouts.
      id = R.id.ll_helpdesk;
      LinearLayout llHelpdesk = ViewBindings.findChildViewById(rootView, id);
      if (llHelpdesk == null) {
        break missingId;
      }

      return new FloatingHelpDeskBinding((LinearLayout) rootView, llHelpdesk);
    }
    // With a single lookup, the message can only ever name ll_helpdesk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
