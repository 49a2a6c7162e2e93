/*
 * Binds R.layout.activity_helpdesk2 to its LinearLayout root and four typed child views. inflate
 * creates the tree and passes the root to bind. bind checks image, list_item, myToolbar and title
 * in that order and throws a NullPointerException naming the first id it cannot find, so a
 * constructed binding always holds all four views.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityHelpdesk2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ListView listItem;

  @NonNull
  public final CustomHeaderToolbar myToolbar;

  @NonNull
  public final TextView title;

  private ActivityHelpdesk2Binding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView image, @NonNull ListView listItem,
      @NonNull CustomHeaderToolbar myToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.listItem = listItem;
    this.myToolbar = myToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpdesk2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpdesk2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params that suit parent.
    // It is added through addView only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_helpdesk2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpdesk2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // findChildViewById is generic, so the result is cast to the declared type on assignment. If
      // the layout holds another view class under this id, a ClassCastException is thrown here
      // instead of the missing-view exception.
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list_item;
      ListView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      CustomHeaderToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityHelpdesk2Binding((LinearLayout) rootView, image, listItem, myToolbar,
          title);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
