package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

import eightbitlab.com.blurview.BlurView;

public final class FragmentAgentselectListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View agent1HeadFrame;

  @NonNull
  public final View agent2HeadFrame;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView blurViewCover;

  @NonNull
  public final ConstraintLayout cpChatLayout;

  @NonNull
  public final ConstraintLayout feedbackCoverLayout;

  @NonNull
  public final ConstraintLayout likeActorLayout;

  @NonNull
  public final ConstraintLayout notLikeActorLayout;

  @NonNull
  public final ConstraintLayout notLikeAuthorLayout;

  @NonNull
  public final ConstraintLayout notLikePictureLayout;

  @NonNull
  public final ConstraintLayout otherFeedbackLayout;

  @NonNull
  public final ConstraintLayout singleChatLayout;

  @NonNull
  public final ImageView cpAvatarImage;

  @NonNull
  public final ImageView cpAvatar1Image;

  @NonNull
  public final ImageView cpAvatar2Image;

  @NonNull
  public final LinearLayout cpSupportAudioLayout;

  @NonNull
  public final TextView cpAgentNameText;

  @NonNull
  public final TextView cpCreatorNameText;

  @NonNull
  public final TextView cpFeedPreviewText;

  @NonNull
  public final TextView feedPreviewText;

  @NonNull
  public final ImageView agent1HeadImage;

  @NonNull
  public final ImageView agent2HeadImage;

  @NonNull
  public final ImageView chatNumIcon;

  @NonNull
  public final ImageView cpChatNumIcon;

  @NonNull
  public final ImageView cpFeedConnectionIcon;

  @NonNull
  public final ImageView cpFeedCreatorHeadImage;

  @NonNull
  public final ImageView feedCreatorHeadImage;

  @NonNull
  public final LinearLayout cpAvatarLayout;

  @NonNull
  public final LinearLayout singleAvatarLayout;

  @NonNull
  public final ImageView singleAvatarImage;

  @NonNull
  public final LinearLayout singleSupportAudioLayout;

  @NonNull
  public final TextView singleAgentNameText;

  @NonNull
  public final TextView singleCreatorNameText;

  @NonNull
  public final TextView cp1NameText;

  @NonNull
  public final TextView cp2NameText;

  @NonNull
  public final TextView cpChatNumText;

  @NonNull
  public final TextView singleChatNumText;

  /**
   * Private, so instances come only from bind after every view has been found; no field is ever
   * null.
   */
  private FragmentAgentselectListItemBinding(@NonNull CardView rootView,
      @NonNull View agent1HeadFrame, @NonNull View agent2HeadFrame, @NonNull BlurView blurView,
      @NonNull ImageView blurViewCover, @NonNull ConstraintLayout cpChatLayout,
      @NonNull ConstraintLayout feedbackCoverLayout, @NonNull ConstraintLayout likeActorLayout,
      @NonNull ConstraintLayout notLikeActorLayout,
      @NonNull ConstraintLayout notLikeAuthorLayout,
      @NonNull ConstraintLayout notLikePictureLayout,
      @NonNull ConstraintLayout otherFeedbackLayout, @NonNull ConstraintLayout singleChatLayout,
      @NonNull ImageView cpAvatarImage, @NonNull ImageView cpAvatar1Image,
      @NonNull ImageView cpAvatar2Image, @NonNull LinearLayout cpSupportAudioLayout,
      @NonNull TextView cpAgentNameText, @NonNull TextView cpCreatorNameText,
      @NonNull TextView cpFeedPreviewText, @NonNull TextView feedPreviewText,
      @NonNull ImageView agent1HeadImage, @NonNull ImageView agent2HeadImage,
      @NonNull ImageView chatNumIcon, @NonNull ImageView cpChatNumIcon,
      @NonNull ImageView cpFeedConnectionIcon, @NonNull ImageView cpFeedCreatorHeadImage,
      @NonNull ImageView feedCreatorHeadImage, @NonNull LinearLayout cpAvatarLayout,
      @NonNull LinearLayout singleAvatarLayout, @NonNull ImageView singleAvatarImage,
      @NonNull LinearLayout singleSupportAudioLayout, @NonNull TextView singleAgentNameText,
      @NonNull TextView singleCreatorNameText, @NonNull TextView cp1NameText,
      @NonNull TextView cp2NameText, @NonNull TextView cpChatNumText,
      @NonNull TextView singleChatNumText) {
    this.rootView = rootView;
    this.agent1HeadFrame = agent1HeadFrame;
    this.agent2HeadFrame = agent2HeadFrame;
    this.blurView = blurView;
    this.blurViewCover = blurViewCover;
    this.cpChatLayout = cpChatLayout;
    this.feedbackCoverLayout = feedbackCoverLayout;
    this.likeActorLayout = likeActorLayout;
    this.notLikeActorLayout = notLikeActorLayout;
    this.notLikeAuthorLayout = notLikeAuthorLayout;
    this.notLikePictureLayout = notLikePictureLayout;
    this.otherFeedbackLayout = otherFeedbackLayout;
    this.singleChatLayout = singleChatLayout;
    this.cpAvatarImage = cpAvatarImage;
    this.cpAvatar1Image = cpAvatar1Image;
    this.cpAvatar2Image = cpAvatar2Image;
    this.cpSupportAudioLayout = cpSupportAudioLayout;
    this.cpAgentNameText = cpAgentNameText;
    this.cpCreatorNameText = cpCreatorNameText;
    this.cpFeedPreviewText = cpFeedPreviewText;
    this.feedPreviewText = feedPreviewText;
    this.agent1HeadImage = agent1HeadImage;
    this.agent2HeadImage = agent2HeadImage;
    this.chatNumIcon = chatNumIcon;
    this.cpChatNumIcon = cpChatNumIcon;
    this.cpFeedConnectionIcon = cpFeedConnectionIcon;
    this.cpFeedCreatorHeadImage = cpFeedCreatorHeadImage;
    this.feedCreatorHeadImage = feedCreatorHeadImage;
    this.cpAvatarLayout = cpAvatarLayout;
    this.singleAvatarLayout = singleAvatarLayout;
    this.singleAvatarImage = singleAvatarImage;
    this.singleSupportAudioLayout = singleSupportAudioLayout;
    this.singleAgentNameText = singleAgentNameText;
    this.singleCreatorNameText = singleCreatorNameText;
    this.cp1NameText = cp1NameText;
    this.cp2NameText = cp2NameText;
    this.cpChatNumText = cpChatNumText;
    this.singleChatNumText = singleChatNumText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentselectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped. A container that adds the view
    // later, such as a list adapter, must supply its own LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentselectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is always the inflated item root, not the
    // parent. A given parent still provides the LayoutParams that the root's layout_ attributes
    // resolve against.
    View root = inflater.inflate(R.layout.r3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentselectListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // Every one of the 38 views is required, including both the single-chat and cp-chat groups and
    // all five feedback layouts. A layout variant that leaves out either group fails here instead
    // of binding with nulls. Each lookup searches the whole subtree of rootView, so bind once per
    // inflated item and keep the result rather than binding again on every reuse.
    missingId: {
      id = R.id.P0;
      // agent1HeadFrame and agent2HeadFrame are typed as plain View, so any view class under these
      // ids is accepted; only an absent id fails.
      View agent1HeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (agent1HeadFrame == null) {
        break missingId;
      }

      id = R.id.Q0;
      View agent2HeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (agent2HeadFrame == null) {
        break missingId;
      }

      id = R.id.Z1;
      // The lookup is typed, so if the layout declares some other class under this id, the
      // assignment throws ClassCastException rather than reporting a missing view.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.a2;
      ImageView blurViewCover = ViewBindings.findChildViewById(rootView, id);
      if (blurViewCover == null) {
        break missingId;
      }

      id = R.id.C4;
      ConstraintLayout cpChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpChatLayout == null) {
        break missingId;
      }

      id = R.id.G4;
      ConstraintLayout feedbackCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCoverLayout == null) {
        break missingId;
      }

      id = R.id.Z4;
      ConstraintLayout likeActorLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeActorLayout == null) {
        break missingId;
      }

      id = R.id.i5;
      ConstraintLayout notLikeActorLayout = ViewBindings.findChildViewById(rootView, id);
      if (notLikeActorLayout == null) {
        break missingId;
      }

      id = R.id.j5;
      ConstraintLayout notLikeAuthorLayout = ViewBindings.findChildViewById(rootView, id);
      if (notLikeAuthorLayout == null) {
        break missingId;
      }

      id = R.id.k5;
      ConstraintLayout notLikePictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (notLikePictureLayout == null) {
        break missingId;
      }

      id = R.id.l5;
      ConstraintLayout otherFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.z5;
      ConstraintLayout singleChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleChatLayout == null) {
        break missingId;
      }

      id = R.id.n6;
      ImageView cpAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarImage == null) {
        break missingId;
      }

      id = R.id.o6;
      ImageView cpAvatar1Image = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatar1Image == null) {
        break missingId;
      }

      id = R.id.p6;
      ImageView cpAvatar2Image = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatar2Image == null) {
        break missingId;
      }

      id = R.id.q6;
      LinearLayout cpSupportAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpSupportAudioLayout == null) {
        break missingId;
      }

      id = R.id.r6;
      TextView cpAgentNameText = ViewBindings.findChildViewById(rootView, id);
      if (cpAgentNameText == null) {
        break missingId;
      }

      id = R.id.s6;
      TextView cpCreatorNameText = ViewBindings.findChildViewById(rootView, id);
      if (cpCreatorNameText == null) {
        break missingId;
      }

      id = R.id.u6;
      TextView cpFeedPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (cpFeedPreviewText == null) {
        break missingId;
      }

      id = R.id.n8;
      TextView feedPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (feedPreviewText == null) {
        break missingId;
      }

      id = R.id.Fa;
      ImageView agent1HeadImage = ViewBindings.findChildViewById(rootView, id);
      if (agent1HeadImage == null) {
        break missingId;
      }

      id = R.id.Ha;
      ImageView agent2HeadImage = ViewBindings.findChildViewById(rootView, id);
      if (agent2HeadImage == null) {
        break missingId;
      }

      id = R.id.Ab;
      ImageView chatNumIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatNumIcon == null) {
        break missingId;
      }

      id = R.id.Xb;
      ImageView cpChatNumIcon = ViewBindings.findChildViewById(rootView, id);
      if (cpChatNumIcon == null) {
        break missingId;
      }

      id = R.id.Zb;
      ImageView cpFeedConnectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cpFeedConnectionIcon == null) {
        break missingId;
      }

      id = R.id.ac;
      ImageView cpFeedCreatorHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (cpFeedCreatorHeadImage == null) {
        break missingId;
      }

      id = R.id.oc;
      ImageView feedCreatorHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (feedCreatorHeadImage == null) {
        break missingId;
      }

      id = R.id.Dg;
      LinearLayout cpAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarLayout == null) {
        break missingId;
      }

      id = R.id.Yh;
      LinearLayout singleAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleAvatarLayout == null) {
        break missingId;
      }

      id = R.id.pq;
      ImageView singleAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (singleAvatarImage == null) {
        break missingId;
      }

      id = R.id.qq;
      LinearLayout singleSupportAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleSupportAudioLayout == null) {
        break missingId;
      }

      id = R.id.rq;
      TextView singleAgentNameText = ViewBindings.findChildViewById(rootView, id);
      if (singleAgentNameText == null) {
        break missingId;
      }

      id = R.id.sq;
      TextView singleCreatorNameText = ViewBindings.findChildViewById(rootView, id);
      if (singleCreatorNameText == null) {
        break missingId;
      }

      id = R.id.Hv;
      TextView cp1NameText = ViewBindings.findChildViewById(rootView, id);
      if (cp1NameText == null) {
        break missingId;
      }

      id = R.id.Iv;
      TextView cp2NameText = ViewBindings.findChildViewById(rootView, id);
      if (cp2NameText == null) {
        break missingId;
      }

      id = R.id.Jv;
      TextView cpChatNumText = ViewBindings.findChildViewById(rootView, id);
      if (cpChatNumText == null) {
        break missingId;
      }

      id = R.id.TA;
      TextView singleChatNumText = ViewBindings.findChildViewById(rootView, id);
      if (singleChatNumText == null) {
        break missingId;
      }

      // The root cast runs only after all child lookups succeed. A layout that holds every child
      // but has a root other than a CardView therefore fails here with ClassCastException, not
      // with the missing-view message.
      return new FragmentAgentselectListItemBinding((CardView) rootView, agent1HeadFrame,
          agent2HeadFrame, blurView, blurViewCover, cpChatLayout, feedbackCoverLayout,
          likeActorLayout, notLikeActorLayout, notLikeAuthorLayout, notLikePictureLayout,
          otherFeedbackLayout, singleChatLayout, cpAvatarImage, cpAvatar1Image, cpAvatar2Image,
          cpSupportAudioLayout, cpAgentNameText, cpCreatorNameText, cpFeedPreviewText,
          feedPreviewText, agent1HeadImage, agent2HeadImage, chatNumIcon, cpChatNumIcon,
          cpFeedConnectionIcon, cpFeedCreatorHeadImage, feedCreatorHeadImage, cpAvatarLayout,
          singleAvatarLayout, singleAvatarImage, singleSupportAudioLayout, singleAgentNameText,
          singleCreatorNameText, cp1NameText, cp2NameText, cpChatNumText, singleChatNumText);
    }
    // Reached only through a break, with id holding the first absent view in lookup order; later
    // views are not checked, so only one missing id is reported per failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
