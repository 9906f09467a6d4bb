package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Binding for layout C4: fifteen required views under a LinearLayout root. The constructor is
 * private and only bind calls it, so every field is set and none is null.
 */
public final class ItemChatPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CheckBox chatRecordCheckBox;

  @NonNull
  public final ImageView chatPersonHeader;

  @NonNull
  public final ImageView chatUserHeader;

  @NonNull
  public final LinearLayout notFriendsMessageLayout;

  @NonNull
  public final RelativeLayout personLayout;

  @NonNull
  public final RelativeLayout userLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout tipsLayout;

  @NonNull
  public final TextView chatContentPersonText;

  @NonNull
  public final TextView chatContentUserText;

  @NonNull
  public final TextView addFriendText;

  @NonNull
  public final TextView notFriendsText;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView welcomeText;

  /**
   * Parameter order must match the argument list in bind. Several parameters share a type, so
   * swapping two of them still compiles but wires the wrong view to a field.
   */
  private ItemChatPersonBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbChatRecord,
      @NonNull ImageView imvChatPersonHeader, @NonNull ImageView imvChatUserHeader,
      @NonNull LinearLayout lytChatmessageNotFriends, @NonNull RelativeLayout rlvPerson,
      @NonNull RelativeLayout rlvUser, @NonNull RelativeLayout rlyContent,
      @NonNull RelativeLayout rlyTips, @NonNull TextView tvChatcontentPerson,
      @NonNull TextView tvChatcontentUser, @NonNull TextView tvChatmessageAddFriend,
      @NonNull TextView tvChatmessageNotFriends, @NonNull TextView tvChatmessageReset,
      @NonNull TextView tvChatmessageTime, @NonNull TextView tvChatmessageWelcome) {
    rootLayout = rootView;
    chatRecordCheckBox = cbChatRecord;
    chatPersonHeader = imvChatPersonHeader;
    chatUserHeader = imvChatUserHeader;
    notFriendsMessageLayout = lytChatmessageNotFriends;
    personLayout = rlvPerson;
    userLayout = rlvUser;
    contentLayout = rlyContent;
    tipsLayout = rlyTips;
    chatContentPersonText = tvChatcontentPerson;
    chatContentUserText = tvChatcontentUser;
    addFriendText = tvChatmessageAddFriend;
    notFriendsText = tvChatmessageNotFriends;
    resetText = tvChatmessageReset;
    timeText = tvChatmessageTime;
    welcomeText = tvChatmessageWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemChatPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand so that bind always
    // receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.C4, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatPersonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break therefore leaves id naming the first view
    // that was not found, and no later lookup runs. Reordering the steps changes which id a broken
    // layout reports.
    missingId: {
      id = R.id.s3;
      CheckBox cbChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (cbChatRecord == null) {
        break missingId;
      }

      id = R.id.L9;
      ImageView imvChatPersonHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvChatPersonHeader == null) {
        break missingId;
      }

      id = R.id.M9;
      ImageView imvChatUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvChatUserHeader == null) {
        break missingId;
      }

      id = R.id.Ti;
      LinearLayout lytChatmessageNotFriends = ViewBindings.findChildViewById(rootView, id);
      if (lytChatmessageNotFriends == null) {
        break missingId;
      }

      id = R.id.Ln;
      RelativeLayout rlvPerson = ViewBindings.findChildViewById(rootView, id);
      if (rlvPerson == null) {
        break missingId;
      }

      id = R.id.Mn;
      RelativeLayout rlvUser = ViewBindings.findChildViewById(rootView, id);
      if (rlvUser == null) {
        break missingId;
      }

      id = R.id.On;
      RelativeLayout rlyContent = ViewBindings.findChildViewById(rootView, id);
      if (rlyContent == null) {
        break missingId;
      }

      id = R.id.Qn;
      RelativeLayout rlyTips = ViewBindings.findChildViewById(rootView, id);
      if (rlyTips == null) {
        break missingId;
      }

      id = R.id.Su;
      TextView tvChatcontentPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontentPerson == null) {
        break missingId;
      }

      id = R.id.Uu;
      TextView tvChatcontentUser = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontentUser == null) {
        break missingId;
      }

      id = R.id.Yu;
      TextView tvChatmessageAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageAddFriend == null) {
        break missingId;
      }

      id = R.id.Zu;
      TextView tvChatmessageNotFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageNotFriends == null) {
        break missingId;
      }

      id = R.id.cv;
      TextView tvChatmessageReset = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageReset == null) {
        break missingId;
      }

      id = R.id.ev;
      TextView tvChatmessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageTime == null) {
        break missingId;
      }

      id = R.id.fv;
      TextView tvChatmessageWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageWelcome == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view error.
      return new ItemChatPersonBinding((LinearLayout) rootView, cbChatRecord, imvChatPersonHeader,
          imvChatUserHeader, lytChatmessageNotFriends, rlvPerson, rlvUser, rlyContent, rlyTips,
          tvChatcontentPerson, tvChatcontentUser, tvChatmessageAddFriend, tvChatmessageNotFriends,
          tvChatmessageReset, tvChatmessageTime, tvChatmessageWelcome);
    }
    // getResourceName gives the readable package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
