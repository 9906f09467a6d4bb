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
import com.cyrezo.ai.xinjian.widget.BitmapShareView;
import com.cyrezo.ai.xinjian.widget.roundedImg.RoundedImageView;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds every view of the chat poster layout. Once bind returns, each field is non-null and sits
 * in the tree under getRoot.
 */
public final class ActivityChatPosterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BlurView blurChatPoster;

    @NonNull
    public final BlurView blurChatRecord;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ConstraintLayout clUserInfo;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivChatPosterBg;

    @NonNull
    public final ImageView ivChatRecordBg;

    @NonNull
    public final RoundedImageView ivQrCode;

    @NonNull
    public final ImageView ivSex;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rvChatRecord;

    @NonNull
    public final ImageView rvChatRecordBg;

    @NonNull
    public final BitmapShareView shareView;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvShareTip;

    /**
     * Private so that instances come only from bind, after every required view has been found.
     */
    private ActivityChatPosterBinding(@NonNull ConstraintLayout rootView,
            @NonNull BlurView blurChatPoster, @NonNull BlurView blurChatRecord,
            @NonNull LinearLayout bottomLayout, @NonNull ConstraintLayout clUserInfo,
            @NonNull ImageView ivBack, @NonNull ImageView ivChatPosterBg,
            @NonNull ImageView ivChatRecordBg, @NonNull RoundedImageView ivQrCode,
            @NonNull ImageView ivSex, @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView rvChatRecord, @NonNull ImageView rvChatRecordBg,
            @NonNull BitmapShareView shareView, @NonNull TextView tvIntroduction,
            @NonNull TextView tvName, @NonNull TextView tvShareTip) {
        this.rootView = rootView;
        this.blurChatPoster = blurChatPoster;
        this.blurChatRecord = blurChatRecord;
        this.bottomLayout = bottomLayout;
        this.clUserInfo = clUserInfo;
        this.ivBack = ivBack;
        this.ivChatPosterBg = ivChatPosterBg;
        this.ivChatRecordBg = ivChatRecordBg;
        this.ivQrCode = ivQrCode;
        this.ivSex = ivSex;
        this.rootLayout = rootLayout;
        this.rvChatRecord = rvChatRecord;
        this.rvChatRecordBg = rvChatRecordBg;
        this.shareView = shareView;
        this.tvIntroduction = tvIntroduction;
        this.tvName = tvName;
        this.tvShareTip = tvShareTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params and is attached nowhere.
     */
    @NonNull
    public static ActivityChatPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static ActivityChatPosterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout params, while attaching stays under the
        // caller's flag below.
        View root = inflater.inflate(R.layout.e0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are looked up in a fixed order and the first absent one stops the search, so the error
     * names only that id even if several are missing. rootView must be a ConstraintLayout or the
     * casts below throw ClassCastException.
     */
    @NonNull
    public static ActivityChatPosterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break skips the return and falls through to the throw, with id still holding the
        // failed lookup.
        missingId: {
            id = R.id.V1;
            BlurView blurChatPoster = ViewBindings.findChildViewById(rootView, id);
            if (blurChatPoster == null) {
                break missingId;
            }

            id = R.id.W1;
            BlurView blurChatRecord = ViewBindings.findChildViewById(rootView, id);
            if (blurChatRecord == null) {
                break missingId;
            }

            id = R.id.f2;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.H5;
            ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (clUserInfo == null) {
                break missingId;
            }

            id = R.id.ib;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tb;
            ImageView ivChatPosterBg = ViewBindings.findChildViewById(rootView, id);
            if (ivChatPosterBg == null) {
                break missingId;
            }

            id = R.id.ub;
            ImageView ivChatRecordBg = ViewBindings.findChildViewById(rootView, id);
            if (ivChatRecordBg == null) {
                break missingId;
            }

            id = R.id.ke;
            RoundedImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.Be;
            ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
            if (ivSex == null) {
                break missingId;
            }

            // The root itself fills this field, because findChildViewById searches only
            // descendants and would never match the root's own id.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.go;
            RecyclerView rvChatRecord = ViewBindings.findChildViewById(rootView, id);
            if (rvChatRecord == null) {
                break missingId;
            }

            id = R.id.ho;
            ImageView rvChatRecordBg = ViewBindings.findChildViewById(rootView, id);
            if (rvChatRecordBg == null) {
                break missingId;
            }

            id = R.id.fq;
            BitmapShareView shareView = ViewBindings.findChildViewById(rootView, id);
            if (shareView == null) {
                break missingId;
            }

            id = R.id.Ux;
            TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.dz;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.OA;
            TextView tvShareTip = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTip == null) {
                break missingId;
            }

            return new ActivityChatPosterBinding((ConstraintLayout) rootView, blurChatPoster,
                    blurChatRecord, bottomLayout, clUserInfo, ivBack, ivChatPosterBg,
                    ivChatRecordBg, ivQrCode, ivSex, rootLayout, rvChatRecord, rvChatRecordBg,
                    shareView, tvIntroduction, tvName, tvShareTip);
        }
        // Reached on the first missing view, so bind never returns a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
