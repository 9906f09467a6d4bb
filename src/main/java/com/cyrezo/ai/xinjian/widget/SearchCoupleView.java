/*
 * Shows one CP search result: two avatars taken from the agent's avatar string, the name with an
 * optional scene name, a label for an existing conversation, and the prologue. Tapping opens
 * CPChatDetailActivity for that CP. setAgent stores the agent and the bind-mobile flag, rebuilds
 * the click handler, and then fills the views. The handler reads the stored agent at click time,
 * so a tap follows the latest call.
 */
package com.cyrezo.ai.xinjian.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;

/**
 * 搜索结果-CP
 */
public class SearchCoupleView extends FrameLayout {

    private ImageView leftAvatarView;
    private ImageView rightAvatarView;
    private TextView nameView;
    private TextView conversationLabel;
    private TextView prologueView;
    private TextView tagView;
    private Context context;

    private SearchBean.Agent agent;
    /**
     * Read only while the listener is being built in bindClickListener, so a change takes effect
     * only through another setAgent call.
     */
    private boolean checkBindMobile;


    public SearchCoupleView(@NonNull Context context) {
        this(context, null);
    }

    public SearchCoupleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.d7, this, true);
        leftAvatarView = view.findViewById(R.id.Ea);
        rightAvatarView = view.findViewById(R.id.Ga);
        nameView = view.findViewById(R.id.sB);
        conversationLabel = view.findViewById(R.id.iv);
        prologueView = view.findViewById(R.id.Dw);
        tagView = view.findViewById(R.id.Eu);
    }

    public void setAgent(SearchBean.Agent agent, boolean checkBindMobile) {
        this.agent = agent;
        this.checkBindMobile = checkBindMobile;
        // Bound before the null check, so a null agent still gets a handler, which then does
        // nothing on click.
        bindClickListener();
        // Inside this branch, agent.avatar must be non-null, because it is split without a check.
        if (agent != null) {
                // avatar holds one or more image URLs joined by "====". Only the first two are
                // used, for the left and right avatars. With "a====b====c", a goes left, b goes
                // right and c is ignored. With a single URL, the right avatar shows the default.
                String[] avaterList=agent.avatar.split("====");
            // Index 0 loads into the left view and index 1 into the right, both with r9 as the
            // fallback drawable.
            for(int i=0;i<avaterList.length;i++){
                if(2<=i){
                    break;
                }
                if(i==0){
                    GlideUtils.loadImage(getContext(), avaterList[i], leftAvatarView, R.drawable.r9, 30 * 12);
                }
                if(i==1){
                    GlideUtils.loadImage(getContext(), avaterList[i], rightAvatarView, R.drawable.r9, 30 * 12);
                }
            }
            if (avaterList.length < 2) {
                GlideUtils.loadImage(getContext(), "", rightAvatarView, R.drawable.r9, 30 * 12);
            }


            // The scene name is appended in full-width parentheses only when present: name A with
            // scene B shows A（B）, and with no scene just A.
            String  sceneName="";
            if (!TextUtils.isEmpty(agent.sceneName)) {
                sceneName="（"+agent.sceneName+"）";
            }
            nameView.setText(agent.name+ sceneName);
            // GONE removes the label's space when no conversation exists yet.
            conversationLabel.setVisibility(agent.hasConv ? VISIBLE : GONE);
            prologueView.setText(agent.prologue);
        }
    }

    private void bindClickListener() {
        this.setOnClickListener(new SafeClickListener(1000L, true, checkBindMobile) {
            @Override
            protected void onSafeClick(View v) {
                if (agent != null) {
                    Intent intent = new Intent(context, CPChatDetailActivity.class);
                    // CP results pass cpId under the key "cpId", unlike the agent result view,
                    // which passes the agent id.
                    intent.putExtra("cpId", agent.cpId);
                    context.startActivity(intent);
                }
            }
        });
    }

}
