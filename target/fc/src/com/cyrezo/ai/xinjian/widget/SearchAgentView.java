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
 * 搜索结果-智能体
 */
public class SearchAgentView extends FrameLayout {

    private ImageView avatarView;
    private TextView nameView;
    private TextView conversationLabel;
    private TextView prologueView;
    private TextView tagView;
    private Context context;

    private SearchBean.Agent agent;
    private boolean checkBindMobile;


    public SearchAgentView(@NonNull Context context) {
        this(context, null);
    }

    public SearchAgentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.Z6, this, true);
        avatarView = view.findViewById(R.id.cb);
        nameView = view.findViewById(R.id.sB);
        conversationLabel = view.findViewById(R.id.iv);
        prologueView = view.findViewById(R.id.Dw);
        tagView = view.findViewById(R.id.Eu);
    }

    /**
     * The click listener is rebuilt on every call so it uses the current checkBindMobile. It reads
     * the agent field when clicked, so a null agent makes clicks do nothing. A null agent also
     * leaves the earlier texts and image in place.
     */
    public void setAgent(SearchBean.Agent agent, boolean checkBindMobile) {
        this.agent = agent;
        this.checkBindMobile = checkBindMobile;
        bindClickListener();
        if (agent != null) {
            GlideUtils.loadImage(context, agent.avatar, avatarView, R.drawable.I0, 12);
            nameView.setText(agent.name);
            // The label is shown only when hasConv is true.
            conversationLabel.setVisibility(agent.hasConv ? VISIBLE : GONE);
            prologueView.setText(agent.prologue);
        }
    }

    private void bindClickListener() {
        this.setOnClickListener(new SafeClickListener(1000L, true, checkBindMobile) {
            @Override
            protected void onSafeClick(View v) {
                if (agent != null) {
                    // No FLAG_ACTIVITY_NEW_TASK is added, so the view's context has to be an
                    // Activity context.
                    Intent intent = new Intent(context, ChatDetailActivity.class);
                    intent.putExtra("intelligentAgentId", agent.id);
                    context.startActivity(intent);
                }
            }
        });
    }

}
