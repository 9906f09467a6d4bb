/*
 * View binding for the creator agent detail layout. bind looks up 27 required child views by id in
 * a fixed order and, if all exist, hands them with the ConstraintLayout root to the private
 * constructor, which keeps them in final fields. The inflate overloads inflate the layout and pass
 * its root to bind. At the first absent id, bind stops and throws a NullPointerException naming
 * that resource, so the layout must keep every id and a compatible view type.
 */
package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Typed handles to R.layout.activity_creator_agent_detail, the income page of one of the creator's agents.
 */
public final class ActivityCreatorAgentDetailBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to ConstraintLayout, so a layout with another root
   * class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor, in the same order bind finds
   * the views.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView chatCountText;

  @NonNull
  public final TextView chatPersonNumText;

  @NonNull
  public final LinearLayout chatRecordEntry;

  /**
   * A ConstraintLayout inside the root, distinct from rootView. The view under this id must be a
   * ConstraintLayout or bind's assignment throws.
   */
  @NonNull
  public final ConstraintLayout cpAvatarLayout;

  @NonNull
  public final TextView dialogueAdTipView;

  @NonNull
  public final TextView exchangeGoldNumText;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to the views it references in the
   * layout, so callers can show or hide that set at once.
   */
  @NonNull
  public final Group exchangeGroup;

  @NonNull
  public final TextView helpQuestionFeeTipView;

  @NonNull
  public final ImageView ivAgentAvatar;

  @NonNull
  public final ImageView ivCpFirstAvatar;

  @NonNull
  public final ImageView ivCpSecondAvatar;

  @NonNull
  public final TextView makeMoneyButton;

  @NonNull
  public final TextView makeMoneyTipText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout publicSettingEntry;

  @NonNull
  public final LinearLayout revenueDetailLayout;

  @NonNull
  public final LinearLayout revenueListLayout;

  @NonNull
  public final TextView thresholdTipView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unlockTipText;

  @NonNull
  public final TextView withdrawableAmountText;

  /**
   * Another Group; like exchangeGroup it has no content of its own and only steers the views it
   * references.
   */
  @NonNull
  public final Group withdrawalGroup;

  @NonNull
  public final TextView yuanBaoBalanceText;

  @NonNull
  public final TextView yuanBaoCountText;

  @NonNull
  public final TextView yuanBaoLockedText;

  /**
   * Last of the 27 required views. bind looks it up last, so it is reported missing only after
   * every other view was found.
   */
  @NonNull
  public final Group yuanbaoEnterGroup;

  /**
   * Private, so instances come only from bind after every lookup succeeded; that is why each
   * argument is non-null.
   */
  private ActivityCreatorAgentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton,
      @NonNull TextView chatCountText,
      @NonNull TextView chatPersonNumText,
      @NonNull LinearLayout chatRecordEntry,
      @NonNull ConstraintLayout cpAvatarLayout,
      @NonNull TextView dialogueAdTipView,
      @NonNull TextView exchangeGoldNumText,
      @NonNull Group exchangeGroup,
      @NonNull TextView helpQuestionFeeTipView,
      @NonNull ImageView ivAgentAvatar,
      @NonNull ImageView ivCpFirstAvatar,
      @NonNull ImageView ivCpSecondAvatar,
      @NonNull TextView makeMoneyButton,
      @NonNull TextView makeMoneyTipText,
      @NonNull TextView nameText,
      @NonNull LinearLayout publicSettingEntry,
      @NonNull LinearLayout revenueDetailLayout,
      @NonNull LinearLayout revenueListLayout,
      @NonNull TextView thresholdTipView,
      @NonNull TextView titleText,
      @NonNull TextView unlockTipText,
      @NonNull TextView withdrawableAmountText,
      @NonNull Group withdrawalGroup,
      @NonNull TextView yuanBaoBalanceText,
      @NonNull TextView yuanBaoCountText,
      @NonNull TextView yuanBaoLockedText,
      @NonNull Group yuanbaoEnterGroup) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.chatCountText = chatCountText;
    this.chatPersonNumText = chatPersonNumText;
    this.chatRecordEntry = chatRecordEntry;
    this.cpAvatarLayout = cpAvatarLayout;
    this.dialogueAdTipView = dialogueAdTipView;
    this.exchangeGoldNumText = exchangeGoldNumText;
    this.exchangeGroup = exchangeGroup;
    this.helpQuestionFeeTipView = helpQuestionFeeTipView;
    this.ivAgentAvatar = ivAgentAvatar;
    this.ivCpFirstAvatar = ivCpFirstAvatar;
    this.ivCpSecondAvatar = ivCpSecondAvatar;
    this.makeMoneyButton = makeMoneyButton;
    this.makeMoneyTipText = makeMoneyTipText;
    this.nameText = nameText;
    this.publicSettingEntry = publicSettingEntry;
    this.revenueDetailLayout = revenueDetailLayout;
    this.revenueListLayout = revenueListLayout;
    this.thresholdTipView = thresholdTipView;
    this.titleText = titleText;
    this.unlockTipText = unlockTipText;
    this.withdrawableAmountText = withdrawableAmountText;
    this.withdrawalGroup = withdrawalGroup;
    this.yuanBaoBalanceText = yuanBaoBalanceText;
    this.yuanBaoCountText = yuanBaoCountText;
    this.yuanBaoLockedText = yuanBaoLockedText;
    this.yuanbaoEnterGroup = yuanbaoEnterGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityCreatorAgentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatorAgentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true inflate would return parent, and bind would then
    // search for these ids under the wrong view.
    View root = inflater.inflate(R.layout.activity_creator_agent_detail, parent, false);
    // Attaching is done by hand after inflate, so the root still received parent's layout params
    // even when it is not attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatorAgentDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // The labeled block is a one-way exit: every break skips the return and lands at the error
    // below. Reaching the return means all lookups found their view.
    missingId: {
      id = R.id.back_button;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // It returns null when no view has the id or rootView is not a ViewGroup. The result is cast
      // to the declared type at this assignment.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Lookups run in id-name order. If back_button exists but chat_count_text does not, id is
      // R.id.chat_count_text at the break, and that name is reported.
      id = R.id.chat_count_text;
      TextView chatCountText = ViewBindings.findChildViewById(rootView, id);
      if (chatCountText == null) {
        break missingId;
      }

      id = R.id.chat_person_num_text;
      TextView chatPersonNumText = ViewBindings.findChildViewById(rootView, id);
      if (chatPersonNumText == null) {
        break missingId;
      }

      id = R.id.chat_record_entry;
      LinearLayout chatRecordEntry = ViewBindings.findChildViewById(rootView, id);
      if (chatRecordEntry == null) {
        break missingId;
      }

      id = R.id.cp_avatar_layout;
      // Need not be a direct child of rootView, since the search descends into each child's
      // subtree.
      ConstraintLayout cpAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarLayout == null) {
        break missingId;
      }

      id = R.id.dialogue_ad_tip_view;
      TextView dialogueAdTipView = ViewBindings.findChildViewById(rootView, id);
      if (dialogueAdTipView == null) {
        break missingId;
      }

      id = R.id.exchange_gold_num_text;
      TextView exchangeGoldNumText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeGoldNumText == null) {
        break missingId;
      }

      id = R.id.exchange_group;
      // A Group has an id and sits in the hierarchy like any view, so it is found and required the
      // same way.
      Group exchangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (exchangeGroup == null) {
        break missingId;
      }

      id = R.id.help_question_fee_tip_view;
      TextView helpQuestionFeeTipView = ViewBindings.findChildViewById(rootView, id);
      if (helpQuestionFeeTipView == null) {
        break missingId;
      }

      id = R.id.iv_agent_avatar;
      // Must be an ImageView. A view of another class under this id throws ClassCastException
      // here, not the missing-view error.
      ImageView ivAgentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAgentAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cp_first_avatar;
      ImageView ivCpFirstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCpFirstAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cp_second_avatar;
      ImageView ivCpSecondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCpSecondAvatar == null) {
        break missingId;
      }

      id = R.id.make_money_button;
      // Typed as TextView, so the view under this id may be a TextView or any subclass such as
      // Button.
      TextView makeMoneyButton = ViewBindings.findChildViewById(rootView, id);
      if (makeMoneyButton == null) {
        break missingId;
      }

      id = R.id.make_money_tip_text;
      TextView makeMoneyTipText = ViewBindings.findChildViewById(rootView, id);
      if (makeMoneyTipText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.public_setting_entry;
      LinearLayout publicSettingEntry = ViewBindings.findChildViewById(rootView, id);
      if (publicSettingEntry == null) {
        break missingId;
      }

      id = R.id.revenue_detail_layout;
      LinearLayout revenueDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueDetailLayout == null) {
        break missingId;
      }

      id = R.id.revenue_list_layout;
      LinearLayout revenueListLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueListLayout == null) {
        break missingId;
      }

      id = R.id.threshold_tip_view;
      TextView thresholdTipView = ViewBindings.findChildViewById(rootView, id);
      if (thresholdTipView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unlock_tip_text;
      TextView unlockTipText = ViewBindings.findChildViewById(rootView, id);
      if (unlockTipText == null) {
        break missingId;
      }

      id = R.id.withdrawable_amount_text;
      TextView withdrawableAmountText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawableAmountText == null) {
        break missingId;
      }

      id = R.id.withdrawal_group;
      Group withdrawalGroup = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalGroup == null) {
        break missingId;
      }

      id = R.id.yuan_bao_balance_text;
      TextView yuanBaoBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (yuanBaoBalanceText == null) {
        break missingId;
      }

      id = R.id.yuan_bao_count_text;
      TextView yuanBaoCountText = ViewBindings.findChildViewById(rootView, id);
      if (yuanBaoCountText == null) {
        break missingId;
      }

      id = R.id.yuan_bao_locked_text;
      TextView yuanBaoLockedText = ViewBindings.findChildViewById(rootView, id);
      if (yuanBaoLockedText == null) {
        break missingId;
      }

      id = R.id.yuanbao_enter_group;
      // Final lookup; passing it means the block falls through to the return.
      Group yuanbaoEnterGroup = ViewBindings.findChildViewById(rootView, id);
      if (yuanbaoEnterGroup == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast is the one step
      // here that can still throw.
      return new ActivityCreatorAgentDetailBinding((ConstraintLayout) rootView, backButton, chatCountText, chatPersonNumText, chatRecordEntry, cpAvatarLayout, dialogueAdTipView, exchangeGoldNumText, exchangeGroup, helpQuestionFeeTipView, ivAgentAvatar, ivCpFirstAvatar, ivCpSecondAvatar, makeMoneyButton, makeMoneyTipText, nameText, publicSettingEntry, revenueDetailLayout, revenueListLayout, thresholdTipView, titleText, unlockTipText, withdrawableAmountText, withdrawalGroup, yuanBaoBalanceText, yuanBaoCountText, yuanBaoLockedText, yuanbaoEnterGroup);
    }
    // getResourceName returns the full name in package:type/entry form, ending for example in
    // id/chat_count_text, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never hold a binding with an absent required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
