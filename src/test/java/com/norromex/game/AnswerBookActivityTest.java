/*
 * Robolectric test of the answer book's daily limit. Six answers come straight out, and the day's
 * count is kept in the MMKV store "ANSWER" under today's date plus "_NUMBER". The seventh request
 * opens a helper dialog, and only its first button then gives the answer.
 */
package com.norromex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.norromex.chinalunar.R;
import com.tencent.mmkv.MMKV;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AnswerBookActivityTest {

    @Test
    public void seventhAnswerOfTheDayGoesThroughTheHelper() {
        AnswerBookActivity activity = Robolectric.setupActivity(AnswerBookActivity.class);
        View solve = activity.findViewById(R.id.answer_book_solve_btn);
        TextView answer = activity.findViewById(R.id.answer_book_result_actv);
        for (int i = 0; i < 6; i++) {
            // Each answer takes two clicks on the solve button, and after each pair the result
            // view must hold text.
            solve.performClick();
            solve.performClick();
            assertTrue(answer.getText().length() > 0);
        }
        assertEquals(6, MMKV.mmkvWithID("ANSWER").getInt(DateTime.now().toString("yyyy-MM-dd") + "_NUMBER", 0));
        // Clearing the text lets the later empty check prove that the seventh pair gave no answer
        // by itself.
        answer.setText("");
        solve.performClick();
        solve.performClick();
        Dialog helper = ShadowDialog.getLatestDialog();
        assertTrue(helper instanceof AnswerBookHelperDialog);
        assertEquals("", answer.getText().toString());
        helper.findViewById(R.id.answer_book_helper_menu_one_acbtn).performClick();
        assertTrue(answer.getText().length() > 0);
    }
}
