/*
 * Holds the views of a comment block with a CommentReplyTextView for the content and a TextView
 * below it. bind resolves both children by ID in order and throws an exception naming the first
 * one it cannot find. The root is cast to ConstraintLayout, and the inflate overloads always
 * finish through bind.
 */
package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.CommentReplyTextView;

public final class FriendCircleCommentFolderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field keeps the same name as its constructor parameter, while the second view is renamed
   * from tvSpread to spreadText.
   */
  @NonNull
  public final CommentReplyTextView tvContent;

  @NonNull
  public final TextView spreadText;

  private FriendCircleCommentFolderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentReplyTextView tvContent, @NonNull TextView tvSpread) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.spreadText = tvSpread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCircleCommentFolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCircleCommentFolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCircleCommentFolderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content view is resolved before the text view, so when both are missing the exception
      // names the content view's ID.
      id = R.id.Av;
      CommentReplyTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.XA;
      TextView tvSpread = ViewBindings.findChildViewById(rootView, id);
      if (tvSpread == null) {
        break missingId;
      }

      return new FriendCircleCommentFolderViewBinding((ConstraintLayout) rootView, tvContent,
          tvSpread);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
