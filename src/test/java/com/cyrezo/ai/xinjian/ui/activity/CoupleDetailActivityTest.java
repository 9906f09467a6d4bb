/*
 * Robolectric test of the CP details screen, reached from the header of a CP chat opened with the
 * helpers of CPChatDetailActivityTest. It checks that the started intent carries the CP id, waits
 * for the scene name to load, then reads the agents' names, the gender icon, the creator line, the
 * hidden qw view and the share list. The user is not the creator, so touching a member's avatar
 * shows a dialog whose content is a ViewPager2.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.TestServer;
import com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivityTest.open;
import static com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivityTest.start;
import static com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivityTest.started;
import static com.cyrezo.ai.xinjian.ui.activity.cpchatedetail.CPChatDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoupleDetailActivityTest {

    /** F9: the chat's header opens the CP's details: scene, both agents, creator and its share cards; a member's avatar previews it. */
    @Test
    public void chatHeaderOpensTheCpDetailsAndItsShares() throws Exception {
        start("cp-detail-viewer");
        // Opens the chat for CP 20001, which the test server holds with a known scene and two
        // agents.
        CPChatDetailActivity chat = open("20001");
        chat.findViewById(R.id.Yb).performClick();
        Intent intent = started(chat, CoupleDetailActivity.class);
        assertEquals("20001", intent.getStringExtra("cpId"));

        CoupleDetailActivity detail = Robolectric.buildActivity(CoupleDetailActivity.class, intent).setup().visible().get();
        TextView scene = detail.findViewById(R.id.wA);
        // The details arrive after the screen opens, so the scene name is waited for first and the
        // other fields are read after it.
        waitFor(() -> "雨夜末班车".equals(scene.getText().toString()));
        assertEquals("林小满", ((TextView) detail.findViewById(R.id.Hv)).getText().toString());
        assertEquals("顾北辰", ((TextView) detail.findViewById(R.id.Iv)).getText().toString());
        // The drawable's shadow gives the resource it was created from, so this compares the icon
        // set, not the pixels.
        assertEquals(R.drawable.ic_gender_female, shadowOf(((ImageView) detail.findViewById(R.id.Rb)).getDrawable()).getCreatedFromResId());
        // Only the start of the creator line is fixed, so startsWith is used.
        assertTrue(((TextView) detail.findViewById(R.id.Qv)).getText().toString().startsWith("@夜航船"));
        assertEquals(View.GONE, detail.findViewById(R.id.qw).getVisibility()); // not the creator: no edit
        RecyclerView shares = detail.findViewById(R.id.fo);
        assertEquals(View.VISIBLE, shares.getVisibility());
        assertTrue(shares.getAdapter().getItemCount() >= 1);
        // Not the agent's creator: touching a member's avatar previews it.
        TestServer.touch(detail.findViewById(R.id.Pb));
        Dialog preview = ShadowDialog.getLatestDialog();
        // The preview is the latest dialog. The first child of its content view must be a
        // ViewPager2.
        assertTrue(preview.isShowing() && ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0) instanceof ViewPager2);
    }
}
