/*
 * Binds a swipeable list of the user's agents, where a non-empty cpId selects a two-avatar row and
 * any other item gets a single avatar and an introduction. Each row's swipe state is tracked by
 * viewBinder under that row's id, and the same id is stored as the row's tag so later steps can
 * close it. Tapping the info area opens a chat screen for cpId or id. Tapping delete opens a
 * confirmation dialog, and confirming closes the row and hands both ids to the registered
 * OnDeleteListener.
 */
package com.cyrezo.ai.xinjian.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.databinding.MyAgentItemLayoutBinding;
import com.cyrezo.ai.xinjian.dialog.AgentCommonDialog;
import com.cyrezo.ai.xinjian.entity.agentrecommemd.AgentRecommendItem;
import com.cyrezo.ai.xinjian.ui.activity.chatdetail.ChatDetailActivity;
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SafeClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MyAgentAdapter extends BaseQuickAdapter<AgentRecommendItem, MyAgentAdapter.MyAgentViewHolder> {
    /**
     * Keeps the open or closed state of every SwipeRevealLayout under the string id given to bind,
     * so a recycled row shows the state of the item it now holds.
     */
    private ViewBinderHelper viewBinder = new ViewBinderHelper();
    /**
     * Needed to show the delete dialog; when it is null the dialog is built but never shown.
     */
    private FragmentManager fragmentManager;
    /**
     * One field for all rows, overwritten whenever any row reports onOpened, so it holds only the
     * most recently opened layout.
     */
    private SwipeRevealLayout openedLayout;

    public MyAgentAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
    @Override
    protected void onBindViewHolder(@NonNull MyAgentViewHolder myAgentViewHolder, int i, @Nullable AgentRecommendItem item) {
        // The branch sets both values: cpId items use cpId and R.string.p2, and other items use
        // getId and R.string.a0. id keys the swipe state and the tag, and action fills the delete
        // dialog text.
        String id = "";
        String action = "";
        if (!TextUtils.isEmpty(item.getCpId()) ){
            // CP item: show both avatars
            id  = item.getCpId();
            action = ResourceUtils.getString(R.string.p2);

            myAgentViewHolder.binding.clCpAvatar.setVisibility(View.VISIBLE);
            myAgentViewHolder.binding.ivAgentHeadImg.setVisibility(View.INVISIBLE);

            myAgentViewHolder.binding.tvExplain.setVisibility(View.GONE);
            // The avatar field can carry several urls joined by "====", for example "a====b" gives
            // ["a", "b"], which load into the first and second avatar views; entries past the
            // second are skipped by the length check.
            String[] images = item.getAvatar().split("====");

            ImageView[] cpAvatarImages = new ImageView[] {myAgentViewHolder.binding.ivAgent1Avatar, myAgentViewHolder.binding.ivAgent2Avatar};
            for (int imageIndex = 0; imageIndex<images.length; imageIndex++){
                if (cpAvatarImages.length > imageIndex){
                    GlideUtils.INSTANCE.loadImage(getContext(), images[imageIndex], cpAvatarImages[imageIndex], R.drawable.I0, 180 * 2);
                }
            }
            // A string without the separator splits into one element, so the second view is loaded
            // with an empty url and gets the I0 placeholder rather than keeping an image from an
            // earlier bind.
            if (images.length < 2) {
                GlideUtils.INSTANCE.loadImage(getContext(), "", cpAvatarImages[1], R.drawable.I0, 180 * 2);
            }
        }
        else {
            id = item.getId();
            action = ResourceUtils.getString(R.string.a0);

            myAgentViewHolder.binding.clCpAvatar.setVisibility(View.INVISIBLE);
            myAgentViewHolder.binding.ivAgentHeadImg.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadImage(getContext(), item.getAvatar(), myAgentViewHolder.binding.ivAgentHeadImg, R.drawable.I0, 180*2);

            myAgentViewHolder.binding.tvExplain.setVisibility(View.VISIBLE);
            myAgentViewHolder.binding.tvExplain.setText(item.getIntroduction());
        }

        viewBinder.bind(myAgentViewHolder.binding.rootLayout, id);
        // With open-only-one set, opening a row closes any other open row tracked by the same
        // helper.
        viewBinder.setOpenOnlyOne(true);
        // The tag carries the same id so that the click handler and notifyItemDeleted can read it
        // back and pass it to viewBinder.closeLayout.
        myAgentViewHolder.binding.rootLayout.setTag(id);


        myAgentViewHolder.binding.tvTitle.setText(item.getName());
        // Appending "" turns the count into a String, so the text overload of setText is used.
        myAgentViewHolder.binding.tvTalkedNum.setText(item.getChatPersonNum()  + "");

        // 监听滑动事件
        myAgentViewHolder.binding.rootLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onSlide(SwipeRevealLayout swipeRevealLayout, float v) {

            }

            @Override
            public void onOpened(SwipeRevealLayout swipeRevealLayout) {
                // Remembers the layout passed to onOpened so that the row click below can act on it.
                openedLayout = swipeRevealLayout;
            }

            @Override
            public void onClosed(SwipeRevealLayout swipeRevealLayout) {

            }
        });

        // action is reassigned in both branches, so the lambda needs this unchanging copy.
        String actionName = action;
        myAgentViewHolder.binding.tvDelete.setOnClickListener(v -> showDeleteDialog(actionName, myAgentViewHolder, item, v));

        myAgentViewHolder.binding.clAgentInfo.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // 跳转对话页面
                Intent intent = new Intent();
                // cpId wins when both ids are set; when both are empty no component is set and no
                // screen is started.
                if (!TextUtils.isEmpty(item.getCpId())){
                    intent.setClass(getContext(), CPChatDetailActivity.class);
                    intent.putExtra("cpId", item.getCpId());
                }
                else if (!TextUtils.isEmpty(item.getId())){
                    intent.setClass(getContext(), ChatDetailActivity.class);
                    intent.putExtra("intelligentAgentId", item.getId());
                }
                if(intent.getComponent() != null){
                    LoginGuard.startActivityWithLoginCheck(getContext(), intent, null, false);
                }

                // After navigating, any remembered layout for which isOpened() is true has its tag id
                // passed to viewBinder.closeLayout.
                if (openedLayout != null && openedLayout.isOpened()){
                    viewBinder.closeLayout(openedLayout.getTag().toString());

                }
            }
        });
    }

    /**
     * Inflates the generated binding into the parent's layout params without attaching it, because
     * the RecyclerView attaches rows itself.
     */
    @NonNull
    @Override
    protected MyAgentViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        MyAgentItemLayoutBinding binding = MyAgentItemLayoutBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new MyAgentViewHolder(binding);
    }

    /**
     * Holds the binding so onBindViewHolder reaches every row view without findViewById.
     */
    class MyAgentViewHolder extends RecyclerView.ViewHolder{
        MyAgentItemLayoutBinding binding;
        public MyAgentViewHolder(MyAgentItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Shows a confirmation dialog whose title and message are formatted with action (the message
     * uses it twice). Cancel has no listener, and confirm calls notifyItemDeleted. Any exception
     * from building or showing the dialog is printed and dropped, and the click is tracked after
     * the try, so tracking runs even when the dialog fails.
     */
    @SensorsDataInstrumented
    private void showDeleteDialog(String action, MyAgentViewHolder myAgentViewHolder, AgentRecommendItem item, View view){
        try {
            DialogFragment dialogFragment = new AgentCommonDialog.Builder()
                    .withTitle(String.format(ResourceUtils.getString(R.string.gh), action))
                    .withMessage(String.format(ResourceUtils.getString(R.string.N2), action, action))
                    .withCancelButton(ResourceUtils.getString(R.string.i1), null)
                    .withConfirmButton(ResourceUtils.getString(R.string.Z1), v -> {
                        notifyItemDeleted(myAgentViewHolder, item, v);
                    })
                    .build();
            if (fragmentManager != null) {
                dialogFragment.show(fragmentManager, "");
            }
        }catch (Exception e){

            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Set through setDeleteListener; when it is null, confirming a delete only closes the row.
     */
    private OnDeleteListener deleteListener;

    /**
     * Reads back the tag id set in onBindViewHolder to close the swiped row, then passes both ids
     * on. The adapter's own data is left unchanged here.
     */
    private void notifyItemDeleted(MyAgentViewHolder myAgentViewHolder, AgentRecommendItem item, View v) {
        viewBinder.closeLayout(myAgentViewHolder.binding.rootLayout.getTag().toString());

        if (deleteListener != null){
            deleteListener.onDelete(item.getCpId(), item.getId());
        }
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Receives the item's cpId and id as they are; for a given item either may be empty.
     */
    public interface OnDeleteListener {
        void onDelete(String cpId, String agentId);
    }
}
