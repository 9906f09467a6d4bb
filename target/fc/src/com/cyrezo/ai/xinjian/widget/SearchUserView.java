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
import com.cyrezo.ai.xinjian.entity.UserInfoBean;
import com.cyrezo.ai.xinjian.ui.activity.PersonalPageActivity;
import com.cyrezo.ai.xinjian.utils.GenderUtils;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;

/**
 * Shows one user search result. Tapping it opens that user's personal page.
 */
public class SearchUserView extends FrameLayout {
    private Context context;
    private ImageView avatarView, genderIcon;
    private TextView nameView, planeIdView;
    private UserInfoBean userInfo;
    private boolean checkBindMobile;

    public SearchUserView(@NonNull Context context) {
        this(context, null);
    }

    public SearchUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Called again on every setUser, so the listener is built with the checkBindMobile value from
     * that call. Changing the field later has no effect until the listener is rebound.
     */
    private void bindClickListener() {
        setOnClickListener(new SafeClickListener(1000L, true, checkBindMobile) {
            @Override
            protected void onSafeClick(View v) {
                if (userInfo != null) {
                    Intent intent = new Intent(context, PersonalPageActivity.class);
                    // "type" is "0" when the shown user is the logged-in user, and "1" otherwise.
                    intent.putExtra("type",
                            LoginSession.INSTANCE.getUserId().equals(userInfo.getUserId())
                                    ? "0"
                                    : "1");
                    intent.putExtra("id", userInfo.getUserId());
                    context.startActivity(intent);
                }
            }
        });
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.g7, this, true);
        avatarView = view.findViewById(R.id.Ze);
        nameView = view.findViewById(R.id.MB);
        genderIcon = view.findViewById(R.id.vc);
        planeIdView = view.findViewById(R.id.PB);
    }

    /**
     * A null user still rebinds the listener, and that listener then does nothing on click. The
     * views keep whatever the previous user set.
     */
    public void setUser(UserInfoBean userInfo, boolean isBindMobile) {
        this.userInfo = userInfo;
        this.checkBindMobile = isBindMobile;
        bindClickListener();
        if (userInfo != null) {
            GlideUtils.INSTANCE.loadImage(context, userInfo.getHeadIcon(), avatarView, R.drawable.I0, 360);
            nameView.setText(userInfo.getUsername());
            genderIcon.setImageResource(GenderUtils.getGenderIconRes(userInfo.getGender()));
            // R.string.ah is a format string that takes the plane id as its only argument.
            planeIdView.setText(String.format(ResourceUtils.getString(R.string.ah),
                    userInfo.getPlaneId()));
        }
    }
}
