/*
 * Shows the first-launch consent screen, where the user picks which optional permissions to grant
 * and accepts or declines the user and privacy agreements. onCreate binds the views, makes parts
 * of the agreement text clickable links to two web pages and wires the click handlers. The folder
 * and location rows only flip in-memory flags that refreshPermissionUI redraws. Accepting, or any
 * choice other than -1 in the decline popup, goes through operAction, which requests the chosen
 * permissions and then always moves on to WelcomeActivity. The -1 choice closes the screen.
 */
package com.norromex.chinalunar;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.norromex.chinalunar.db.cache.GlideManager;
import com.norromex.chinalunar.dialog.DisagreeTipPopView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 权限声明
 */
public class AuthorizeActivity extends BaseActivity {
    /**
     * Needs the activity when built, so it is created in onCreate before any click can trigger a
     * request.
     */
    private RxPermissions rxPermissions;

    private AppCompatImageView logoAcIv;
    private TextView infoTv;
    private RelativeLayout parentFolderRl;
    private ImageView permissionFolderIv;
    private RelativeLayout parentLocationRl;
    private ImageView permissionLocationIv;

    /**
     * The toggles live only in memory, so a recreated activity starts again with both rows off.
     */
    private boolean folderState = false;
    private boolean locationState = false;
    private boolean equipmentState = false;

    private DisagreeTipPopView disagreeTipPopView;// 不同意协议的弹框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize);
        // Writes false under this key in the default MMKV store each time the screen is created.
        MMKV.defaultMMKV().encode("not_first_login_ccw_state", false);
        rxPermissions = new RxPermissions(this);

        logoAcIv = (AppCompatImageView) findViewById(R.id.authorize_logo_aciv);
        infoTv = (TextView)findViewById(R.id.authorize_info_tv);
        parentFolderRl = (RelativeLayout)findViewById(R.id.auth_item_parent_folder_rl);
        permissionFolderIv = (ImageView) findViewById(R.id.auth_item_parent_folder_permission_iv);
        parentLocationRl = (RelativeLayout) findViewById(R.id.auth_item_parent_location_rl);
        permissionLocationIv = (ImageView) findViewById(R.id.auth_item_parent_location_permission_iv);

