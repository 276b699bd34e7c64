/*
 * Tests the daily motto and proverb screens. Each day's motto is fetched from StandInServer,
 * stored through MottoBiz, and shown on a pager page that carries the day number. Tests wait until
 * the day's row is stored, then lay the pager out and search its view tree for the visible page
 * with that day number. They then page back and check that the earlier day is fetched and shown
 * too. A separate test checks that sharing opens a dialog with three cards.
 */
package com.norromex.chinalunar.ui.motto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.StandInServer;
import com.norromex.chinalunar.db.biz.MottoBiz;
import com.norromex.chinalunar.db.entity.MottoInfo;
import com.norromex.platform.companent.riverletviewpager.InfiniteViewPager;
import com.zhpan.bannerview.BannerViewPager;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyMottoActivityTest {

    /**
     * Every test here needs the server, so it is started before each one.
     */
    @Before
    public void server() {
        StandInServer.start();
    }

    /**
     * Returns null until the day's motto has been fetched and stored, which the tests use as the
     * wait condition.
     */
    private static MottoInfo stored(DateTime day) {
        return MottoBiz.getInstance(RuntimeEnvironment.getApplication()).gainMottoByYmd(day.getYear(), day.getMonthOfYear(), day.getDayOfMonth());
    }

    /** The text on the page of the given view pager that shows this day's number. */
    private static String mottoShown(View pager, DateTime day) {
        // The pager is given a fixed 1080 by 1920 layout so its pages have views to search.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        return find((ViewGroup) pager, String.valueOf(day.getDayOfMonth()));
    }

    /**
     * Searches depth first for a view whose day-number text matches and that is shown, and returns
     * its motto text, or null if there is none. It descends only into children that contain a
     * day-number view, because findViewById also searches the child's own subtree. The isShown
     * check skips pages that carry the same day number but are not visible.
     */
    private static String find(ViewGroup group, String dayNumber) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            TextView number = child.findViewById(R.id.daily_motto_item_daynumber_actv);
            if (number != null && dayNumber.contentEquals(number.getText()) && child.isShown()) {
                return ((TextView) child.findViewById(R.id.daily_motto_item_fly_stv)).getText().toString();
            }
            if (child instanceof ViewGroup && number != null) {
                String found = find((ViewGroup) child, dayNumber);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void todayFetchedAndShownThenAnEarlierDay() {
        DailyMottoActivity activity = Robolectric.setupActivity(DailyMottoActivity.class);
        DateTime today = DateTime.now();
        StandInServer.await(() -> stored(today) != null);
        // Idling the main looper runs UI updates posted after the store, so the page shows the
        // fetched text.
        shadowOf(Looper.getMainLooper()).idle();
        BannerViewPager<?> banner = activity.findViewById(R.id.daily_motto_content_banner_viewpager);
        assertEquals(stored(today).getMottoTitle(), mottoShown(banner, today));

        // a swipe back: the ring's previous page
        ViewPager2 pager = (ViewPager2) banner.getChildAt(0);
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        DateTime yesterday = today.minusDays(1);
        StandInServer.await(() -> stored(yesterday) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The header's day number must follow the page, so it must read yesterday's day.
        assertEquals(String.valueOf(yesterday.getDayOfMonth()), ((TextView) activity.findViewById(R.id.daily_motto_day_number_title_actv)).getText().toString());
        assertEquals(stored(yesterday).getMottoTitle(), mottoShown(banner, yesterday));
    }

    @Test
    public void shareShowsTheThreeCardsOfTheDay() {
        DailyMottoActivity activity = Robolectric.setupActivity(DailyMottoActivity.class);
        StandInServer.await(() -> stored(DateTime.now()) != null);
        activity.findViewById(R.id.daily_motto_toolbar_share_aciv).performClick();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The share dialog's view is the newest child of the decor view.
        ViewPager2 cards = decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.motton_share_content_viewpager);
        assertNotNull(cards);
        RecyclerView.Adapter<?> adapter = cards.getAdapter();
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void proverbPagerGoesBackADayAndShowsItOnceFetched() {
        DailyProverbActivity activity = Robolectric.setupActivity(DailyProverbActivity.class);
        DateTime today = DateTime.now();
        StandInServer.await(() -> stored(today) != null);
        InfiniteViewPager<?> proverbs = activity.findViewById(R.id.daily_proverb_content_banner_viewpager);
        ViewPager pager = proverbs.getViewPager();
        assertEquals(stored(today).getMottoTitle(), mottoShown(proverbs, today));
        DateTime dayBefore = today.minusDays(2);
        // Two steps back, each without animation, land on the page two days before today.
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        StandInServer.await(() -> stored(dayBefore) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stored(dayBefore).getMottoTitle(), mottoShown(proverbs, dayBefore));
    }
}
