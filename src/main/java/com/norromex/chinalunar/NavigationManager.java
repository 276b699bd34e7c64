package com.norromex.chinalunar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.norromex.chinalunar.adapter.constellation.ConstellationInfo;
import com.norromex.chinalunar.adapter.life.MenuJggModel;
import com.norromex.chinalunar.adapter.lunar.solarterm.SolarTermInfo;
import com.norromex.chinalunar.adapter.zodiac.ZodiacTermInfo;
import com.norromex.chinalunar.controller.ZodiacController;
import com.norromex.chinalunar.ui.constellation.ConstellationIntroActivity;
import com.norromex.chinalunar.ui.history.YearTodayActivity;
import com.norromex.chinalunar.ui.life.AirPollutionDiffusionIndexActivity;
import com.norromex.chinalunar.ui.life.CarWashIndexActivity;
import com.norromex.chinalunar.ui.life.ColdIndexActivity;
import com.norromex.chinalunar.ui.life.DressingIndexActivity;
import com.norromex.chinalunar.ui.life.FishingIndexActivity;
import com.norromex.chinalunar.ui.life.HismanalIndexActivity;
import com.norromex.chinalunar.ui.life.MakeUpIndexActivity;
import com.norromex.chinalunar.ui.life.MotionIndexActivity;
import com.norromex.chinalunar.ui.life.TourIndexActivity;
import com.norromex.chinalunar.ui.life.TrafficIndexActivity;
import com.norromex.chinalunar.ui.life.UltravioletIndexActivity;
import com.norromex.chinalunar.ui.lunar.SolarTermVideo2Activity;
import com.norromex.chinalunar.ui.reward.RemoveAdvertRewardActivity;
import com.norromex.chinalunar.ui.zodiac.ChineseZodiacListActivity;
import com.norromex.func.KinshipComputerActivity;
import com.norromex.func.MortgageComputerActivity;
import com.norromex.func.RainbowFartActivity;
import com.norromex.game.Game2048Activity;
import com.norromex.platform.util.StringUtil;

/**
 * Holds no fields, so the single instance can be shared by any caller without any setup order.
 */
public class NavigationManager {

    private static class NavigationManagerBuilder {
        /**
         * The holder class is not loaded until getInstance first touches it, so the JVM creates
         * the instance lazily and thread-safely without explicit locking.
         */
        static NavigationManager instance = new NavigationManager();
    }

    public static NavigationManager getInstance() {
        return NavigationManagerBuilder.instance;
    }

