package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.wx.wheelview.widget.WheelView;

/**
 * Holds one reference to each view that bind requires in R.layout.l0. Every public field is
 * non-null, because the only path to the constructor runs after all lookups succeed.
 */
public final class ActivityClockdetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button changeButton;

  @NonNull
  public final Button confirmButton;

  /**
   * This is the root view, not a child found by id. It is never null and is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ConstraintLayout controlZone;

  @NonNull
  public final TextView eveningTextView;

  @NonNull
  public final TextView eveningTimeTextView;

  @NonNull
  public final EditText eveningEditText;

  @NonNull
  public final ImageView trylistenEveningPlayingIcon;

  @NonNull
  public final ImageView trylistenEveningReadyIcon;

  @NonNull
  public final ImageView trylistenEveningLoadingIcon;

  @NonNull
  public final WheelView hourWheelViewEvening;

  @NonNull
  public final WheelView minuteWheelViewEvening;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final LinearLayout attentionLayout;

  @NonNull
  public final LinearLayout attentionTimeLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final ConstraintLayout morningnightContentLayout;

  @NonNull
  public final TextView morningTextView;

  @NonNull
  public final TextView morningTimeTextView;

  @NonNull
  public final EditText morningEditText;

  @NonNull
  public final ImageView trylistenMorningPlayingIcon;

  @NonNull
  public final ImageView trylistenMorningReadyIcon;

  @NonNull
  public final ImageView trylistenMorningLoadingIcon;

  @NonNull
  public final WheelView hourWheelViewMorning;

  @NonNull
  public final WheelView minuteWheelViewMorning;

  @NonNull
  public final ConstraintLayout morningnightTimeLayout;

  @NonNull
  public final ConstraintLayout timePickerEveningLayout;

  @NonNull
  public final ConstraintLayout timePickerMorningLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView trylistenEveningTextView;

  @NonNull
  public final TextView trylistenMorningTextView;

  /**
   * The constructor is private, so bind is the only way to build an instance. This keeps the
   * non-null guarantee on every field.
   */
  private ActivityClockdetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button changeButton, @NonNull Button confirmButton,
      @NonNull ConstraintLayout contentRoot, @NonNull ConstraintLayout controlZone,
      @NonNull TextView eveningTextView, @NonNull TextView eveningTimeTextView,
      @NonNull EditText eveningEditText, @NonNull ImageView trylistenEveningPlayingIcon,
      @NonNull ImageView trylistenEveningReadyIcon,
      @NonNull ImageView trylistenEveningLoadingIcon, @NonNull WheelView hourWheelViewEvening,
      @NonNull WheelView minuteWheelViewEvening, @NonNull ImageView avatarImage,
      @NonNull RelativeLayout backLayout, @NonNull LinearLayout attentionLayout,
      @NonNull LinearLayout attentionTimeLayout, @NonNull LinearLayout middleLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull LinearLayout titleBarLayout,
      @NonNull ConstraintLayout morningnightContentLayout, @NonNull TextView morningTextView,
      @NonNull TextView morningTimeTextView, @NonNull EditText morningEditText,
      @NonNull ImageView trylistenMorningPlayingIcon, @NonNull ImageView trylistenMorningReadyIcon,
      @NonNull ImageView trylistenMorningLoadingIcon, @NonNull WheelView hourWheelViewMorning,
      @NonNull WheelView minuteWheelViewMorning, @NonNull ConstraintLayout morningnightTimeLayout,
      @NonNull ConstraintLayout timePickerEveningLayout,
      @NonNull ConstraintLayout timePickerMorningLayout, @NonNull TextView titleTextView,
      @NonNull TextView trylistenEveningTextView, @NonNull TextView trylistenMorningTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.changeButton = changeButton;
    this.confirmButton = confirmButton;
    this.contentRoot = contentRoot;
    this.controlZone = controlZone;
    this.eveningTextView = eveningTextView;
    this.eveningTimeTextView = eveningTimeTextView;
    this.eveningEditText = eveningEditText;
    this.trylistenEveningPlayingIcon = trylistenEveningPlayingIcon;
    this.trylistenEveningReadyIcon = trylistenEveningReadyIcon;
    this.trylistenEveningLoadingIcon = trylistenEveningLoadingIcon;
    this.hourWheelViewEvening = hourWheelViewEvening;
    this.minuteWheelViewEvening = minuteWheelViewEvening;
    this.avatarImage = avatarImage;
    this.backLayout = backLayout;
    this.attentionLayout = attentionLayout;
    this.attentionTimeLayout = attentionTimeLayout;
    this.middleLayout = middleLayout;
    this.titleLayout = titleLayout;
    this.titleBarLayout = titleBarLayout;
    this.morningnightContentLayout = morningnightContentLayout;
    this.morningTextView = morningTextView;
    this.morningTimeTextView = morningTimeTextView;
    this.morningEditText = morningEditText;
    this.trylistenMorningPlayingIcon = trylistenMorningPlayingIcon;
    this.trylistenMorningReadyIcon = trylistenMorningReadyIcon;
    this.trylistenMorningLoadingIcon = trylistenMorningLoadingIcon;
    this.hourWheelViewMorning = hourWheelViewMorning;
    this.minuteWheelViewMorning = minuteWheelViewMorning;
    this.morningnightTimeLayout = morningnightTimeLayout;
    this.timePickerEveningLayout = timePickerEveningLayout;
    this.timePickerMorningLayout = timePickerMorningLayout;
    this.titleTextView = titleTextView;
    this.trylistenEveningTextView = trylistenEveningTextView;
    this.trylistenMorningTextView = trylistenMorningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the same instance as contentRoot.
    return rootView;
  }

  @NonNull
  public static ActivityClockdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against. The caller
    // decides where and how the returned root is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, even when attachToParent is true, so that inflate
    // returns the layout's own root rather than the parent. The parent is still passed so that the
    // root's layout_ attributes are resolved against it.
    View root = inflater.inflate(R.layout.l0, parent, false);
    if (attachToParent) {
      // The parent is only added to here, so attachToParent set to true with a null parent ends in
      // a NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockdetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Every lookup leaves this block on its first null, so the return inside is reached only when
    // all views were found. The order of the lookups decides which missing id gets reported when
    // several are absent.
    missingId: {
      id = R.id.u2;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the id. A view of a different class under this id makes the assignment throw
      // ClassCastException, which is not caught here.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.v2;
      Button changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.B2;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.Z2;
      ImageView trylistenEveningLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trylistenEveningLoadingIcon == null) {
        break missingId;
      }

      id = R.id.a3;
      ImageView trylistenEveningPlayingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trylistenEveningPlayingIcon == null) {
        break missingId;
      }

      id = R.id.b3;
      ImageView trylistenEveningReadyIcon = ViewBindings.findChildViewById(rootView, id);
      if (trylistenEveningReadyIcon == null) {
        break missingId;
      }

      id = R.id.c3;
      ImageView trylistenMorningLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trylistenMorningLoadingIcon == null) {
        break missingId;
      }

      id = R.id.d3;
      ImageView trylistenMorningPlayingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trylistenMorningPlayingIcon == null) {
        break missingId;
      }

      id = R.id.e3;
      ImageView trylistenMorningReadyIcon = ViewBindings.findChildViewById(rootView, id);
      if (trylistenMorningReadyIcon == null) {
        break missingId;
      }

      id = R.id.z4;
      ConstraintLayout controlZone = ViewBindings.findChildViewById(rootView, id);
      if (controlZone == null) {
        break missingId;
      }

      id = R.id.b5;
      ConstraintLayout morningnightContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (morningnightContentLayout == null) {
        break missingId;
      }

      id = R.id.c5;
      ConstraintLayout morningnightTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (morningnightTimeLayout == null) {
        break missingId;
      }

      id = R.id.B5;
      ConstraintLayout timePickerEveningLayout = ViewBindings.findChildViewById(rootView, id);
      if (timePickerEveningLayout == null) {
        break missingId;
      }

      id = R.id.C5;
      ConstraintLayout timePickerMorningLayout = ViewBindings.findChildViewById(rootView, id);
      if (timePickerMorningLayout == null) {
        break missingId;
      }

      id = R.id.D5;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.L7;
      EditText eveningEditText = ViewBindings.findChildViewById(rootView, id);
      if (eveningEditText == null) {
        break missingId;
      }

      id = R.id.T7;
      EditText morningEditText = ViewBindings.findChildViewById(rootView, id);
      if (morningEditText == null) {
        break missingId;
      }

      id = R.id.r9;
      WheelView hourWheelViewEvening = ViewBindings.findChildViewById(rootView, id);
      if (hourWheelViewEvening == null) {
        break missingId;
      }

      id = R.id.s9;
      WheelView hourWheelViewMorning = ViewBindings.findChildViewById(rootView, id);
      if (hourWheelViewMorning == null) {
        break missingId;
      }

      id = R.id.cb;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.xf;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.cg;
      LinearLayout attentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (attentionLayout == null) {
        break missingId;
      }

      id = R.id.dg;
      LinearLayout attentionTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (attentionTimeLayout == null) {
        break missingId;
      }

      id = R.id.lh;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.hi;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.tk;
      WheelView minuteWheelViewEvening = ViewBindings.findChildViewById(rootView, id);
      if (minuteWheelViewEvening == null) {
        break missingId;
      }

      id = R.id.uk;
      WheelView minuteWheelViewMorning = ViewBindings.findChildViewById(rootView, id);
      if (minuteWheelViewMorning == null) {
        break missingId;
      }

      // The root view itself is taken as contentRoot, so contentRoot and getRoot() are the same
      // object. If the layout's root is not a ConstraintLayout, this cast throws
      // ClassCastException instead of the missing-view error below.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.ww;
      TextView eveningTextView = ViewBindings.findChildViewById(rootView, id);
      if (eveningTextView == null) {
        break missingId;
      }

      id = R.id.xw;
      TextView eveningTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (eveningTimeTextView == null) {
        break missingId;
      }

      id = R.id.Vy;
      TextView morningTextView = ViewBindings.findChildViewById(rootView, id);
      if (morningTextView == null) {
        break missingId;
      }

      id = R.id.Wy;
      TextView morningTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (morningTimeTextView == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.FB;
      TextView trylistenEveningTextView = ViewBindings.findChildViewById(rootView, id);
      if (trylistenEveningTextView == null) {
        break missingId;
      }

      id = R.id.GB;
      TextView trylistenMorningTextView = ViewBindings.findChildViewById(rootView, id);
      if (trylistenMorningTextView == null) {
        break missingId;
      }

      // rootView is cast again for the root field. This cannot fail here, since the same cast
      // already succeeded when contentRoot was assigned.
      return new ActivityClockdetailBinding((ConstraintLayout) rootView, cancelButton, changeButton,
          confirmButton, contentRoot, controlZone, eveningTextView, eveningTimeTextView,
          eveningEditText, trylistenEveningPlayingIcon, trylistenEveningReadyIcon,
          trylistenEveningLoadingIcon, hourWheelViewEvening, minuteWheelViewEvening, avatarImage,
          backLayout, attentionLayout, attentionTimeLayout, middleLayout, titleLayout,
          titleBarLayout, morningnightContentLayout, morningTextView, morningTimeTextView,
          morningEditText, trylistenMorningPlayingIcon, trylistenMorningReadyIcon,
          trylistenMorningLoadingIcon, hourWheelViewMorning, minuteWheelViewMorning,
          morningnightTimeLayout, timePickerEveningLayout, timePickerMorningLayout, titleTextView,
          trylistenEveningTextView, trylistenMorningTextView);
    }
    // id still holds the id of the lookup that failed, because each step assigns it before
    // searching. getResourceName throws Resources.NotFoundException if that id has no name in the
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException naming the resource, not by returning
    // null. Callers therefore never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
