/*
 * Tests that YearTodayActivity lists the day's history entry from the server and shows today's
 * date as "<month>月<day>日" above text of at least 16 characters.
 */
package com.norromex.chinalunar.ui.history;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class YearTodayActivityTest {

    @Test
    public void historyOfTheDayIsListed() {
        StandInServer.start();
        YearTodayActivity activity = Robolectric.setupActivity(YearTodayActivity.class);
        RecyclerView list = activity.findViewById(R.id.year_today_content_rv);
        // The adapter may be missing until data arrives, so the wait checks for null before
        // counting items.
        StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added to get the displayed month.
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日",
                ((TextView) activity.findViewById(R.id.year_today_chief_date_actv)).getText().toString());
        assertEquals(16 <= ((TextView) activity.findViewById(R.id.year_today_chief_content_actv)).getText().length(), true);
    }
}
