/*
 * Renders a chat transcript in a RecyclerView with five row layouts: left and right text bubbles,
 * a centred aside line, and left and right sticker images. getItemViewType picks a layout for each
 * message from the jump source, the message type, and either the agent id or the role.
 * initItemTypes registers one bind and create listener per type code. Side rows take their name
 * and avatar from the agent info passed for that side. Sticker rows load the image and resize the
 * view to its aspect ratio.
 */
package com.cyrezo.ai.xinjian.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.utils.GlideUtils;

import java.util.HashMap;
import java.util.List;

public class ChatRecordAdapter extends BaseMultiItemAdapter<ChatDetailMessage> {
    /**
     * Decides how sides are chosen: "couple" compares agent ids, and any other value compares the
     * message role.
     */
    private String jumpSource;

    /**
     * Agent shown on left-side rows; when null, name and avatar binding is skipped for that side.
     */
    private ChatDetailAgentInfo leftAgentInfo;
    private ChatDetailAgentInfo rightAgentInfo;
    /**
     * Type codes returned by getItemViewType and used as keys in addItemType. They must stay
     * distinct so that each code maps to one layout.
     */
    public int leftMessageType = 1;
    public int rightMessageType = 2;
    public int coupleAsideType = 3;
    public int leftStickerType = 4;
    public int rightStickerType = 5;
    private ChatDetailAgentInfo currentAgentInfo;
    public HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    public ChatRecordAdapter(String jumpSource, ChatDetailAgentInfo leftAgentInfo, ChatDetailAgentInfo rightAgentInfo) {
        super();
        this.jumpSource = jumpSource;
        this.leftAgentInfo = leftAgentInfo;
        this.rightAgentInfo = rightAgentInfo;

        // The type code fields are already set by their initializers when this runs, so the
        // listeners are keyed on codes 1 to 5. The agent fields are read only later, when a row
        // binds.
        initItemTypes();
    }

