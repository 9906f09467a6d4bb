/*
 * Binds the views of R.layout.w0: three EditTexts, a back image, two LinearLayoutCompat containers
 * and four text views under a ConstraintLayout root. inflate creates the tree and passes it to
 * bind. bind can also wrap a tree that already exists, resolving each child by id in a fixed
 * order. A binding is returned only when all ten views are present; otherwise a
 * NullPointerException names the first absent id.
 */
package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

public final class ActivityFortuneBagSendBinding implements ViewBinding {
  
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final EditText fortuneBagNum;
  
  @NonNull
  public final EditText goldNum;
  
  @NonNull
  public final EditText leaveMessage;
  
  @NonNull
  public final ImageView back;
  
  @NonNull
  public final LinearLayoutCompat leaveMessageLayout;
  
  @NonNull
  public final LinearLayoutCompat topLayout;
  
  @NonNull
  public final TextView luckAtGambling;
  
  @NonNull
  public final TextView sendFortuneBag;
  
  /**
   * The field is named tvSendTip, but the constructor parameter and the local in bind are both
   * called sendTip; all three refer to the view with id R.id.IA.
   */
  @NonNull
  public final TextView tvSendTip;
  
  @NonNull
  public final TextView title;
  
  /**
   * Arguments must follow the declared order exactly, because several share a type. For example,
   * swapping fortuneBagNum and goldNum would still compile and would bind each field to the other
   * view.
   */
  private ActivityFortuneBagSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText fortuneBagNum, @NonNull EditText goldNum, @NonNull EditText leaveMessage,
      @NonNull ImageView back, @NonNull LinearLayoutCompat leaveMessageLayout,
      @NonNull LinearLayoutCompat topLayout, @NonNull TextView luckAtGambling,
      @NonNull TextView sendFortuneBag, @NonNull TextView sendTip, @NonNull TextView title) {
    this.rootView = rootView;
    this.fortuneBagNum = fortuneBagNum;
    this.goldNum = goldNum;
    this.leaveMessage = leaveMessage;
    this.back = back;
    this.leaveMessageLayout = leaveMessageLayout;
    this.topLayout = topLayout;
    this.luckAtGambling = luckAtGambling;
    this.sendFortuneBag = sendFortuneBag;
    this.tvSendTip = sendTip;
    this.title = title;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static ActivityFortuneBagSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ActivityFortuneBagSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below, which throws a NullPointerException when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.w0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static ActivityFortuneBagSendBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves this labeled block with id still set to the failing id,
    // skipping the constructor.
    missingId: {
      id = R.id.M7;
      // Returns null when this id is absent under rootView; the three EditText ids are checked
      // first and in this order.
      EditText fortuneBagNum = ViewBindings.findChildViewById(rootView, id);
      if (fortuneBagNum == null) {
        break missingId;
      }

      id = R.id.N7;
      EditText goldNum = ViewBindings.findChildViewById(rootView, id);
      if (goldNum == null) {
        break missingId;
      }

      id = R.id.S7;
      EditText leaveMessage = ViewBindings.findChildViewById(rootView, id);
      if (leaveMessage == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fh;
      LinearLayoutCompat leaveMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveMessageLayout == null) {
        break missingId;
      }

      id = R.id.ki;
      LinearLayoutCompat topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.Dy;
      TextView luckAtGambling = ViewBindings.findChildViewById(rootView, id);
      if (luckAtGambling == null) {
        break missingId;
      }

      id = R.id.FA;
      TextView sendFortuneBag = ViewBindings.findChildViewById(rootView, id);
      if (sendFortuneBag == null) {
        break missingId;
      }

      id = R.id.IA;
      TextView sendTip = ViewBindings.findChildViewById(rootView, id);
      if (sendTip == null) {
        break missingId;
      }

      id = R.id.sB;
      // R.id.sB is also the title id in the creator-center layout, so both screens expose a view
      // under the same id.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Apart from that, once control reaches here, every
      // argument has passed its null check.
      return new ActivityFortuneBagSendBinding((ConstraintLayout) rootView, fortuneBagNum, goldNum,
          leaveMessage, back, leaveMessageLayout, topLayout, luckAtGambling, sendFortuneBag,
          sendTip, title);
    }
    // Converts the recorded id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
