/*
 * Tests the more screen. Its privacy and third-party SDK rows must open web pages with the right
 * titles and URL, and the close button must finish the web screen. Feedback must be sent only when
 * both content and a valid email are entered, which is checked against the entries that
 * StandInServer's ApiServer has received.
 */
package com.norromex.chinalunar.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norromex.chinalunar.BaseWebViewActivity;
import com.norromex.chinalunar.ProtocolWebActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MoreContentActivityTest {

    @Test
    public void rowsOpenTheirPages() {
        MoreContentActivity more = Robolectric.setupActivity(MoreContentActivity.class);
        more.findViewById(R.id.more_content_privacy_agreement_rl).performClick();
        // getNextStartedActivity returns the intent the click started, which is then used to build
        // the page so its title can be checked.
        Intent privacy = shadowOf(more).getNextStartedActivity();
        assertEquals(ProtocolWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://oss.company.example/xieyi/chinalunar/chinalunar_privacy.html", privacy.getStringExtra("webUrl"));
        ProtocolWebActivity page = Robolectric.buildActivity(ProtocolWebActivity.class, privacy).setup().get();
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.sw_web_title_tv)).getText().toString());

        more.findViewById(R.id.more_content_third_sdk_rl).performClick();
        Intent sdk = shadowOf(more).getNextStartedActivity();
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, sdk).setup().get();
        assertEquals("第三方SDK目录", ((TextView) web.findViewById(R.id.sw_web_title_tv)).getText().toString());
        web.findViewById(R.id.sw_web_close_iv).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void feedbackIsSentOnlyWithContentAndAValidEmail() {
        ApiServer server = StandInServer.start();
        // Counting entries before the form is sent means the check holds even if earlier tests
        // left feedback on the server.
        int before = server.feedback().size();
        FeedBookActivity feedback = Robolectric.setupActivity(FeedBookActivity.class);
        EditText email = feedback.findViewById(R.id.feed_book_email_acet);
        EditText content = feedback.findViewById(R.id.feed_book_content_acet);

        // Empty content is reported first, so this toast appears even though the email is also
        // empty.
        feedback.findViewById(R.id.feed_book_submit_acbtn).performClick();
        assertEquals("请输入意见", ShadowToast.getTextOfLatestToast());
        email.setText("not-an-email");
        content.setText("希望增加节假日提醒");
        feedback.findViewById(R.id.feed_book_submit_acbtn).performClick();
        assertEquals("请输入有效的邮箱", ShadowToast.getTextOfLatestToast());
        // A rejected email must leave the screen open, so the user can correct it.
        assertFalse(feedback.isFinishing());

        email.setText("reader@example.com");
        feedback.findViewById(R.id.feed_book_submit_acbtn).performClick();
        StandInServer.await(feedback::isFinishing);
        // Exactly one new entry must arrive, at index before, carrying the typed content.
        assertEquals(before + 1, server.feedback().size());
        assertEquals("希望增加节假日提醒", server.feedback().get(before).getString("content"));
    }
}
