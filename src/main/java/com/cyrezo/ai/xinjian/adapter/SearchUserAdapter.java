/*
 * Shows user search results, each row a SearchUserView that receives a UserInfoBean and a
 * checkBindMobile flag fixed when the adapter is built.
 */
package com.cyrezo.ai.xinjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.UserInfoBean;
import com.cyrezo.ai.xinjian.widget.SearchUserView;

public class SearchUserAdapter extends BaseQuickAdapter<UserInfoBean, SearchUserAdapter.SearchUserViewHolder> {
    /**
     * Passed unchanged to every row; it is set only in the constructor.
     */
    private boolean checkBindMobile;

    public SearchUserAdapter(boolean checkBindMobile) {
        this.checkBindMobile = checkBindMobile;
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchUserViewHolder searchUserViewHolder, int i, @Nullable UserInfoBean item) {
        // All per-row display is left to SearchUserView.setUser.
        searchUserViewHolder.userView.setUser(item, checkBindMobile);
    }

    @NonNull
    @Override
    protected SearchUserViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        // Inflates layout f7 unattached, and the holder finds the SearchUserView with id CC.
        View view = LayoutInflater.from(context).inflate(R.layout.f7, viewGroup, false);
        return new SearchUserViewHolder(view);
    }

    class SearchUserViewHolder extends RecyclerView.ViewHolder{
        public SearchUserView userView;
        public SearchUserViewHolder(@NonNull View itemView) {
            super(itemView);
            userView = itemView.findViewById(R.id.CC);
        }
    }
}
