/*
 * Robolectric tests that drive the app's screens end to end against the local server from
 * StandInServer: the first-launch agreement flow, the main screen's calendar, almanac and weather
 * tabs, city switching, and entries that start other activities. Each test stores preferences such
 * as the followed city code before building an activity, acts through clicks and pickers, then
 * uses StandInServer.await to pump the main looper until network answers reach the views. Popups
 * are found as the decor view's newest child, and views inside popups or grids are laid out by
 * hand so they have children and sizes.
 */
package com.norromex.chinalunar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norromex.chinalunar.db.biz.WeatherCityInfoBiz;
import com.norromex.chinalunar.ui.life.DressingIndexActivity;
import com.norromex.game.Game2048Activity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs before each test: start reuses one server but sets the server address property again,
     * and batchCreateCity is called before any activity looks a city up by its national code.
     */
    @Before
    public void serverAndCities() {
        StandInServer.start();
        WeatherCityInfoBiz.getInstance(RuntimeEnvironment.getApplication()).batchCreateCity();
    }

    /**
     * Casts without checks, so a missing id or a view that is not a TextView fails the test with
     * an exception rather than an assertion message.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A fixed exact size of 1080 by 6000 gives views real bounds, so adapter views create their
     * child rows and width checks see values above zero.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    @Test
    public void firstLaunchGoesThroughTheAgreementToTheMainScreen() {
        // The welcome screen must start the agreement screen first; agreeing restarts the welcome
        // screen, which then goes on to MainActivity.
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Intent agreement = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AuthorizeActivity.class.getName(), agreement.getComponent().getClassName());
        AuthorizeActivity authorize = Robolectric.buildActivity(AuthorizeActivity.class, agreement).setup().get();
        authorize.findViewById(R.id.auth_oper_btn).performClick();
        Intent again = shadowOf(authorize).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), again.getComponent().getClassName());
        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class, again).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingOffersToLeaveOrAgree() {
        AuthorizeActivity authorize = Robolectric.setupActivity(AuthorizeActivity.class);
        authorize.findViewById(R.id.auth_disagree_tv).performClick();
        ViewGroup decor = (ViewGroup) authorize.getWindow().getDecorView();
        // The disagree dialog is the decor view's newest child, and its cancel button must finish
        // the agreement activity.
        decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.dialog_disagree_oper_cancel_btn).performClick();
        assertTrue(authorize.isFinishing());
    }

    @Test
    public void laterLaunchGoesToTheMainScreenWithoutAnAd() {
        // The launch flag is written before setup so the welcome screen sees it.
        MMKV.defaultMMKV().putBoolean("not_first_welcome_chinalunar_state", false);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // MainActivity is started only after asynchronous work, so the test waits until a started
        // intent exists instead of checking right after setup.
        StandInServer.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsShowTheChosenDayAndCityAndFollowADatePicked() {
        // 3101 makes the screen load that city; 上海 and 多云 are what the server's data holds for
        // this code.
        MMKV.mmkvWithID("city").encode("city_national_code", "3101");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View decor = main.getWindow().getDecorView();
        // Waits for both the lunar text and the weather text, as either may arrive later than the
        // other.
        StandInServer.await(() -> text(decor, R.id.index_content_lunar_yi_tv).length() > 0
                && text(decor, R.id.index_toolbar_city_weather_tv).length() > 0);
        assertEquals("上海", text(decor, R.id.index_toolbar_weather_city_tv));
        assertEquals("多云", text(decor, R.id.index_toolbar_city_weather_tv));

        // pick 2024-02-10 in the calendar tab
        decor.findViewById(R.id.index_toolbar_year_month_title_tv).performClick();
        ViewGroup root = (ViewGroup) decor;
        // The date picker popup is the decor view's newest child.
        View picker = root.getChildAt(root.getChildCount() - 1);
        ((NumberPicker) picker.findViewById(R.id.picker_year)).setValue(2024);
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(2);
        ((NumberPicker) picker.findViewById(R.id.picker_day)).setValue(10);
        picker.findViewById(R.id.choice_date_sure_btn).performClick();
        // 2024-02-10 is the first day of the first lunar month, so the lunar line, the month-day
        // text and the first tab's day number must all follow the picked date.
        StandInServer.await(() -> text(decor, R.id.index_content_lunar_info_tv).startsWith("甲辰年 丙寅月 甲辰日"));
        assertEquals("正月初一", text(decor, R.id.index_content_lunar_month_day_tv));
        assertEquals("10", text(((TabLayout) decor.findViewById(R.id.main_page_tabbar_tablayout)).getTabAt(0).getCustomView(), R.id.main_tabbar_item_datenumber_tv));

        ((TabLayout) decor.findViewById(R.id.main_page_tabbar_tablayout)).getTabAt(1).select();
        // Both conditions are needed, because the almanac tab may already show text for an earlier
        // date before the picked one arrives.
        StandInServer.await(() -> text(decor, R.id.almanac_daily_intro_yi_tv).length() > 0
                && text(decor, R.id.almanac_intro_curr_solar_date_iv).equals("2024年02月10日"));
        assertEquals("正月初一", text(decor, R.id.almanac_intro_curr_lunar_iv));
        assertEquals("氐土貉宿星", text(decor, R.id.almanac_intro_xingxiu_tv));
        assertTrue(text(decor, R.id.almanac_intro_curr_yellow_date_iv).startsWith("甲辰年 丙寅月 甲辰日 【属龙】"));

        ((TabLayout) decor.findViewById(R.id.main_page_tabbar_tablayout)).getTabAt(2).select();
        StandInServer.await(() -> text(decor, R.id.city_w_child_weather_condition_tv).length() > 0);
        assertEquals("多云", text(decor, R.id.city_w_child_weather_condition_tv));
        assertEquals("15", text(decor, R.id.city_w_child_curr_temperature_tv));
        assertEquals("62%", text(decor, R.id.city_w_child_life_humidity_tv));
        // The hourly trend list fills after the weather text, so its count of 24 is awaited
        // separately.
        StandInServer.await(() -> ((RecyclerView) decor.findViewById(R.id.container_main_twentyfour_card_trend_recyclerview)).getAdapter().getItemCount() == 24);
        assertEquals(24, ((RecyclerView) decor.findViewById(R.id.container_main_twentyfour_card_trend_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void hotCityChosenOnTheWeatherTabIsShown() {
        MMKV.mmkvWithID("city").encode("city_national_code", "1101");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View decor = main.getWindow().getDecorView();
        ((TabLayout) decor.findViewById(R.id.main_page_tabbar_tablayout)).getTabAt(2).select();
        // The weather views exist only once their tab has been built, so the view is checked for
        // null before its text is read.
        StandInServer.await(() -> decor.findViewById(R.id.city_w_child_weather_condition_tv) != null
                && text(decor, R.id.city_w_child_weather_condition_tv).equals("晴"));
        decor.findViewById(R.id.weather_content_change_city_ll).performClick();
        ViewGroup root = (ViewGroup) decor;
        // The hot-city grid sits in the city popup added last to the decor view; it must be laid
        // out before getChildAt finds cells, and its third cell must switch to 广州 with 小雨.
        GridView hot = root.getChildAt(root.getChildCount() - 1).findViewById(R.id.quick_city_content_sgv);
        layOut(hot);
        hot.getChildAt(2).performClick();
        StandInServer.await(() -> text(decor, R.id.city_w_child_weather_condition_tv).equals("小雨"));
        assertEquals("广州", text(decor, R.id.weather_intro_title_actv));
        assertEquals("小雨", text(decor, R.id.city_w_child_weather_condition_tv));
    }

    @Test
    public void calendarTabShowsTheMottoAndItsEntriesOpenTheirScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View decor = main.getWindow().getDecorView();
        StandInServer.await(() -> text(decor, R.id.index_child_motto_title_actv).length() > 0);
        assertTrue(text(decor, R.id.index_child_motto_title_actv).length() > 0);
        // entries and screens are parallel arrays: the view at index i must start the activity
        // whose simple class name is at index i.
        int[] entries = {R.id.index_child_motto_content_cardview, R.id.index_menu_smile_time_ll, R.id.index_menu_answer_book_ll,
                R.id.index_content_constellation_info_rl, R.id.index_content_cctv_video_aciv, R.id.weather_content_jieqi_aciv,
                R.id.index_toolbar_more_action_tv, R.id.main_epidemic_prevention_fabtn};
        String[] screens = {"DailyMottoActivity", "JokeCombineActivity", "AnswerBookActivity", "ConstellationIntroActivity",
                "PlayCcTvVideoActivity", "LunarSolarTermActivity", "MoreContentActivity", "BaseWebViewActivity"};
        // Laying out the whole decor view lets the width check show that each entry is visible
        // before it is clicked.
        layOut(decor);
        for (int i = 0; i < entries.length; i++) {
            assertTrue(screens[i], decor.findViewById(entries[i]).getWidth() > 0);
            decor.findViewById(entries[i]).performClick();
            // Matching "." plus the simple name accepts the class in any package.
            assertTrue(screens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("." + screens[i]));
        }
    }

    @Test
    public void gridCellsOpenTheirScreens() {
        MMKV.mmkvWithID("city").encode("city_national_code", "1101");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View decor = main.getWindow().getDecorView();
        ((TabLayout) decor.findViewById(R.id.main_page_tabbar_tablayout)).getTabAt(2).select();
        // Waits until the tab is built and the grid's adapter holds more than 8 cells.
        StandInServer.await(() -> decor.findViewById(R.id.home_today_life_index_jgg_recyclerview) != null
                && ((GridView) decor.findViewById(R.id.home_today_life_index_jgg_recyclerview)).getAdapter().getCount() > 8);
        GridView grid = decor.findViewById(R.id.home_today_life_index_jgg_recyclerview);
        layOut(grid);
        String dressing = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            String name = text(grid.getChildAt(i), R.id.home_jgg_gv_menu_name_iv);
            if (name.contains("穿衣")) {
                grid.getChildAt(i).performClick();
                // The dressing cell's target is kept and checked after the loop, so the test also
                // fails when no cell name contains 穿衣.
                dressing = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
            } else if (name.equals("2048")) {
                grid.getChildAt(i).performClick();
                assertEquals(Game2048Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
        assertEquals(DressingIndexActivity.class.getName(), dressing);
    }
}