        String spanText = getResources().getString(R.string.agreement_info);
        SpannableString spannableString = new SpannableString(spanText);
        // Sets a 12dip text size over the whole string; the `true` flag makes the size
        // device-independent.
        spannableString.setSpan(new AbsoluteSizeSpan(12,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The offsets are fixed character positions in R.string.agreement_info, so changing that
        // string's wording or translation moves the links. The user-agreement span appears twice,
        // at 42–48 and 188–194.
        spannableString.setSpan(new UserClickableSpan(), 42,48,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UserClickableSpan(), 188,194,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyClickableSpan(), 49,55,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Bolds the same three ranges that carry the click spans, so the links stand out.
        spannableString.setSpan (new StyleSpan(Typeface.BOLD),42,48,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan (new StyleSpan(Typeface.BOLD),49,55,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan (new StyleSpan(Typeface.BOLD),188,194,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        infoTv.setText(spannableString);
        // ClickableSpan only gets taps when the TextView has a LinkMovementMethod.
        infoTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Type 1 is the folder row and type 3 the location row. Type 2 is not wired here.
        parentFolderRl.setOnClickListener(new MenuOnClickListener(1));
        parentLocationRl.setOnClickListener(new MenuOnClickListener(3));
        Button authOperBtn = (Button) findViewById(R.id.auth_oper_btn);
        authOperBtn.setOnClickListener(new AuthOnClickListener());
        TextView disagreeTv = (TextView) findViewById(R.id.auth_disagree_tv);
        disagreeTv.setOnClickListener(new DisagreeOnClickListener());
        GlideManager.getInstance().loadCornerImage(AuthorizeActivity.this, R.mipmap.fortune_lunar_logo, logoAcIv);

        // Draws both rows in the off state because the flags start false.
        refreshPermissionUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws when the user comes back from the agreement pages or the system permission
        // dialog.
        refreshPermissionUI();
    }

    /**
     * Each row uses the yes icon and red outline when its flag is set. Otherwise it uses the no
     * icon and grey background.
     */
    private void refreshPermissionUI() {
        if (folderState) {
            permissionFolderIv.setImageResource(R.drawable.auth_yes_icon);
            parentFolderRl.setBackgroundResource(R.drawable.common_red_stroke_small_bg);
        } else {
            permissionFolderIv.setImageResource(R.drawable.auth_no_icon);
            parentFolderRl.setBackgroundResource(R.drawable.common_grey_cornor_small_bg);
        }
        if (locationState) {
            permissionLocationIv.setImageResource(R.drawable.auth_yes_icon);
            parentLocationRl.setBackgroundResource(R.drawable.common_red_stroke_small_bg);
        } else {
            permissionLocationIv.setImageResource(R.drawable.auth_no_icon);
            parentLocationRl.setBackgroundResource(R.drawable.common_grey_cornor_small_bg);
        }
    }

    /**
     * 协议点击事件
     */
    class UserClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(AuthorizeActivity.this, ProtocolWebActivity.class);
            intent.putExtra("webUrl",  "http://oss.example/xieyi/chinalunar/user_agree.html");
            intent.putExtra("currTitle", "用户协议");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Colours the link text with the toolbar colour and removes the default underline.
            ds.setColor(ContextCompat.getColor(AuthorizeActivity.this, R.color.wm_common_toolbar_color));
            ds.setUnderlineText(false);
        }
    }

    class PrivacyClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(AuthorizeActivity.this, ProtocolWebActivity.class);
            intent.putExtra("webUrl", "http://oss.example/xieyi/chinalunar/chinalunar_privacy.html");
            intent.putExtra("currTitle", "隐私协议");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(AuthorizeActivity.this, R.color.wm_common_toolbar_color));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 菜单点击事件
     */
    class MenuOnClickListener implements View.OnClickListener {
        int operType = 0;
        public MenuOnClickListener(int operType) {
            this.operType = operType;
        }

        @Override
        public void onClick(View v) {
            if (1 == operType) {
                folderState = !folderState;
            } else if (2 == operType) {
                equipmentState = !equipmentState;
            } else if (3 == operType) {
                locationState = !locationState;
            }
            refreshPermissionUI();
        }
    }

    /**
     * 权限按钮点击事件
     */
    class AuthOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            operAction();
        }
    }

    /**
     * For example, with both rows on the list holds fine location then write-external-storage, and
     * both are asked for in one request. With neither row on, the screen moves on at once.
     */
    private void operAction() {
        List<String> permissionList = new ArrayList<>();
        if (locationState) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (folderState) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionList.size() > 0) {
            String[] permission = new String[permissionList.size()];
            // requestEachCombined emits a single combined result. The subscriber ignores whether
            // permission was granted or denied and always continues, so a refusal never blocks the
            // user.
            rxPermissions.requestEachCombined(permissionList.toArray(permission)).subscribe(permission1 -> {
                metoWelcomeActivity();
            });
        } else {
            metoWelcomeActivity();
        }
    }

    /**
     * Initializes the SDKs that wait for consent, then writes false under the auth key. finish()
     * removes this screen so Back from WelcomeActivity does not return to it.
     */
    private void metoWelcomeActivity() {
        ManagerApplication.getInstance().initPrivateSDK();
        MMKV.defaultMMKV().putBoolean("not_first_auth_chinalunar_state", false);
        Intent intent1 = new Intent(this, WelcomeActivity.class);
        startActivity(intent1);
        finish();
    }

    /**
     * 不同意的点击事件
     */
    class DisagreeOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // A new popup is built on every tap; with isDestroyOnDismiss set, each one is thrown
            // away when dismissed, and the field keeps the latest.
            disagreeTipPopView = new DisagreeTipPopView(AuthorizeActivity.this,
                    new DisagreeOperReal());
            new XPopup.Builder(AuthorizeActivity.this)
                    .autoOpenSoftInput(false)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(true)
                    .hasNavigationBar(false)
                    .asCustom(disagreeTipPopView)
                    .show();
        }
    }

    /**
     * 不同意弹框的点击事件
     */
    class DisagreeOperReal implements DisagreeTipPopView.DisagreeInterface{
        @Override
        public void operMenu (int operType){
            if (-1 == operType){
                finish();
            } else {
                operAction();
            }
        }
    }
}
