/*
 * Tests that both reward screens finish on their own when no ad is available, and that the
 * ad-removal screen then leaves ClAdvertManager.notShowAd() false, so no reward was granted.
 */
package com.norromex.chinalunar.ui.reward;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norromex.chinalunar.StandInServer;
import com.norromex.chinalunar.manager.ClAdvertManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardActivitiesTest {

    @Test
    public void withoutAnAdNothingIsGrantedAndTheScreenCloses() {
        RemoveAdvertRewardActivity remove = Robolectric.setupActivity(RemoveAdvertRewardActivity.class);
        // The screen closes without user input, so the test waits for isFinishing rather than
        // clicking.
        StandInServer.await(remove::isFinishing);
        assertTrue(remove.isFinishing());
        assertFalse(ClAdvertManager.notShowAd());

        AnswerAdvertRewardActivity answer = Robolectric.setupActivity(AnswerAdvertRewardActivity.class);
        StandInServer.await(answer::isFinishing);
        assertTrue(answer.isFinishing());
    }
}
