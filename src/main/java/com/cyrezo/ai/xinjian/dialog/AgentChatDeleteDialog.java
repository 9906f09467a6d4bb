package com.cyrezo.ai.xinjian.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.chatList.ChatListItem;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Centered confirmation dialog that shows a chat item's avatar, name and introduction. It reports
 * the user's choice through DeleteConfirmListener.
 */
public class AgentChatDeleteDialog extends DialogFragment {

    // Chat item data
    private ChatListItem chatItem;

    // Delete confirm listener
    private DeleteConfirmListener deleteListener;

    /**
     * Delete confirmation interface
     */
    public interface DeleteConfirmListener {
        void onConfirm();    // Called when user confirms deletion
        void cancel();       // Called when user cancels
    }

    /**
     * Constructor
     */
    public AgentChatDeleteDialog(ChatListItem chatItem) {
        this.chatItem = chatItem;
    }

    /**
     * Used by the system when it restores the dialog, which then has no item or listener.
     */
    public AgentChatDeleteDialog() {
    }

    /**
     * Set delete confirm listener
     */
    public void setDeleteListener(DeleteConfirmListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set dialog style
        setStyle(STYLE_NO_FRAME, R.style.z4);
        // Restored without its item and listener, it has nothing to ask, so it closes.
        if (chatItem == null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set dialog window properties
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // An outside touch or the back key closes the dialog without calling the listener. Only
        // the cancel button calls cancel().
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        return inflater.inflate(R.layout.m1, container);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize views
        ImageView avatarImageView = view.findViewById(R.id.Sc);
        TextView nameTextView = view.findViewById(R.id.jz);
        TextView introductionTextView = view.findViewById(R.id.Dw);

        TextView cancelTextView = view.findViewById(R.id.nu);
        TextView confirmTextView = view.findViewById(R.id.yv);

        // Set chat item data
        if (chatItem != null) {
            // Load avatar
            GlideUtils.loadImage(getContext(), chatItem.getAvatar(), avatarImageView, R.drawable.r9, 180);

            // Set name
            nameTextView.setText(chatItem.getName());

            // Set introduction
            introductionTextView.setText(chatItem.getIntroduction());
        }

        // Set click listeners
        cancelTextView.setOnClickListener(this::onCancelClick);
        confirmTextView.setOnClickListener(this::onConfirmClick);
        // Reports the view creation to Sensors Data fragment tracking, as the lifecycle overrides
        // below do for hide, pause, resume and visibility.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    // Separate methods for each click with tracking annotations

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        // Cancel deletion, close dialog
        if (deleteListener != null) {
            // The listener runs before dismiss, while the dialog is still attached.
            deleteListener.cancel();
        }
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        // Confirm deletion
        if (deleteListener != null) {
            deleteListener.onConfirm();
        }
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
