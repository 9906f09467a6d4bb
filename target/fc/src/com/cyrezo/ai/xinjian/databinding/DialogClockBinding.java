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
 * Three required views: one button and two text views; bind throws before construction if any is
 * missing.
 */
public final class DialogClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final TextView dlgContent;

  @NonNull
  public final TextView dlgTitle;

  private DialogClockBinding(@NonNull LinearLayout rootView, @NonNull Button btn1,
      @NonNull TextView dlgContent, @NonNull TextView dlgTitle) {
    this.rootView = rootView;
    this.button1 = btn1;
    this.dlgContent = dlgContent;
    this.dlgTitle = dlgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only decides the root's layout params.
    View root = inflater.inflate(R.layout.Y2, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClockBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Checked in field order, so with several views missing the error names q2 first.
      id = R.id.q2;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      // f7 and g7 are shared with DialogChildBinding and DialogChatroomCloseBinding; a view under
      // either id must be a TextView in every one of those layouts.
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

      // The root element must be a LinearLayout, otherwise ClassCastException is thrown here.
      return new DialogClockBinding((LinearLayout) rootView, button1, dlgContent, dlgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
