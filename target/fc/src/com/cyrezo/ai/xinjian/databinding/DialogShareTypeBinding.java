package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.thirdPartyPlate.share.sharedialog.ShareView;

/**
 * Typed references to the views of R.layout.g3. lytPayContent is the root itself, not a child.
 */
public final class DialogShareTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout lytPayContent;

  @NonNull
  public final RelativeLayout lytTitle;

  @NonNull
  public final ShareView sharView;

  @NonNull
  public final TextView tvTitle;

  private DialogShareTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvClose,
      @NonNull LinearLayout lytPayContent, @NonNull RelativeLayout lytTitle,
      @NonNull ShareView sharView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.lytPayContent = lytPayContent;
    this.lytTitle = lytTitle;
    this.sharView = sharView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. Inflation passes false so that addView
   * attaches the view only once.
   */
  @NonNull
  public static DialogShareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, in the order S9, Gj, eq, sB. The root
   * must be a LinearLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static DialogShareTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.S9;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      // Cast from the root, because findChildViewById looks only below the root and would never
      // find the root itself.
      LinearLayout lytPayContent = (LinearLayout) rootView;

      id = R.id.Gj;
      RelativeLayout lytTitle = ViewBindings.findChildViewById(rootView, id);
      if (lytTitle == null) {
        break missingId;
      }

      id = R.id.eq;
      // The view with this id must be a ShareView instance, or the assignment throws
      // ClassCastException.
      ShareView sharView = ViewBindings.findChildViewById(rootView, id);
      if (sharView == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogShareTypeBinding((LinearLayout) rootView, imvClose, lytPayContent, lytTitle,
          sharView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
