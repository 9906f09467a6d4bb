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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.NoTopBottomSpaceTextView;

/**
 * Binding for layout D4: twenty-two required views under a LinearLayout root. It looks up the same
 * ids as ItemChatPersonBinding for the shared views, adds quotation views and a name view, and
 * uses dv where that class uses cv. Only bind constructs it, so no field is ever null.
 */
public final class ItemChatRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CheckBox chatRecordCheckBox;

  @NonNull
  public final ConstraintLayout personQuotationLayout;

  @NonNull
  public final ConstraintLayout userQuotationLayout;

  @NonNull
  public final ImageView chatPersonHeader;

  @NonNull
  public final ImageView chatUserHeader;

  @NonNull
  public final ImageView personQuotationImage;

  @NonNull
  public final ImageView userQuotationImage;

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
  public final NoTopBottomSpaceTextView personNameText;

  @NonNull
  public final TextView chatContentPersonText;

  @NonNull
  public final TextView personQuotationText;

  @NonNull
  public final TextView chatContentUserText;

  @NonNull
  public final TextView userQuotationText;

  @NonNull
  public final TextView addFriendText;

  @NonNull
  public final TextView notFriendsText;

  @NonNull
  public final TextView revokeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView welcomeText;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share a type, such as the two ConstraintLayouts, four ImageViews and nine TextViews, so a
   * swapped pair compiles and silently crosses person and user views.
   */
  private ItemChatRoomBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbChatRecord,
      @NonNull ConstraintLayout clChatcontentPersonQuotation,
      @NonNull ConstraintLayout clChatcontentUserQuotation, @NonNull ImageView imvChatPersonHeader,
      @NonNull ImageView imvChatUserHeader, @NonNull ImageView ivChatcontentPersonQuotation,
      @NonNull ImageView ivChatcontentUserQuotation,
      @NonNull LinearLayout lytChatmessageNotFriends, @NonNull RelativeLayout rlvPerson,
      @NonNull RelativeLayout rlvUser, @NonNull RelativeLayout rlyContent,
      @NonNull RelativeLayout rlyTips, @NonNull NoTopBottomSpaceTextView tvChatPersonName,
      @NonNull TextView tvChatcontentPerson, @NonNull TextView tvChatcontentPersonQuotation,
      @NonNull TextView tvChatcontentUser, @NonNull TextView tvChatcontentUserQuotation,
      @NonNull TextView tvChatmessageAddFriend, @NonNull TextView tvChatmessageNotFriends,
      @NonNull TextView tvChatmessageRevoke, @NonNull TextView tvChatmessageTime,
      @NonNull TextView tvChatmessageWelcome) {
    rootLayout = rootView;
    chatRecordCheckBox = cbChatRecord;
    personQuotationLayout = clChatcontentPersonQuotation;
    userQuotationLayout = clChatcontentUserQuotation;
    chatPersonHeader = imvChatPersonHeader;
    chatUserHeader = imvChatUserHeader;
    personQuotationImage = ivChatcontentPersonQuotation;
    userQuotationImage = ivChatcontentUserQuotation;
    notFriendsMessageLayout = lytChatmessageNotFriends;
    personLayout = rlvPerson;
    userLayout = rlvUser;
    contentLayout = rlyContent;
    tipsLayout = rlyTips;
    personNameText = tvChatPersonName;
    chatContentPersonText = tvChatcontentPerson;
    personQuotationText = tvChatcontentPersonQuotation;
    chatContentUserText = tvChatcontentUser;
    userQuotationText = tvChatcontentUserQuotation;
    addFriendText = tvChatmessageAddFriend;
    notFriendsText = tvChatmessageNotFriends;
    revokeText = tvChatmessageRevoke;
    timeText = tvChatmessageTime;
    welcomeText = tvChatmessageWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout's own root with the parent's layout
    // params. Attaching it here keeps that root as the value handed to bind.
    View root = inflater.inflate(R.layout.D4, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it holds the first id that failed.
    // Lookups stop at the first failure, and the exception reports only that one view even when
    // several are absent.
    missingId: {
      id = R.id.s3;
      CheckBox cbChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (cbChatRecord == null) {
        break missingId;
      }

      id = R.id.s4;
      ConstraintLayout clChatcontentPersonQuotation = ViewBindings.findChildViewById(rootView, id);
      if (clChatcontentPersonQuotation == null) {
        break missingId;
      }

      id = R.id.u4;
      ConstraintLayout clChatcontentUserQuotation = ViewBindings.findChildViewById(rootView, id);
      if (clChatcontentUserQuotation == null) {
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

      id = R.id.yb;
      ImageView ivChatcontentPersonQuotation = ViewBindings.findChildViewById(rootView, id);
      if (ivChatcontentPersonQuotation == null) {
        break missingId;
      }

      id = R.id.zb;
      ImageView ivChatcontentUserQuotation = ViewBindings.findChildViewById(rootView, id);
      if (ivChatcontentUserQuotation == null) {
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

      id = R.id.Lu;
      // The lookup's type comes from the variable. A view with this id but another class causes a
      // ClassCastException instead of the missing-view message.
      NoTopBottomSpaceTextView tvChatPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPersonName == null) {
        break missingId;
      }

      id = R.id.Su;
      TextView tvChatcontentPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontentPerson == null) {
        break missingId;
      }

      id = R.id.Tu;
      TextView tvChatcontentPersonQuotation = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontentPersonQuotation == null) {
        break missingId;
      }

      id = R.id.Uu;
      TextView tvChatcontentUser = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontentUser == null) {
        break missingId;
      }

      id = R.id.Vu;
      TextView tvChatcontentUserQuotation = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontentUserQuotation == null) {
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

      id = R.id.dv;
      TextView tvChatmessageRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvChatmessageRevoke == null) {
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

      // The root is cast only here, after all children are found. A non-LinearLayout root fails
      // with ClassCastException.
      return new ItemChatRoomBinding((LinearLayout) rootView, cbChatRecord,
          clChatcontentPersonQuotation, clChatcontentUserQuotation, imvChatPersonHeader,
          imvChatUserHeader, ivChatcontentPersonQuotation, ivChatcontentUserQuotation,
          lytChatmessageNotFriends, rlvPerson, rlvUser, rlyContent, rlyTips, tvChatPersonName,
          tvChatcontentPerson, tvChatcontentPersonQuotation, tvChatcontentUser,
          tvChatcontentUserQuotation, tvChatmessageAddFriend, tvChatmessageNotFriends,
          tvChatmessageRevoke, tvChatmessageTime, tvChatmessageWelcome);
    }
    // Converts the numeric id that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
