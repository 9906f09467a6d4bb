package com.cyrezo.ai.xinjian.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.cyrezo.ai.xinjian.room.AgentDatabase;
import com.cyrezo.ai.xinjian.room.daos.UserDao;

import java.util.List;

import app.model.LoginEvent;
import entities.User;
import event.AgentReloadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The account picker of the settings screen: the accounts that have signed in on this device, most
 * recent first. Picking one makes it the signed-in account.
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
                    for (int i = 0; i < users.size(); i++) {
                        User user = users.get(i);
                        user.loginState = (i == which ? LoginEvent.LOGIN : LoginEvent.LOGIN_OUT).name();
                        userDao.update(user);
                    }
                    LoginSession.INSTANCE.resetSession();
                    EventBus.getDefault().post(new AgentReloadEvent(true));
                })
                .show();
    }
}
