package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Typed references to the views of R.layout.e3. All three children are required.
 */
public final class DialogRevokeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final TextView dlgContent;

  @NonNull
  public final TextView dlgTitle;

  private DialogRevokeBinding(@NonNull LinearLayout rootView, @NonNull Button btn1,
      @NonNull TextView dlgContent, @NonNull TextView dlgTitle) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.dlgContent = dlgContent;
    this.dlgTitle = dlgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The view is attached only through the
   * addView below.
   */
  @NonNull
  public static DialogRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, in the order q2, f7, g7. A root that
   * is not a LinearLayout throws ClassCastException.
   */
  @NonNull
  public static DialogRevokeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.q2;
      // The view with this id must be a Button, or the assignment throws ClassCastException.
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.f7;
      TextView dlgContent = ViewBindings.findChildViewById(rootView, id);
      if (dlgContent == null) {
        break missingId;
      }

      id = R.id.g7;
      TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgTitle == null) {
        break missingId;
      }

      return new DialogRevokeBinding((LinearLayout) rootView, btn1, dlgContent, dlgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
