/*
 * Robolectric test of the compliments screen with StandInServer started first. The list holds 5
 * items after opening and 10 after a load-more, and StandInServer.await waits for each change.
 */
package com.norromex.func;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.StandInServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RainbowFartActivityTest {

    @Test
    public void complimentsLoadOnOpenAndOnScroll() {
        StandInServer.start();
        RainbowFartActivity activity = Robolectric.setupActivity(RainbowFartActivity.class);
        RecyclerView list = activity.findViewById(R.id.rainbow_fart_content_rv);
        StandInServer.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = activity.findViewById(R.id.rainbow_fart_smart_rl);
        // SmartRefreshLayout's autoLoadMore does nothing unless the layout is in the None state,
        // so the test waits for the first load to settle.
        StandInServer.await(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        StandInServer.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
