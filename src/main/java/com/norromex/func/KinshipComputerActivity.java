/*
 * Works out what to call a relative: each key tap appends a two-character kin term to a chain
 * joined by "的", and after every change the chain, the user's sex and the call direction go to
 * KinshipManager.calcKinship, whose results are shown one per line. Delete removes the last link
 * and clear empties the chain. Two switches set sex and direction, enable the husband or wife key
 * to match, and recompute. A banner ad loads into the bottom container unless ads are turned off,
 * and onDestroy frees it.
 */
package com.norromex.func;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.manager.ClAdvertManager;
import com.norromex.func.kinship.KinshipManager;

import java.util.List;

public class KinshipComputerActivity  extends AppCompatActivity {
    /**
     * The relation chain, such as "爸爸的妈妈"; it starts empty, and empty means nothing is entered and
     * the result is blank.
     */
    private String appellation = "";
    //1为男，0为女
    private int sex = 1;
    private boolean reverse = false;

    private AppCompatTextView resultAcTv;
    private TextView relationTv;
    private AppCompatTextView selfTipAcTv;
    private AppCompatTextView callTipAcTv;
    private FrameLayout footerAdContentFl;

    private TextView kbHusbandTv;
    private TextView kbWifeTv;

    private TTAdNative kinshipTTAdNative = null;
    private TTNativeExpressAd kinshipTTNativeExpressAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kinship_computer_content);

        // Makes the bars transparent and hides them, so the page is full screen.
        ImmersionBar.with(this).transparentBar().hideBar(BarHide.FLAG_HIDE_BAR).init();

        ((AppCompatImageView)findViewById(R.id.kinship_computer_close_aciv)).
                setOnClickListener(new FinishOnClickListener());
        resultAcTv = (AppCompatTextView)findViewById(R.id.kinship_computer_result_actv);
        relationTv = (TextView)findViewById(R.id.kinship_computer_keyboard_relation_tv);
        ((SwitchCompat)findViewById(R.id.kinship_computer_self_sex_sc))
                .setOnCheckedChangeListener(new SelfOnCheckedChangeListener());
        selfTipAcTv = (AppCompatTextView)findViewById(R.id.kinship_computer_self_sex_tip_actv);
        ((SwitchCompat)findViewById(R.id.kinship_computer_call_sc))
                .setOnCheckedChangeListener(new CallOnCheckedChangeListener());
        callTipAcTv = (AppCompatTextView)findViewById(R.id.kinship_computer_call_tip_actv);
        footerAdContentFl = (FrameLayout)findViewById(R.id.kinship_computer_ad_content_fl);
        // footerAdContentFl is assigned before loadBannerAd, so the ad callbacks always find the
        // container.
        initKeyboardView();
        initOperView();
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed and its field cleared before super.onDestroy.
        if (kinshipTTNativeExpressAd != null) {
            kinshipTTNativeExpressAd.destroy();
            kinshipTTNativeExpressAd = null;
        }
        super.onDestroy();
    }

    private void initKeyboardView() {
        ((TextView)findViewById(R.id.kinship_computer_keyboard_dad_tv))
                .setOnClickListener(new SplicingOnClickListener("爸爸"));
        ((TextView)findViewById(R.id.kinship_computer_keyboard_mom_tv))
                .setOnClickListener(new SplicingOnClickListener("妈妈"));

        kbHusbandTv = (TextView)findViewById(R.id.kinship_computer_keyboard_husband_tv);
        kbHusbandTv.setOnClickListener(new SplicingOnClickListener("老公"));
        // Starts disabled to match the initial sex = 1, the same state the male branch of the sex
        // switch sets.
        kbHusbandTv.setEnabled(false);
        kbWifeTv = (TextView)findViewById(R.id.kinship_computer_keyboard_wife_tv);
        kbWifeTv.setOnClickListener(new SplicingOnClickListener("老婆"));

        ((TextView)findViewById(R.id.kinship_computer_keyboard_sun_tv))
                .setOnClickListener(new SplicingOnClickListener("儿子"));
        ((TextView)findViewById(R.id.kinship_computer_keyboard_daughter_tv))
                .setOnClickListener(new SplicingOnClickListener("女儿"));
        ((TextView)findViewById(R.id.kinship_computer_keyboard_brother_tv))
                .setOnClickListener(new SplicingOnClickListener("哥哥"));
        ((TextView)findViewById(R.id.kinship_computer_keyboard_ybrother_tv))
                .setOnClickListener(new SplicingOnClickListener("弟弟"));
        ((TextView)findViewById(R.id.kinship_computer_keyboard_sister_tv))
                .setOnClickListener(new SplicingOnClickListener("姐姐"));
        ((TextView)findViewById(R.id.kinship_computer_keyboard_ysister_tv))
                .setOnClickListener(new SplicingOnClickListener("妹妹"));
    }

    private void initOperView() {
        RelativeLayout delRl = (RelativeLayout) findViewById(R.id.kinship_computer_oper_del_rl);
        delRl.setOnClickListener(new DelOnClickListener());
        TextView delTv = (TextView)findViewById(R.id.kinship_computer_oper_clr_tv);
        delTv.setOnClickListener(new ClrOnClickListener());
    }


    /**
     * 更新结果
     */
    private void refreshResultUI() {
        // An empty or null chain clears the result without calling KinshipManager.
        if (this.appellation != null && (!"".equals(this.appellation))) {
            // The "default" argument is passed unchanged on every call.
            List<String> results = KinshipManager.getInstance().calcKinship(appellation, sex, "default", reverse);
            // An empty result list shows a fixed fallback message instead.
            if (results.size() > 0) {
                StringBuffer resultSbf = new StringBuffer();
                for (String ts : results) {
                    // Each result is followed by a newline, so results ["A", "B"] give "A\nB\n"
                    // with a trailing newline.
                    resultSbf.append(ts).append("\n");
                }
                resultAcTv.setText(resultSbf.toString());
            } else {
                resultAcTv.setText("貌似他/她跟你不是很熟哦!");
            }
        } else {
            resultAcTv.setText("");
        }
    }


    /**
     * 执行finish命令的事件监听
     */
    class FinishOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Holds one two-character kin term and appends it to the shared chain when its key is tapped.
     */
    class SplicingOnClickListener implements View.OnClickListener {
        String keyword;

        public SplicingOnClickListener(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onClick(View v) {
            // The first term is stored bare and later ones are joined with "的": tapping 爸爸 then 妈妈
            // gives "爸爸的妈妈".
            if (appellation.length() == 0) {
                appellation = keyword;
            } else {
                appellation = appellation + "的" + keyword;
            }
            // The chain display is updated before the result is recomputed.
            relationTv.setText(appellation);
            refreshResultUI();
        }
    }

    /**
     * 清除操作
     */
    class ClrOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            appellation = "";
            relationTv.setText(appellation);
            refreshResultUI();
        }
    }

    /**
     * Removes the last term from the chain and recomputes the result.
     */
    class DelOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //去掉最后的“的”和一个两字称呼
            if (appellation.length() >= 5) {
                // Every term is two characters and each join adds one more, so chain lengths run
                // 2, 5, 8 and so on. Cutting 3 characters drops the last "的" and term: "爸爸的妈妈" (5)
                // becomes "爸爸", and "爸爸" (2) becomes "".
                appellation = appellation.substring(0, appellation.length() - 3);
            } else {
                appellation = "";
            }
            relationTv.setText(appellation);
            refreshResultUI();
        }
    }

    class SelfOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The result is recomputed here with the new sex.
            if (isChecked) {
                selfTipAcTv.setText("我是男的");
                // The key that matches the chosen sex is disabled and the other is enabled; terms
                // already in the chain are kept.
                kbHusbandTv.setEnabled(false);
                kbWifeTv.setEnabled(true);
                // 1 means male, the value read by calcKinship.
                sex = 1;
            } else {
                selfTipAcTv.setText("我是女的");
                kbHusbandTv.setEnabled(true);
                kbWifeTv.setEnabled(false);
                sex = 0;
            }
            refreshResultUI();
        }
    }

    class CallOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Like the sex switch, this recomputes the result immediately with the new
            // direction.
            if (isChecked) {
                callTipAcTv.setText("我称呼对方");
                // Checked means the user addresses the other person, so reverse is off.
                reverse = false;
            } else {
                callTipAcTv.setText("对方称呼我");
                reverse = true;
            }
            refreshResultUI();
        }
    }


    /**
     * Only a successful render changes the page, by putting the ad view into the bottom container.
     */
    class ZodiacIndexExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
        @Override
        public void onAdClicked(View view, int type) {
        }

        @Override
        public void onAdShow(View view, int type) {
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            //在渲染成功的回调时展示广告，提升体验
            //返回的view即为广告view
            footerAdContentFl.removeAllViews();
            // Clearing first keeps a single ad view in the container.
            footerAdContentFl.addView(view);
        }
    }

    /**
     * Picking a dislike reason and cancelling both clear the ad container.
     */
    class ZodiacIndexDislikeInteractionCallback implements TTAdDislike.DislikeInteractionCallback {

        @Override
        public void onShow() {

        }

        @Override
        public void onSelected(int position, String value, boolean enforce) {
            //用户选择不喜欢原因后，移除广告展示
            footerAdContentFl.removeAllViews();
        }

        @Override
        public void onCancel() {
            footerAdContentFl.removeAllViews();
        }
    }

    /**
     * 加载banner广告
     */
    public void loadBannerAd() {
        // With ads turned off, no request is made and the container stays empty.
        if (ClAdvertManager.notShowAd()) {
            return;
        }
        kinshipTTAdNative = TTAdManagerHolder.get(this).createAdNative(this);
        //step2:创建广告请求参数AdSlot,注意其中的expressViewWidth和expressViewHeight属性，具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945604665")
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(600, 150)
                //这个参数设置即可，不影响模板广告的size
                .setImageAcceptedSize(600, 150)
                .build();
        //step3:调用load
        kinshipTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                footerAdContentFl.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ad returned, nothing is rendered.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, in line with setAdCount(1).
                kinshipTTNativeExpressAd = ads.get(0);
                // 30 * 1000 = 30000 ms, so the banner rotates every 30 seconds.
                kinshipTTNativeExpressAd.setSlideIntervalTime(30 * 1000);
                kinshipTTNativeExpressAd.setExpressInteractionListener(new ZodiacIndexExpressAdInteractionListener());
                kinshipTTNativeExpressAd.setDislikeCallback(KinshipComputerActivity.this, new ZodiacIndexDislikeInteractionCallback());
                // Rendering is asynchronous; the view is attached in onRenderSuccess.
                kinshipTTNativeExpressAd.render();

            }
        });
    }
}
