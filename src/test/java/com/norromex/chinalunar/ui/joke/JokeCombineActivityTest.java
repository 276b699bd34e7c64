/*
 * Tests JokeCombineActivity. Selecting a category tab loads its first page, load-more appends rows
 * until the server has no more, and refresh reloads from the top. Clicking a row opens
 * JokeDetailActivity, which shows that joke's own title.
 */
package com.norromex.chinalunar.ui.joke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.StandInServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JokeCombineActivityTest {

    /**
     * requestLayout and a 20000-pixel layout make rows added since the last pass get view holders;
     * without them findViewHolderForAdapterPosition returns null for new rows.
     */
    private static String title(RecyclerView list, int row) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.joke_item_title_actv)).getText().toString();
    }

    @Test
    public void categoryPagesPullFromTheTopAndAJokesOwnDetail() {
        StandInServer.start();
        JokeCombineActivity activity = Robolectric.setupActivity(JokeCombineActivity.class);
        RecyclerView list = activity.findViewById(R.id.joke_combine_content_rv);
        TabLayout tabs = activity.findViewById(R.id.joke_combine_menu_tablay);
        tabs.getTabAt(2).select();
        // Tab 2 is expected to give two jokes, "情书" then "约会".
        StandInServer.await(() -> list.getAdapter().getItemCount() == 2 && "情书".equals(title(list, 0)));
        assertEquals("约会", title(list, 1));

        SmartRefreshLayout refresh = activity.findViewById(R.id.joke_combine_smart_refreshLayout);
        // autoLoadMore is issued only after the layout is idle, so it is not dropped while an
        // earlier refresh is still running.
        StandInServer.await(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        StandInServer.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("备注", title(list, 2));
        StandInServer.await(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        // A second load-more is given time to finish but must add nothing, so the list stays at
        // three rows.
        StandInServer.await(() -> false);
        assertEquals(3, list.getAdapter().getItemCount());
        StandInServer.await(() -> refresh.getState() == RefreshState.None);
        // Refresh starts again from the first page, so the list shrinks back to its two opening
        // rows.
        refresh.autoRefresh();
        StandInServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("情书", title(list, 0));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The intent the row click started is used to build the detail screen, which fetches the
        // title itself, so the test waits for it.
        JokeDetailActivity detailActivity = Robolectric.buildActivity(JokeDetailActivity.class, detail).setup().get();
        TextView detailTitle = detailActivity.findViewById(R.id.joke_detail_title_actv);
        StandInServer.await(() -> "约会".contentEquals(detailTitle.getText()));
        assertEquals("约会", detailTitle.getText().toString());
    }
}