    /**
     * Input of any other type, including null (instanceof is false for null), falls through every
     * branch and does nothing.
     */
    public void analysisUrl(Context context, Object inData) {
        if (inData instanceof String) {
            String url = (String) inData;
            // A plain web link opens the built-in web page with sharing off and empty share URL,
            // title and share text.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                analysis(context, url, false, "", "", "");
            } else if (url.startsWith("qq://")) {
                openQQChat(context, url.replaceAll("qq://", ""));
            } else if (url.startsWith("qqgroup://")) {
                openQQGroup(context, url.replaceAll("qqgroup://", ""));
            }
        } else if (inData instanceof MenuJggModel) {
            MenuJggModel menuJggModel = (MenuJggModel) inData;
            // Each index code maps to one screen and forwards the item's param unchanged under the
            // "param" extra. A code that matches no branch starts nothing.
            if (21 == menuJggModel.getCode()) {
                Intent intent = new Intent(context, UltravioletIndexActivity.class);
                intent.putExtra("param", menuJggModel.getParam());
                context.startActivity(intent);
            } else if (12 == menuJggModel.getCode()) {
                Intent intent = new Intent(context, ColdIndexActivity.class);
                intent.putExtra("param", menuJggModel.getParam());
                context.startActivity(intent);
            } else if (5 == menuJggModel.getCode()) {
                Intent intent = new Intent(context, TrafficIndexActivity.class);
                intent.putExtra("param", menuJggModel.getParam());
                context.startActivity(intent);
            } else if (18 == menuJggModel.getCode()) {
                Intent intent = new Intent(context, AirPollutionDiffusionIndexActivity.class);
                intent.putExtra("param", menuJggModel.getParam());
                context.startActivity(intent);
            } else if (20 == menuJggModel.getCode()) { //穿衣指数
                // Unlike the other index codes, this one opens its screen only when param is
                // non-empty. With an empty param the tap does nothing.
                if (StringUtil.isNotEmpty(menuJggModel.getParam())) {
                    Intent intent = new Intent(context, DressingIndexActivity.class);
                    intent.putExtra("param", menuJggModel.getParam());
                    context.startActivity(intent);
                }
            } else if (7 == menuJggModel.getCode()) {
                Intent intent = new Intent(context, MakeUpIndexActivity.class);
                intent.putExtra("param", menuJggModel.getParam());
                context.startActivity(intent);
            } else if (26 == menuJggModel.getCode()) {
                Intent intent = new Intent(context, MotionIndexActivity.class);
                intent.putExtra("param", menuJggModel.getParam());
                context.startActivity(intent);
            } else if (28 == menuJggModel.getCode()) {
                Intent intent = new Intent(context, FishingIndexActivity.class);
                intent.putExtra("param", menuJggModel.getParam());
                context.startActivity(intent);
            } else if (14 == menuJggModel.getCode()) {
                Intent intent = new Intent(context, TourIndexActivity.class);
                intent.putExtra("param", menuJggModel.getParam());
                context.startActivity(intent);
            } else if (32 == menuJggModel.getCode()) {
                Intent intent = new Intent(context, HismanalIndexActivity.class);
                intent.putExtra("param", menuJggModel.getParam());
                context.startActivity(intent);
            } else if (17 == menuJggModel.getCode()) {
                Intent intent = new Intent(context, CarWashIndexActivity.class);
                intent.putExtra("param", menuJggModel.getParam());
                context.startActivity(intent);
            } else if (1000 == menuJggModel.getCode()) { //万年历Url
                //万年历URL，可以跳转H5页面,调制到web页面
                Intent intent = new Intent(context, BaseWebViewActivity.class);
                // For code 1000, param is used as the page URL itself rather than as an extra for
                // a native screen.
                intent.putExtra("webUrl", menuJggModel.getParam());
                intent.putExtra("currTitle", "万年历");
                context.startActivity(intent);
            } else if (1001 == menuJggModel.getCode()) { //2048
                // Codes from 1001 upward open screens that need no data, so these intents carry no
                // extras.
                Intent intent = new Intent(context, Game2048Activity.class);
                context.startActivity(intent);
            } else if (2001 == menuJggModel.getCode()) { //商贷计算器
                Intent intent = new Intent(context, MortgageComputerActivity.class);
                context.startActivity(intent);
            } else if (3001 == menuJggModel.getCode()) { //历史上的今天
                Intent intent = new Intent(context, YearTodayActivity.class);
                context.startActivity(intent);
            } else if (3002 == menuJggModel.getCode()) { //亲属关系计算器
                Intent intent = new Intent(context, KinshipComputerActivity.class);
                context.startActivity(intent);
            } else if (4001 == menuJggModel.getCode()) {
                //随机获得生肖
                ZodiacTermInfo zodiacTermInfo = ZodiacController.gainRandomZodiac(context);
                Intent intent = new Intent(context, ChineseZodiacListActivity.class);
                // When no random zodiac is available, id 0 is passed so the list screen still
                // opens.
                if (zodiacTermInfo == null) {
                    intent.putExtra("zodiac_id", 0);
                } else {
                    intent.putExtra("zodiac_id", zodiacTermInfo.getId());
                }
                context.startActivity(intent);
            } else if (4002 == menuJggModel.getCode()) { //放屁彩虹屁
                Intent intent = new Intent(context, RainbowFartActivity.class);
                context.startActivity(intent);
            } else if (5002 == menuJggModel.getCode()) { //激励视频
                Intent intent = new Intent(context, RemoveAdvertRewardActivity.class);
                context.startActivity(intent);
            }
        } else if (inData instanceof ConstellationInfo) { //星座
            ConstellationInfo constellationInfo = (ConstellationInfo) inData;
            //开始跳转
            Intent intent = new Intent(context, ConstellationIntroActivity.class);
            //转换数据
            intent.putExtra("star", JSON.toJSONString(constellationInfo));
            context.startActivity(intent);
        } else if (inData instanceof SolarTermInfo) {//24节气
            //24节气跳转
            SolarTermInfo termInfo = (SolarTermInfo) inData;
            Intent intent = new Intent(context, SolarTermVideo2Activity.class);
            // The term's video URL is passed along, and its name is used as the page title.
            intent.putExtra("videoUrl", termInfo.getVideoUrl());
            intent.putExtra("currTitle", termInfo.getTermName());
            context.startActivity(intent);
        }
    }

    /***
     * 针对Url解析，逻辑解析，不同类型Url解析
     * @param context       当前Activity
     * @param url           Url资源
     * @param isWebShare    是否站内分享
     * @param shareUrl      分享的URL地址
     * @param newTitle      网页更新当前内容页title
     * @param shareContent  网页分享的文本信息
     */
    private void analysis(Context context, String url, boolean isWebShare, String shareUrl, String newTitle, String shareContent) {
        // The five extras are read by BaseWebViewActivity under these exact keys. Renaming a key
        // here without changing the reader would leave the value unread.
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra("isShare", isWebShare);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("currTitle", newTitle);
        intent.putExtra("shareContent", shareContent);
        context.startActivity(intent);
    }

    /**
     * 打开QQ与指定uin的聊天界面
     *
     * @param context
     * @param uin     QQ号
     * @return 是否成功
     */
    public static boolean openQQChat(Context context, String uin) {
        try {
            // The uin is appended as is, without URL encoding. If no installed app handles the
            // mqqwpa scheme, startActivity throws ActivityNotFoundException, which is caught, and
            // false is returned. Other exceptions still propagate.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + uin;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }

    /**
     * 打开QQ群聊天界面
     *
     * @param context
     * @param uin     群号
     * @return 是否成功
     */
    public static boolean openQQGroup(Context context, String uin) {
        try {
            // Same flow as openQQChat, but chat_type=group makes the uin a group number.
            String url = "mqqwpa://im/chat?chat_type=group&uin=" + uin;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }

    /**
     * 加入QQ群
     *
     * @param context
     * @param key     进群凭证
     * @return 是否成功
     */
    public static boolean joinQQGroup(Context context, String key) {
        try {
            // The embedded URL is already percent-encoded in the literal, but the key is appended
            // raw. It should therefore contain only URL-safe characters.
            String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key;
            // The intent has data but no action, so resolution depends on an installed app
            // declaring this scheme. If none does, the call returns false.
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }

}
