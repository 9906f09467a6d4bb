/*
 * Binds the detail layout R.layout.y0: inflate builds the tree and hands its root to bind, which
 * resolves nineteen child references in a fixed order and constructs the binding only when all are
 * present. One of them, the view with ID R.id.yf, is not stored as a raw view; bind wraps it with
 * CommentPopupBinding.bind before moving on, so the nested binding exists before the outer one is
 * constructed. Any absent view aborts the whole lookup with a NullPointerException naming its
 * resource, and no partial binding is returned.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.FriendCircleImageLayout;
import com.cyrezo.ai.xinjian.widget.FriendCircleZanTextView;

/**
 * Binding for layout R.layout.y0. Besides plain views it carries layoutComment, a nested
 * CommentPopupBinding built from an included view. Views inside that include are reached through
 * that object, not through fields here.
 */
public final class ActivityFriendCircleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FriendCircleImageLayout imagesLayout;

  @NonNull
  public final View interactLine;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivOperate;

  @NonNull
  public final ImageView ivVisibleRange;

  @NonNull
  public final CommentPopupBinding layoutComment;

  @NonNull
  public final LinearLayout interactLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView tvAtRemind;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final FriendCircleZanTextView zanText;

  /**
   * Arguments are positional and must line up with the call at the end of bind; several ImageViews
   * and TextViews sit next to each other, so swapping two still compiles but wires the wrong view
   * to a field.
   */
  private ActivityFriendCircleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FriendCircleImageLayout imagesLayout, @NonNull View interactLine,
      @NonNull ImageView avatar, @NonNull ImageView back, @NonNull ImageView delete,
      @NonNull ImageView more, @NonNull ImageView operate, @NonNull ImageView visibleRange,
      @NonNull CommentPopupBinding commentLayout, @NonNull LinearLayout interactLayout,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView commentList,
      @NonNull TextView atRemind, @NonNull TextView content, @NonNull TextView empty,
      @NonNull TextView name, @NonNull TextView time, @NonNull TextView title,
      @NonNull FriendCircleZanTextView zanText) {
    this.rootView = rootView;
    this.imagesLayout = imagesLayout;
    this.interactLine = interactLine;
    // Parameter and field names differ in several places (avatar to ivAvatar, delete to ivDelete,
    // atRemind to tvAtRemind, commentLayout to layoutComment), so a rename must be made on both
    // sides.
    this.ivAvatar = avatar;
    this.back = back;
    this.ivDelete = delete;
    this.ivMore = more;
    this.ivOperate = operate;
    this.ivVisibleRange = visibleRange;
    this.layoutComment = commentLayout;
    this.interactLayout = interactLayout;
    this.scrollView = scrollView;
    this.commentList = commentList;
    this.tvAtRemind = atRemind;
    this.content = content;
    this.empty = empty;
    this.name = name;
    this.time = time;
    this.title = title;
    this.zanText = zanText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds by hand when asked, so the returned binding always
    // wraps the layout's own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendCircleDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several views are absent: if
      // both imagesLayout and zanText are missing, id still holds R.id.B9 at the first break, so
      // only that name appears in the message.
      id = R.id.B9;
      FriendCircleImageLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.ha;
      View interactLine = ViewBindings.findChildViewById(rootView, id);
      if (interactLine == null) {
        break missingId;
      }

      id = R.id.cb;
      // The target type is inferred from the variable, so a view with this ID that is not an
      // ImageView throws ClassCastException on this line rather than being treated as missing.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fc;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.Id;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.Pd;
      ImageView operate = ViewBindings.findChildViewById(rootView, id);
      if (operate == null) {
        break missingId;
      }

      id = R.id.df;
      ImageView visibleRange = ViewBindings.findChildViewById(rootView, id);
      if (visibleRange == null) {
        break missingId;
      }

      id = R.id.yf;
      // Looked up as a plain View because only its presence is checked at this level.
      View commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }
      // The views inside the include are bound by this call, not looked up by this method; the
      // outer lookups only continue once it has returned a binding.
      CommentPopupBinding binding_commentLayout = CommentPopupBinding.bind(commentLayout);

      id = R.id.ah;
      LinearLayout interactLayout = ViewBindings.findChildViewById(rootView, id);
      if (interactLayout == null) {
        break missingId;
      }

      id = R.id.Hl;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.oo;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.fu;
      TextView atRemind = ViewBindings.findChildViewById(rootView, id);
      if (atRemind == null) {
        break missingId;
      }

      id = R.id.Av;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rw;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.kB;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.sB;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.lC;
      FriendCircleZanTextView zanText = ViewBindings.findChildViewById(rootView, id);
      if (zanText == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of R.layout.y0; the nested comment
      // binding, not the raw include view, is what gets stored.
      return new ActivityFriendCircleDetailBinding((ConstraintLayout) rootView, imagesLayout,
          interactLine, avatar, back, delete, more, operate, visibleRange, binding_commentLayout,
          interactLayout, scrollView, commentList, atRemind, content, empty, name, time, title,
          zanText);
    }
    // Reached only through a break, so id holds the ID of the lookup that returned null;
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
