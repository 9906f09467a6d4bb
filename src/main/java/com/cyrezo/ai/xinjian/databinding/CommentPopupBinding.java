/*
 * Gives typed access to the popup layout in R.layout.n2: an EditText and an ImageView under a
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind. bind finds
 * both children or throws, naming the first one that is absent.
 */
package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

public final class CommentPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView sendButton;

  /**
   * The parameters comment and send are stored in the etComment and sendButton fields.
   */
  private CommentPopupBinding(@NonNull LinearLayout rootView, @NonNull EditText comment,
      @NonNull ImageView send) {
    this.rootView = rootView;
    this.etComment = comment;
    this.sendButton = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, and attaching happens only when
    // requested; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.n2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentPopupBinding bind(@NonNull View rootView) {
    int id;
    // If the EditText is missing, the ImageView lookup is skipped and the error names the EditText
    // id.
    missingId: {
      id = R.id.J7;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.ye;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after both children are found, so a root of another
      // type throws ClassCastException here.
      return new CommentPopupBinding((LinearLayout) rootView, comment, send);
    }
    // Resolves the failed id to its resource name and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
