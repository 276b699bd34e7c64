/*
 * Tests the constellation intro screen. Each test opens ConstellationIntroActivity with a sign
 * passed as the JSON string extra "star" and pages through its ViewPager, whose five pages take
 * their title from the fortune that AstroManager holds for the sign and a type from 1 to 5. The
 * tests cover switching the sign through the chooser dialog, registering the refresh receiver once
 * per page view and removing it on destroy, turning scores into stars, and picking the current
 * sign from a fixed Joda clock.
 */
package com.norromex.chinalunar.ui.constellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.StandInServer;
import com.norromex.chinalunar.adapter.constellation.ConstellationInfo;
import com.norromex.chinalunar.adapter.constellation.StarFortuneInfo;
import com.norromex.chinalunar.controller.ConfigController;
import com.norromex.chinalunar.manager.AstroManager;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConstellationIntroActivityTest {

    /**
     * Entry i is the fortune key whose text page i shows, read from fortune type i + 1; pages 0
     * and 1 use "day_notice", pages 2 and 3 "week_notice", and page 4 "oneword".
     */
    private static final String[] NOTICE_KEYS = {"day_notice", "day_notice", "week_notice", "week_notice", "oneword"};

    /**
     * The date test fixes the Joda clock; resetting after every test stops that fixed time from
     * leaking into others.
     */
    @After
    public void realClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * StandInServer is started before the activity, so the fortune requests made during setup have
     * a server to reach.
     */
    private static ActivityController<ConstellationIntroActivity> open(ConstellationInfo sign) {
        StandInServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstellationIntroActivity.class)
                .putExtra("star", JSON.toJSONString(sign));
        return Robolectric.buildActivity(ConstellationIntroActivity.class, intent).setup();
    }

    /**
     * setCurrentItem without smooth scrolling followed by idling the main looper runs the pending
     * fragment transactions, so the page's fragment has a view before instantiateItem is used to
     * reach it.
     */
    private static View page(ConstellationIntroActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.constell_content_vp);
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return fragment.getView();
    }

    private static String title(View page) {
        return ((TextView) page.findViewById(R.id.constellation_child_content_day_notice_tv)).getText().toString();
    }

    @Test
    public void fivePagesFilledFromTheServerForASignSwitchedAtOnce() {
        // Index 0 of the built list is the sign whose fortunes are keyed "baiyang".
        ConstellationInfo aries = ConfigController.buildConstellationList(RuntimeEnvironment.getApplication()).get(0);
        ConstellationIntroActivity activity = open(aries).get();
        // The first page's title is empty until the fortune arrives, so a non-empty title means
        // the fetch completed.
        StandInServer.await(() -> title(page(activity, 0)).length() > 0);
        assertEquals(AstroManager.getInstance().gainConstellationFortune(activity, "baiyang", 1).getString("day_notice"), title(page(activity, 0)));

        activity.findViewById(R.id.constell_intro_info_astro_choose_iv).performClick();
        // The chooser opens as a dialog whose view is the newest child of the decor view; its grid
        // is laid out so that child 2, the "shuangzi" sign shown as 双子座, can be clicked.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        GridView signs = decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.choose_constellation_content_sgv);
        signs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        signs.layout(0, 0, 1080, 4000);
        signs.getChildAt(2).performClick();
        assertEquals("双子座", ((TextView) activity.findViewById(R.id.constell_intro_info_astro_cnname_iv)).getText().toString());
        StandInServer.await(() -> AstroManager.getInstance().gainConstellationFortune(activity, "shuangzi", 1) != null);
        // Each of the five pages must show the "shuangzi" fortune of type i + 1 under
        // NOTICE_KEYS[i], which proves every page switched and not only the visible one.
        for (int i = 0; i < 5; i++) {
            JSONObject fortune = AstroManager.getInstance().gainConstellationFortune(activity, "shuangzi", i + 1);
            assertEquals(fortune.getString(NOTICE_KEYS[i]), title(page(activity, i)));
        }
        // Back on the first page, whose view was created again, the chosen sign stays.
        assertEquals(AstroManager.getInstance().gainConstellationFortune(activity, "shuangzi", 1).getString("day_notice"), title(page(activity, 0)));
    }

    @Test
    public void aPageListensOnceWhileItHasAViewAndNotAfterTheScreenCloses() throws Exception {
        ActivityController<ConstellationIntroActivity> screen = open(ConfigController.buildConstellationList(RuntimeEnvironment.getApplication()).get(0));
        page(screen.get(), 4);
        ViewPager pager = screen.get().findViewById(R.id.constell_content_vp);
        ConstellationChildFragment first = (ConstellationChildFragment) pager.getAdapter().instantiateItem(pager, 0);
        page(screen.get(), 0);
        Field receiversField = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receiversField.setAccessible(true);
        Map<?, ? extends List<?>> receivers = (Map<?, ? extends List<?>>) receiversField.get(LocalBroadcastManager.getInstance(screen.get()));
        assertEquals(1, receivers.get(first.refreshStarFortuneReceiver).size());
        screen.destroy();
        assertFalse(receivers.containsKey(first.refreshStarFortuneReceiver));
    }

    @Test
    public void eachIndexShownOnceAndScoresBecomeStars() {
        ConstellationIntroActivity activity = open(ConfigController.buildConstellationList(RuntimeEnvironment.getApplication()).get(0)).get();
        StandInServer.await(() -> title(page(activity, 0)).length() > 0);
        for (int p : new int[]{0, 2}) {
            JSONObject fortune = AstroManager.getInstance().gainConstellationFortune(activity, "baiyang", p + 1);
            GridView grid = page(activity, p).findViewById(R.id.constellation_child_content_fortune_sgv);
            assertEquals(4, grid.getAdapter().getCount());
            StarFortuneInfo general = (StarFortuneInfo) grid.getAdapter().getItem(0);
            assertEquals("综合指数", general.getItemName());
            int stars = p == 0 ? fortune.getIntValue("summary_star") : Integer.parseInt(fortune.getString("general_index").replace("分", "")) / 20;
            assertEquals(stars, general.getStarNumber());
        }
    }

    @Test
    public void currentSignFollowsTheDate() {
        // GregorianCalendar months count from zero, so 2 is the third month and 11 the twelfth.
        // The first two checks fall on either side of the boundary between 双鱼座 and 白羊座. The last
        // two fall on either side of the year change, and both must give 摩羯座.
        DateTimeUtils.setCurrentMillisFixed(new GregorianCalendar(2024, 2, 21, 10, 0).getTimeInMillis());
        assertEquals("白羊座", ConfigController.buildCurrConstellationInfo(RuntimeEnvironment.getApplication()).getAstroname());
        DateTimeUtils.setCurrentMillisFixed(new GregorianCalendar(2024, 2, 20, 10, 0).getTimeInMillis());
        assertEquals("双鱼座", ConfigController.buildCurrConstellationInfo(RuntimeEnvironment.getApplication()).getAstroname());
        DateTimeUtils.setCurrentMillisFixed(new GregorianCalendar(2024, 11, 25, 10, 0).getTimeInMillis());
        assertEquals("摩羯座", ConfigController.buildCurrConstellationInfo(RuntimeEnvironment.getApplication()).getAstroname());
        DateTimeUtils.setCurrentMillisFixed(new GregorianCalendar(2025, 0, 5, 10, 0).getTimeInMillis());
        assertEquals("摩羯座", ConfigController.buildCurrConstellationInfo(RuntimeEnvironment.getApplication()).getAstroname());
    }
}
