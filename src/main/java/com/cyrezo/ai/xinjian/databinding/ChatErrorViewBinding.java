/*
 * Binds the error view layout R.layout.Q1 to typed fields. inflate builds the tree and passes its
 * root to bind. bind finds the back layout and the two text views by id under a RelativeLayout
 * root. If any lookup fails, bind throws a NullPointerException naming the first missing id
 * instead of returning a binding.
 */
package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

public final class ChatErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout errorviewLayoutBack;

  @NonNull
  public final TextView subcontentText;

  @NonNull
  public final TextView contentText;

  private ChatErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout errorviewLayoutBack, @NonNull TextView tvErrorContent,
      @NonNull TextView tvErrorSubcontent) {
    this.rootView = rootView;
    this.errorviewLayoutBack = errorviewLayoutBack;
    // Parameters arrive content first and subcontent second, while the assignments store
    // subcontent first. Each parameter still lands in its matching field, so reordering these
    // lines is harmless.
    this.subcontentText = tvErrorSubcontent;
    this.contentText = tvErrorContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Adding the root is a separate
    // step that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.Q1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatErrorViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookups run back layout, content text, then subcontent text. After a break, id holds
    // whichever of these was tried last and not found.
    missingId: {
      id = R.id.F7;
      RelativeLayout errorviewLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (errorviewLayoutBack == null) {
        break missingId;
      }

      id = R.id.uw;
      TextView tvErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent == null) {
        break missingId;
      }

      id = R.id.vw;
      TextView tvErrorSubcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubcontent == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all three lookups succeed. A root of another
      // type therefore throws ClassCastException only once every child has been found.
      return new ChatErrorViewBinding((RelativeLayout) rootView, errorviewLayoutBack,
          tvErrorContent, tvErrorSubcontent);
    }
    // getResourceName converts the failing id into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
