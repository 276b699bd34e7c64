/*
 * Builds the "more" screen. It shows the app version and a circular logo and lets the user open
 * pages from a list of rows. Each row listener starts a web-page activity with a URL and a title
 * passed under the keys "webUrl" and "currTitle"; the exception is the feedback row, which opens
 * FeedBookActivity. A switch stores a boolean under key "STATE" in the MMKV store with ID
 * "INDIVIDUATION". onCreate restores the switch from that store, and
 * IndividuationCheckedChangeListener writes each change back to it.
 */
package com.norromex.chinalunar.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.BaseWebViewActivity;
import com.norromex.chinalunar.ProtocolWebActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.db.cache.GlideManager;
import com.norromex.platform.util.EquipmentUtil;

/**
 * 更多
 */
public class MoreContentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_content);

        /* Toolbar */
        ImageView backBtn = (ImageView) findViewById(R.id.more_content_back_iv);
        backBtn.setOnClickListener(new FinishOnClickListener());

        AppCompatImageView logoAciv = (AppCompatImageView) findViewById(R.id.more_content_logo_aciv);
        RelativeLayout privacyAgreementRl = (RelativeLayout) findViewById(R.id.more_content_privacy_agreement_rl);
        privacyAgreementRl.setOnClickListener(new PrivacyAgreementOnClickListener());

        RelativeLayout serviceAgreementRl = (RelativeLayout) findViewById(R.id.more_content_service_agreement_rl);
        serviceAgreementRl.setOnClickListener(new ServiceAgreementOnClickListener());

        RelativeLayout feedbackRl = (RelativeLayout) findViewById(R.id.more_content_feedback_rl);
        feedbackRl.setOnClickListener(new FeedBookOnClickListener());

        RelativeLayout dataExplainRl = (RelativeLayout) findViewById(R.id.more_content_data_explain_rl);
        dataExplainRl.setOnClickListener(new DataExplainOnClickListener());

        TextView versionTv = (TextView) findViewById(R.id.about_app_version_tv);
        // The version name comes from EquipmentUtil for this context and is shown as returned,
        // with no prefix added.
        String versionName = EquipmentUtil.getVersionName(MoreContentActivity.this);
        versionTv.setText(versionName);

        View thirdSDKRl = findViewById(R.id.more_content_third_sdk_rl);
        // Unlike the agreement rows, this row and the network intro row open BaseWebViewActivity
        // rather than ProtocolWebActivity, with the same two extra keys.
        thirdSDKRl.setOnClickListener(view -> {

            Intent intent = new Intent(MoreContentActivity.this, BaseWebViewActivity.class);
            intent.putExtra("webUrl", "http://oss.company.example/xieyi/chinalunar/chinalunar_sdk_list.html");
            intent.putExtra("currTitle", "第三方SDK目录");
            startActivity(intent);
        });

        RelativeLayout networkRl = (RelativeLayout) findViewById(R.id.about_app_intro_network_rl);
        networkRl.setOnClickListener(new NetworkIntroOnClickListener());

        // Circle Logo
        GlideManager.getInstance().loadCircularImage(MoreContentActivity.this,
                R.mipmap.fortune_lunar_logo, logoAciv);

        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.more_content_individuation_switch_sc);
        // The listener is attached before setChecked. When the stored value is true, restoring it
        // fires onCheckedChanged, which writes the same true back to the store. A stored false
        // matches the unchecked start, so no change event fires and nothing is written.
        switchCompat.setOnCheckedChangeListener(new IndividuationCheckedChangeListener());
        MMKV kv = MMKV.mmkvWithID("INDIVIDUATION");
        // Defaults to false when the key has never been written, so a fresh install shows the
        // switch off.
        boolean state = kv.getBoolean("STATE", false);
        switchCompat.setChecked(state);
    }

    /**
     * Opens the privacy agreement page in ProtocolWebActivity. Each row listener is a separate
     * inner class that builds its own intent on every tap.
     */
    class PrivacyAgreementOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MoreContentActivity.this, ProtocolWebActivity.class);
            intent.putExtra("webUrl", "http://oss.company.example/xieyi/chinalunar/chinalunar_privacy.html");
            intent.putExtra("currTitle", "隐私协议");
            startActivity(intent);
        }
    }

    /**
     * Opens the user agreement page with the same activity and extra keys as the privacy row.
     */
    class ServiceAgreementOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MoreContentActivity.this, ProtocolWebActivity.class);
            intent.putExtra("webUrl", "http://oss.company.example/xieyi/chinalunar/user_agree.html");
            intent.putExtra("currTitle", "用户协议");
            startActivity(intent);
        }
    }

    /**
     * The only row that opens a native screen; it passes no extras.
     */
    class FeedBookOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MoreContentActivity.this, FeedBookActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Opens the data explanation page in ProtocolWebActivity.
     */
    class DataExplainOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MoreContentActivity.this, ProtocolWebActivity.class);
            intent.putExtra("webUrl", "http://oss.company.example/xieyi/chinalunar/data_explain.html");
            intent.putExtra("currTitle", "数据说明");
            startActivity(intent);
        }
    }

    /**
     * Opens the app's intro web page in BaseWebViewActivity, titled with the app's display name.
     */
    class NetworkIntroOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MoreContentActivity.this, BaseWebViewActivity.class);
            intent.putExtra("webUrl", "http://www.company.example/chinalunar");
            intent.putExtra("currTitle", "招财万年历");
            startActivity(intent);
        }
    }

    /**
     * Persists every toggle immediately. The store ID and key must match the ones read in
     * onCreate, or the switch would not restore its state.
     */
    class IndividuationCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            MMKV kv = MMKV.mmkvWithID("INDIVIDUATION");
            kv.putBoolean("STATE", isChecked);
        }
    }
}
