/*
 * Collects an optional email and a required feedback text, checks them, and posts them to the
 * feedback endpoint. A successful reply shows a thank-you toast and closes the screen. onCreate
 * looks up the views into fields and attaches the submit listener. SubmitOnClickListener reads
 * those fields when tapped and hands the request to WillisVolleyManager. FeedBackVolleyReal
 * receives the reply.
 */
package com.norromex.chinalunar.ui.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.common.client.VolleyBean;
import com.norromex.chinalunar.common.client.VolleyInterface;
import com.norromex.chinalunar.common.client.WillisVolleyManager;
import com.norromex.chinalunar.dialog.ToastUtil;
import com.norromex.platform.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈
 */
public class FeedBookActivity extends BaseActivity {

    /**
     * Assigned in onCreate and read only by SubmitOnClickListener, so they are set before any tap
     * can reach the listener.
     */
    private AppCompatEditText emailEt;
    private AppCompatEditText contentEt;
    private AppCompatButton submitAcBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_book_content);

        /* Toolbar */
        ImageView backBtn = (ImageView) findViewById(R.id.feed_book_back_iv);
        backBtn.setOnClickListener(new FinishOnClickListener());

        emailEt = (AppCompatEditText) findViewById(R.id.feed_book_email_acet);
        contentEt = (AppCompatEditText) findViewById(R.id.feed_book_content_acet);
        submitAcBtn = (AppCompatButton) findViewById(R.id.feed_book_submit_acbtn);
        submitAcBtn.setOnClickListener(new SubmitOnClickListener());
    }

    class SubmitOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String email = emailEt.getText().toString();
            // Email is optional: an empty field is sent as an empty string, while a non-empty one
            // must pass isEmail or the submit stops with a toast and nothing is sent.
            if (StringUtil.isEmpty(email)) {
                email = "";
            } else {
                if (!StringUtil.isEmail(email)) {
                    ToastUtil.textToast(FeedBookActivity.this,"请输入有效的邮箱", Toast.LENGTH_SHORT);
                    return;
                }
            }

            String content = contentEt.getText().toString();
            // Content is the one required field; an empty text stops the submit before any request
            // is built.
            if (StringUtil.isEmpty(content)) {
                ToastUtil.textToast(FeedBookActivity.this,"请输入意见", Toast.LENGTH_SHORT);
                return;
            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("email", email);
            params.put("content", content);
            // userId is always sent as an empty string from this screen.
            params.put("userId", "");

            // The reply is delivered to a new FeedBackVolleyReal, which decides whether the screen
            // closes.
            WillisVolleyManager.getInstance().methodPost(FeedBookActivity.this, "反馈中...", "feedback/create_feed_back"
                    , params, new FeedBackVolleyReal());
        }
    }

    class FeedBackVolleyReal implements VolleyInterface {

        @Override
        public void gainData(VolleyBean resultBean) {
            // On a reply that is not a success nothing happens here, so the screen stays open with
            // the typed text and the user can submit again.
            if (resultBean.isSuccess()) {
                ToastUtil.textToast(FeedBookActivity.this,"感谢您提出宝贵的意见", Toast.LENGTH_SHORT);
                finish();
            }
        }
    }
}
