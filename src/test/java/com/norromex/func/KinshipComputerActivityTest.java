/*
 * Robolectric tests of the kinship calculator screen. Keypad clicks build a chain of relations,
 * the relation label spells the chain out, and the result view shows its name. The direction and
 * own-sex switches change the result, and the delete and clear keys edit the chain.
 */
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

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity and no
     * chain or switch state carries over.
     */
    private final KinshipComputerActivity activity = Robolectric.setupActivity(KinshipComputerActivity.class);

    private void press(int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
    }

    private String result() {
        return ((TextView) activity.findViewById(R.id.kinship_computer_result_actv)).getText().toString();
    }

    @Test
    public void startingSwitchesSaidAndChainTypedOnKeypadGivesItsName() {
        assertEquals("我是男的", ((TextView) activity.findViewById(R.id.kinship_computer_self_sex_tip_actv)).getText().toString());
        assertEquals("我称呼对方", ((TextView) activity.findViewById(R.id.kinship_computer_call_tip_actv)).getText().toString());
        press(R.id.kinship_computer_keyboard_dad_tv, R.id.kinship_computer_keyboard_mom_tv);
        assertEquals("爸爸的妈妈", ((TextView) activity.findViewById(R.id.kinship_computer_keyboard_relation_tv)).getText().toString());
        assertEquals("奶奶\n", result());
    }

    @Test
    public void reverseDirectionGivesWhatTheyCallMe() {
        // The call switch is flipped before typing, which reverses the question to what dad's mom
        // calls me. With the default male self the answer is grandson, and flipping sex afterwards
        // recomputes the same chain as granddaughter without retyping.
        press(R.id.kinship_computer_call_sc, R.id.kinship_computer_keyboard_dad_tv, R.id.kinship_computer_keyboard_mom_tv);
        assertEquals("孙子\n", result());
        press(R.id.kinship_computer_self_sex_sc);
        assertEquals("孙女\n", result());
    }

    @Test
    public void deleteAndClearEditTheChain() {
        // Delete drops only the last relation, mom, so the chain falls back to dad alone.
        press(R.id.kinship_computer_keyboard_dad_tv, R.id.kinship_computer_keyboard_mom_tv, R.id.kinship_computer_oper_del_rl);
        assertEquals("爸爸\n", result());
        press(R.id.kinship_computer_oper_clr_tv);
        assertEquals("", result());
    }

    @Test
    public void chainWithoutANameSaysSo() {
        // Female self, then dad, dad, husband has no kin name, so the result shows a fixed message
        // instead of a name.
        press(R.id.kinship_computer_self_sex_sc, R.id.kinship_computer_keyboard_dad_tv,
                R.id.kinship_computer_keyboard_dad_tv, R.id.kinship_computer_keyboard_husband_tv);
        assertEquals("貌似他/她跟你不是很熟哦!", result());
    }
}
