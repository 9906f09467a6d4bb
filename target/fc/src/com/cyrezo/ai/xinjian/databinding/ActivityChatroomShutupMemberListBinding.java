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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;

/**
 * Holds the views of the chatroom shut-up member list layout. All fields are non-null once bind
 * returns.
 */
public final class ActivityChatroomShutupMemberListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llNoContent;

    @NonNull
    public final RecyclerView rvMember;

    @NonNull
    public final TextView tvTitle;

    private ActivityChatroomShutupMemberListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull LinearLayout llNocontent,
            @NonNull RecyclerView rvMember, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llNoContent = llNocontent;
        this.rvMember = rvMember;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatroomShutupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. The root is inflated unattached and added
     * afterwards through addView.
     */
    @NonNull
    public static ActivityChatroomShutupMemberListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.g0, parent, false);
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
    public static ActivityChatroomShutupMemberListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ib;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // llNoContent is required like the other views, so a layout without it fails here
            // instead of binding a null field.
            id = R.id.qh;
            LinearLayout llNoContent = ViewBindings.findChildViewById(rootView, id);
            if (llNoContent == null) {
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

            return new ActivityChatroomShutupMemberListBinding((ConstraintLayout) rootView, ivBack,
                    llNoContent, rvMember, tvTitle);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
