package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the views of the chatroom member list layout. All fields are non-null once bind returns.
 */
public final class ActivityChatroomMemberListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnOpenShutupMember;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvMember;

    @NonNull
    public final TextView tvTitle;

    private ActivityChatroomMemberListBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnOpenshutupmember, @NonNull ImageView ivBack,
            @NonNull RecyclerView rvMember, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnOpenShutupMember = btnOpenshutupmember;
        this.ivBack = ivBack;
        this.rvMember = rvMember;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatroomMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. The root is inflated unattached and added
     * afterwards through addView.
     */
    @NonNull
    public static ActivityChatroomMemberListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.f0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first missing view and throws with its resource name. rootView must be a
     * ConstraintLayout or the final cast fails.
     */
    @NonNull
    public static ActivityChatroomMemberListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.J2;
            Button btnOpenShutupMember = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenShutupMember == null) {
                break missingId;
            }

            // The same id name is used by other layouts. The lookup is limited to this root's
            // descendants, so they do not clash.
            id = R.id.ib;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.Fo;
            RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
            if (rvMember == null) {
                break missingId;
            }

            id = R.id.sB;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityChatroomMemberListBinding((ConstraintLayout) rootView,
                    btnOpenShutupMember, ivBack, rvMember, tvTitle);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