    private void initItemTypes() {
        // Left text bubble: sets the content text, plus the left agent's name and avatar when that
        // agent is known.
        addItemType(leftMessageType, new OnMultiItem<ChatDetailMessage, LeftAgentViewHolder>() {
            @Override
            public void onBind(@NonNull LeftAgentViewHolder holder, int i, @Nullable ChatDetailMessage chatDetailMessage) {
                holder.contentText.setText(chatDetailMessage.getContent());
                if (leftAgentInfo != null) {
                    holder.nameText.setText(leftAgentInfo.name);

                    GlideUtils.INSTANCE.loadImage(getContext(), leftAgentInfo.avatar, holder.avatar, R.drawable.I0, 360);
                }
            }

            @NonNull
            @Override
            public LeftAgentViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(context).inflate(R.layout.b2, viewGroup, false);
                return new LeftAgentViewHolder(view);
            }
        });
        // Right text bubble, bound the same way as the left one but with the right agent, its own
        // layout and its own content view id.
        addItemType(rightMessageType, new OnMultiItemAdapterListener<ChatDetailMessage, RightAgentViewHolder>() {
            @Override
            public void onBind(@NonNull RightAgentViewHolder holder, int i, @Nullable ChatDetailMessage chatDetailMessage) {
                holder.contentText.setText(chatDetailMessage.getContent());

                if (rightAgentInfo != null) {
                    holder.nameText.setText(rightAgentInfo.name);
                    GlideUtils.INSTANCE.loadImage(getContext(), rightAgentInfo.avatar, holder.avatar, R.drawable.I0, 360);
                }
            }

            @NonNull
            @Override
            public RightAgentViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(context).inflate(R.layout.e2, viewGroup, false);
                return new RightAgentViewHolder(view);
            }
        });

        // Aside rows show only the message text; they have no name or avatar.
        addItemType(coupleAsideType, new OnMultiItemAdapterListener<ChatDetailMessage, SystemMessageViewHolder>() {
            @Override
            public void onBind(@NonNull SystemMessageViewHolder holder, int i, @Nullable ChatDetailMessage chatDetailMessage) {
                holder.contentText.setText(chatDetailMessage.getContent());
            }

            @NonNull
            @Override
            public SystemMessageViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(context).inflate(R.layout.c2, viewGroup, false);
                return new SystemMessageViewHolder(view);
            }
        });

        // Both sticker types share ImageMessageViewHolder and bindAgentMessage, differing only in
        // the agent passed and the layout inflated.
        addItemType(leftStickerType, new OnMultiItemAdapterListener<ChatDetailMessage, ImageMessageViewHolder>() {
            @Override
            public void onBind(@NonNull ImageMessageViewHolder holder, int i, @Nullable ChatDetailMessage chatDetailMessage) {
                bindAgentMessage(holder, i, leftAgentInfo, chatDetailMessage);
            }

            @NonNull
            @Override
            public ImageMessageViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(context).inflate(R.layout.a2, viewGroup, false);
                return new ImageMessageViewHolder(view);
            }
        });

        addItemType(rightStickerType, new OnMultiItemAdapterListener<ChatDetailMessage, ImageMessageViewHolder>() {
            @Override
            public void onBind(@NonNull ImageMessageViewHolder holder, int i, @Nullable ChatDetailMessage chatDetailMessage) {
                bindAgentMessage(holder, i, rightAgentInfo, chatDetailMessage);
            }

            @NonNull
            @Override
            public ImageMessageViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(context).inflate(R.layout.d2, viewGroup, false);
                return new ImageMessageViewHolder(view);
            }
        });
    }

    /**
     * Sets name and avatar only for a known agent, then loads the message content as an image with
     * every disk cache strategy enabled.
     */
    private void bindAgentMessage(ImageMessageViewHolder holder, int i, ChatDetailAgentInfo agentInfo, ChatDetailMessage chatDetailMessage) {
        if (agentInfo != null) {
            holder.nameText.setText(agentInfo.name);
            GlideUtils.INSTANCE.loadImage(getContext(), agentInfo.avatar, holder.avatar, R.drawable.I0, 360);
        }

        // For a sticker the message content is the image source. Target.SIZE_ORIGINAL decodes
        // the image at its own dimensions rather than the view's.
        Glide.with(getContext())
                .load(chatDetailMessage.getContent())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide continue with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object path, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The new height keeps the image's proportions at the layout width: a
                        // width of 600 px and a 300x200 image give (600 / 300) * 200 = 400. Float
                        // division keeps fractions until the final int cast truncates them.
                        ViewGroup.LayoutParams params = holder.contentImage.getLayoutParams();
                        //获得原始图片宽高比
                        float fWidth = resource.getIntrinsicWidth();
                        float fHeight = resource.getIntrinsicHeight();
                        // 按比例改变高度
                        params.height = (int) ((params.width / fWidth) * fHeight);
                        // Returning false lets Glide still set the drawable into contentImage
                        // after the height change.
                        return false;
                    }
                })
                .into(holder.contentImage);
    }

    @Override
    public int getItemViewType(int position, @NonNull List<? extends ChatDetailMessage> list) {
        ChatDetailMessage msg = list.get(position);
        boolean isRight = false;
        // In couple mode an aside message takes precedence over everything else. Otherwise the
        // right side is the message whose agentId equals the right agent's id, and with no right
        // agent every message stays on the left.
        if ("couple".equals(jumpSource)) {
            if ("cp_aside".equals(msg.msgType)) {
                return coupleAsideType;
            }
            if (rightAgentInfo != null) {
                isRight = rightAgentInfo.id.equals(msg.agentId) ? true : false;
            }
        } else {
            // Outside couple mode only the "USER" role goes on the right.
            isRight = "USER".equals(msg.getRole()) ? true : false;
        }

        int msgType;
        // Stickers keep the side chosen above; every other msgType, including null, is treated as
        // a text message.
        if ("agent_sticker".equals(msg.msgType)) {
            msgType = isRight ? rightStickerType : leftStickerType;
        } else {
            msgType = isRight ? rightMessageType : leftMessageType;
        }
        return msgType;
    }

    /**
     * Holds the left bubble's views; the avatar and name ids are shared with the right and sticker
     * layouts.
     */
    class LeftAgentViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText;
        private ImageView avatar;
        private TextView nameText;

        public LeftAgentViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.Qt);
            avatar = itemView.findViewById(R.id.Qc);
            nameText = itemView.findViewById(R.id.dz);
        }
    }

    class RightAgentViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText;
        private ImageView avatar;
        private TextView nameText;

        public RightAgentViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.LB);
            avatar = itemView.findViewById(R.id.Qc);
            nameText = itemView.findViewById(R.id.dz);
        }
    }

    /**
     * Aside row holder with only the text view.
     */
    class SystemMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText;

        public SystemMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.gz);
        }
    }

    /**
     * Shared by both sticker layouts, so both must contain these three view ids.
     */
    class ImageMessageViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nameText;
        private ImageView contentImage;

        public ImageMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.Qc);
            nameText = itemView.findViewById(R.id.dz);
            contentImage = itemView.findViewById(R.id.bd);
        }
    }

}
