/*
 * Holds the views of the helpdesk_2_adapter layout: a LinearLayout root with an arrow ImageView
 * and the tvAnswer, tvQuestion and tvSno TextViews. The three-argument inflate creates the row,
 * optionally adds it to a parent and passes it to bind. bind resolves the four ids in the order
 * iv_arrow, tv_answer, tv_question, tv_sno. It throws a NullPointerException with the resource
 * name of the first id it cannot find. The public fields are final, so a binding stays tied to one
 * inflated row.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvirio.umair.kraftershubapp.R;

public final class Helpdesk2AdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSno;

  private Helpdesk2AdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvAnswer, @NonNull TextView tvQuestion, @NonNull TextView tvSno) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
    this.tvSno = tvSno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Helpdesk2AdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Helpdesk2AdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up the parent's layout
    // params; whether it is added is left to the flag below.
    View root = inflater.inflate(R.layout.helpdesk_2_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Helpdesk2AdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_sno;
      TextView tvSno = ViewBindings.findChildViewById(rootView, id);
      if (tvSno == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; a different root type fails the cast with
      // ClassCastException.
      return new Helpdesk2AdapterBinding((LinearLayout) rootView, ivArrow, tvAnswer, tvQuestion,
          tvSno);
    }
    // Only reached via a break, so id is the first of the four ids whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
