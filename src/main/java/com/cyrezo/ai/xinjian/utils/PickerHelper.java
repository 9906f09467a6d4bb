package com.cyrezo.ai.xinjian.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.room.daos.UserDao;
import com.cyrezo.ai.xinjian.ui.activity.CaptchaLoginActivity;

import java.util.List;

import entities.User;

/**
 * The account picker of the settings screen: the accounts that have signed in on this device, most
 * recent first. Picking the current account changes nothing. Every other account's session has ended
 * (it logged out, or was switched from): it signs in again through the SMS login for its number,
 * which makes it the signed-in account.
 */
public class PickerHelper {

    public void show(Activity activity) {
        final UserDao userDao = AgentDatabase.getInstance(activity).userDao();
        final List<User> users = userDao.getAllByLastTimeDesc();
        String[] names = new String[users.size()];
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            names[i] = !TextUtils.isEmpty(user.nickname) ? user.nickname
                    : !TextUtils.isEmpty(user.mobile) ? user.mobile : user.userId;
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    User user = users.get(which);
                    if (TextUtils.equals(user.userId, LoginSession.INSTANCE.getUserId())) {
                        return;
                    }
                    Intent login = new Intent(activity, CaptchaLoginActivity.class);
                    login.putExtra("mobile", user.mobile);
                    activity.startActivity(login);
                })
                .show();
    }
}
