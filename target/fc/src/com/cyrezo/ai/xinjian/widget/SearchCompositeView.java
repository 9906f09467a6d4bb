package com.cyrezo.ai.xinjian.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.SearchBean;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;

/**
 * 搜索结果-综合
 */
public class SearchCompositeView extends FrameLayout {

    private ImageView avatarView;
    private TextView titleView;
    private TextView contentView;
    private TextView subtitleView;
    private Context context;

    public SearchCompositeView(@NonNull Context context) {
        this(context, null);
    }

    public SearchCompositeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.b7, this, true);
        avatarView = view.findViewById(R.id.cb);
        titleView = view.findViewById(R.id.dz);
        contentView = view.findViewById(R.id.Av);
        subtitleView = view.findViewById(R.id.zu);
    }

    /**
     * A null answer leaves the previous image, texts and click listener in place. subtitleView is
     * never set here.
     */
    public void setData(SearchBean.AgentAnswer answer) {
        if (answer != null) {
            GlideUtils.loadImage(context, answer.avatar, avatarView, R.drawable.I0, 30 * 12);
            titleView.setText(answer.agentName);
            contentView.setText(answer.content);
            // The listener captures this answer. The message ids and the "search" source are
            // passed along with the agent id to the chat screen.
            setOnClickListener(new SafeClickListener() {

                @Override
                protected void onSafeClick(View v) {
                    Intent intent = new Intent(context, ChatDetailActivity.class);
                    intent.putExtra("intelligentAgentId", answer.agentId);
                    intent.putExtra("qMsgId", answer.qMsgId);
                    intent.putExtra("aMsgId", answer.aMsgId);
                    intent.putExtra("source", "search");
                    context.startActivity(intent);
                }
            });
        }
    }

}
