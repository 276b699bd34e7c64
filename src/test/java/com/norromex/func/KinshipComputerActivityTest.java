package com.norromex.func;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.norromex.chinalunar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KinshipComputerActivityTest {

    @Test
    public void chainTypedOnKeypadGivesItsName() {
        KinshipComputerActivity activity = Robolectric.setupActivity(KinshipComputerActivity.class);
        activity.findViewById(R.id.kinship_computer_keyboard_dad_tv).performClick();
        activity.findViewById(R.id.kinship_computer_keyboard_mom_tv).performClick();
        assertEquals("爸爸的妈妈", ((TextView) activity.findViewById(R.id.kinship_computer_keyboard_relation_tv)).getText().toString());
        assertEquals("奶奶\n", ((TextView) activity.findViewById(R.id.kinship_computer_result_actv)).getText().toString());
    }
}
