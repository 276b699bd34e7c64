/*
 * Robolectric test of the zodiac list screen. It opens the screen for zodiac 3 and checks that the
 * video player holds that zodiac's URL. It then lays out the list, clicks the row at adapter
 * position 7, and checks that the player switched to that entry's URL, taking every expected URL
 * from ZodiacController.
 */
package com.norromex.chinalunar.ui.zodiac;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.controller.ZodiacController;
import com.norromex.platform.companent.video.customjzvd.JzvdStdShowTitleAfterFullscreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChineseZodiacListActivityTest {

    @Test
    public void openedZodiacPlaysAndAnotherChosenFromTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChineseZodiacListActivity.class).putExtra("zodiac_id", 3);
        ChineseZodiacListActivity activity = Robolectric.buildActivity(ChineseZodiacListActivity.class, intent).setup().get();
        JzvdStdShowTitleAfterFullscreen player = activity.findViewById(R.id.chinese_zodiac_video_my_jzvdstd);
        assertEquals(ZodiacController.selectZodiacInfo(activity, 3).getVideoUrl(), player.jzDataSource.getCurrentUrl());

        RecyclerView list = activity.findViewById(R.id.chinese_zodiac_content_rv);
        // Before any layout pass, findViewHolderForAdapterPosition returns null, and Robolectric
        // draws no frame by itself. So the list is measured and laid out by hand at a tall
        // 1080x20000 to give row 7 a bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        assertEquals(13, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        // This takes gainZodiacList(activity, 3) to be in the adapter's order, so its index 7 is
        // the row just clicked.
        assertEquals(ZodiacController.gainZodiacList(activity, 3).get(7).getVideoUrl(), player.jzDataSource.getCurrentUrl());
    }
}
