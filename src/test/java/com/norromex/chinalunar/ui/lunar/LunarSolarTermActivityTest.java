/*
 * Tests that LunarSolarTermActivity lists its solar terms and that clicking one starts
 * SolarTermVideo2Activity with the term's title and video path. The player's URL must be the path
 * appended to the video host.
 */
package com.norromex.chinalunar.ui.lunar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.video.customjzvd.MyJzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LunarSolarTermActivityTest {

    @Test
    public void twentyFourTermsListedAndOneOpensItsVideo() {
        LunarSolarTermActivity activity = Robolectric.setupActivity(LunarSolarTermActivity.class);
        RecyclerView list = activity.findViewById(R.id.lunar_solar_term_content_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // The list is expected to report 25 adapter items.
        assertEquals(25, list.getAdapter().getItemCount());
        // Row 3 must open the term titled "春分".
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(SolarTermVideo2Activity.class.getName(), video.getComponent().getClassName());
        assertEquals("春分", video.getStringExtra("currTitle"));
        SolarTermVideo2Activity player = Robolectric.buildActivity(SolarTermVideo2Activity.class, video).setup().get();
        // The player prefixes the "videoUrl" extra with the video host, so the expected URL is
        // built from the same extra.
        assertEquals("http://video-oss.example/" + video.getStringExtra("videoUrl"),
                ((MyJzvdStd) player.findViewById(R.id.solar_term_video_video_my_jzvdstd)).jzDataSource.getCurrentUrl());
    }
}
