package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.voiceaudio.AudioVoiceWaveView;

/**
 * Eleven required views; bind either fills all of them or throws, so callers never see a partly
 * bound instance.
 */
public final class DialogAudioVoiceShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnChatAiHelp;

  @NonNull
  public final ImageButton btnEmojiKeyboard;

  @NonNull
  public final Button buttonVoiceInputView;

  @NonNull
  public final ConstraintLayout flBottom;

  @NonNull
  public final ImageView imvTrangle;

  @NonNull
  public final RelativeLayout lytMessageBubble;

  @NonNull
  public final ConstraintLayout rlvChatInputOp;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeCountdown;

  @NonNull
  public final TextView tvVoiceTips;

  @NonNull
  public final AudioVoiceWaveView viewVoiceWave;

  private DialogAudioVoiceShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnChatAiHelp, @NonNull ImageButton btnEmojiKeyboard,
      @NonNull Button buttonVoiceInputView, @NonNull ConstraintLayout flBottom,
      @NonNull ImageView imvTrangle, @NonNull RelativeLayout lytMessageBubble,
      @NonNull ConstraintLayout rlvChatInputOp, @NonNull TextView tvTime,
      @NonNull TextView tvTimeCountdown, @NonNull TextView tvVoiceTips,
      @NonNull AudioVoiceWaveView viewVoiceWave) {
    this.rootView = rootView;
    this.btnChatAiHelp = btnChatAiHelp;
    this.btnEmojiKeyboard = btnEmojiKeyboard;
    this.buttonVoiceInputView = buttonVoiceInputView;
    this.flBottom = flBottom;
    this.imvTrangle = imvTrangle;
    this.lytMessageBubble = lytMessageBubble;
    this.rlvChatInputOp = rlvChatInputOp;
    this.tvTime = tvTime;
    this.tvTimeCountdown = tvTimeCountdown;
    this.tvVoiceTips = tvVoiceTips;
    this.viewVoiceWave = viewVoiceWave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioVoiceShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioVoiceShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only contributes layout params; adding to parent happens after.
    View root = inflater.inflate(R.layout.V2, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioVoiceShowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first one found
      // absent is reported.
      id = R.id.x2;
      RelativeLayout btnChatAiHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnChatAiHelp == null) {
        break missingId;
      }

      id = R.id.F2;
      ImageButton btnEmojiKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnEmojiKeyboard == null) {
        break missingId;
      }

      id = R.id.l3;
      Button buttonVoiceInputView = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceInputView == null) {
        break missingId;
      }

      id = R.id.x8;
      // flBottom and rlvChatInputOp are nested ConstraintLayouts, distinct from the root one;
      // findChildViewById searches only below rootView.
      ConstraintLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.aa;
      ImageView imvTrangle = ViewBindings.findChildViewById(rootView, id);
      if (imvTrangle == null) {
        break missingId;
      }

      id = R.id.nj;
      RelativeLayout lytMessageBubble = ViewBindings.findChildViewById(rootView, id);
      if (lytMessageBubble == null) {
        break missingId;
      }

      id = R.id.In;
      ConstraintLayout rlvChatInputOp = ViewBindings.findChildViewById(rootView, id);
      if (rlvChatInputOp == null) {
        break missingId;
      }

      id = R.id.kB;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.mB;
      TextView tvTimeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCountdown == null) {
        break missingId;
      }

      id = R.id.UB;
      TextView tvVoiceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTips == null) {
        break missingId;
      }

      id = R.id.hD;
      // The layout must declare AudioVoiceWaveView or a subclass under hD; any other view type
      // passes the null check and then throws ClassCastException on assignment.
      AudioVoiceWaveView viewVoiceWave = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceWave == null) {
        break missingId;
      }

      // The root element itself must be a ConstraintLayout, or this cast throws.
      return new DialogAudioVoiceShowBinding((ConstraintLayout) rootView, btnChatAiHelp,
          btnEmojiKeyboard, buttonVoiceInputView, flBottom, imvTrangle, lytMessageBubble,
          rlvChatInputOp, tvTime, tvTimeCountdown, tvVoiceTips, viewVoiceWave);
    }
    // The thrown NullPointerException carries the resource name of the first missing id, found by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
