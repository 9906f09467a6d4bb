package com.cyrezo.ai.xinjian.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyrezo.ai.xinjian.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewUserWelfareActivityTest {

    @Test
    public void showsTheThreeDaysOfTasksOfANewUser() throws Exception {
        TestServer.startApp();
        TestServer.logInNewUser("t4-welfare");

        NewUserWelfareActivity activity = Robolectric.buildActivity(NewUserWelfareActivity.class).setup().get();
        View day1 = activity.findViewById(R.id.rl), day2 = activity.findViewById(R.id.sl), day3 = activity.findViewById(R.id.tl);
        waitFor(() -> activity.findViewById(R.id.kz).getVisibility() == View.GONE);

        assertEquals("和智能体聊三句", text(day1, R.id.item_day1, R.id.sB));
        assertEquals("添加一位智能体好友", text(day1, R.id.item_day2, R.id.sB));
        assertEquals("去发送", text(day1, R.id.item_day1, R.id.Bt));
        assertEquals(View.GONE, day1.findViewById(R.id.item_day1).findViewById(R.id.ob).getVisibility());
        assertEquals("完成一次提现", text(day2, R.id.item_day2, R.id.sB));
        assertEquals(View.VISIBLE, day2.findViewById(R.id.item_day2).findViewById(R.id.ob).getVisibility());
        assertEquals("在聊天室发言", text(day3, R.id.item_day1, R.id.sB));
    }

    private static String text(View day, int item, int id) {
        return ((TextView) day.findViewById(item).findViewById(id)).getText().toString();
    }
}
