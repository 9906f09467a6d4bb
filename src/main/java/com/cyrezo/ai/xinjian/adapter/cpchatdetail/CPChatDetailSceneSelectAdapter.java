/*
 * Shows scene cards as a name and an icon, with a check mark on the row whose position equals the
 * public selectedIndex. Binding only reads selectedIndex, so code that changes it must also notify
 * the adapter before the mark moves. Names and icons are applied only when they are non-empty.
 */
package com.cyrezo.ai.xinjian.adapter.cpchatdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.cpchatdetail.CPChatDetailSceneCardResponse.SceneCardItem;
import com.cyrezo.ai.xinjian.utils.GlideUtils;

/** CP会话详情界面的场景卡片选择适配器 */
public class CPChatDetailSceneSelectAdapter
    extends BaseQuickAdapter<SceneCardItem, CPChatDetailSceneSelectAdapter.SceneSelectViewHolder> {

  /**
   * With -1 no row is checked, because no adapter position equals -1.
   */
  public int selectedIndex = -1;

  class SceneSelectViewHolder extends RecyclerView.ViewHolder {

    TextView nameText;
    ImageView iconImage;
    View checkedIcon;

    public SceneSelectViewHolder(@NonNull View itemView) {
      super(itemView);
      nameText = itemView.findViewById(R.id.Zo);
      iconImage = itemView.findViewById(R.id.Yo);
      checkedIcon = itemView.findViewById(R.id.xp);
    }
  }

  @Override
  protected void onBindViewHolder(@NonNull SceneSelectViewHolder holder, int position, @Nullable SceneCardItem item) {

    // 设置名称
    if (!TextUtils.isEmpty(item.name)) {
      holder.nameText.setText(item.name);
    }

    // 设置图片
    if (!TextUtils.isEmpty(item.icon)) {
      GlideUtils.INSTANCE.loadImageWithHeight(getContext(), item.icon, holder.iconImage, 10);
    }

    // 选中
    if (selectedIndex == position) {
      holder.checkedIcon.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE, not GONE, keeps the check icon's space reserved, so rows don't shift when
      // selection changes.
      holder.checkedIcon.setVisibility(View.INVISIBLE);
    }

  }

  @NonNull
  @Override
  protected SceneSelectViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.u2, parent, false);
    return new SceneSelectViewHolder(view);
  }
}
