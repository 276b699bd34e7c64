/*
 * Robolectric tests of the mortgage calculator. It checks its inputs, refusing bad ones with a
 * toast, and on a valid commercial or combined loan it starts a result screen by intent. The tests
 * catch that intent from the activity's shadow, start the result screen from it, wait for its
 * background work to fill the figures, and compare the formatted strings. The rate table screen
 * opened from the calculator is checked as well.
 */
package com.norromex.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.func.mortgage.MortgageRateTableActivity;
import com.norromex.func.mortgage.MortgageResultActivity;
import com.norromex.func.mortgage.MortgageResultCombActivity;
import com.norromex.platform.companent.switchbutton.SwitchMultiButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MortgageComputerActivityTest {

    /**
     * Each test method gets its own calculator, so typed fields and started intents never leak
     * between tests.
     */
    private final MortgageComputerActivity computer = Robolectric.setupActivity(MortgageComputerActivity.class);

    private void type(int id, String text) {
        ((EditText) computer.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the screen the calculator asked for and waits for its worker to fill it. */
    private static <T extends Activity> T result(Class<T> type, Intent intent, int filledId) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Polls up to 200 times, 25 ms apart (about five seconds), until the given view has text.
        // The sleep gives the worker thread time, and idle() then runs whatever was posted to the
        // main looper. If time runs out, the unfilled activity is returned and the asserts fail.
        for (int i = 0; i < 200 && text(activity, filledId).isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void commercialLoanShowsBothMethods() throws InterruptedException {
        // The amount is read in units of 10,000 yuan, as the figures below bear out: 100 here
        // means 1,000,000.
        type(R.id.mc_commercialloan_mortgage_acet, "100");
        type(R.id.mc_commercialloan_rate_acet, "4.9");
        type(R.id.mc_commercialloan_year_limit_acet, "1");
        computer.findViewById(R.id.mc_commercialloan_calc_acbtn).performClick();
        Intent intent = shadowOf(computer).getNextStartedActivity();
        assertEquals(MortgageResultActivity.class.getName(), intent.getComponent().getClassName());

        MortgageResultActivity result = result(MortgageResultActivity.class, intent, R.id.fm_debx_monthly_repayment_actv);
        assertEquals("4.9%", text(result, R.id.fm_debx_intereat_rate_actv));
        assertEquals("85,561.66", text(result, R.id.fm_debx_monthly_repayment_actv));
        assertEquals("26,739.95元", text(result, R.id.fm_debx_interest_sum_amount_actv));
        // Equal-principal check: 1,000,000 / 12 = 83,333.33 of capital plus first-month interest
        // 1,000,000 × 4.9% / 12 = 4,083.33 gives 87,416.67. The monthly drop is 83,333.33 × 4.9% /
        // 12 = 340.28, and total interest is 4,083.33 × 6.5 = 26,541.67.
        assertEquals("87,416.67元", text(result, R.id.fm_capital_monthly_repayment_actv));
        assertEquals("340.28元", text(result, R.id.fm_capital_decrease_monthly_amount_actv));
        assertEquals("26,541.67元", text(result, R.id.fm_capital_interest_sum_amount_actv));
        // 12 periods and one "YYYY年" row for each year they touch
        int years = intent.getExtras().getInt("firstMonth") == 1 ? 1 : 2;
        assertEquals(12 + years, ((RecyclerView) result.findViewById(R.id.fm_debx_result_content_rv)).getAdapter().getItemCount());
    }

    @Test
    public void combinedLoanAddsBothParts() throws InterruptedException {
        ((SwitchMultiButton) computer.findViewById(R.id.mortgage_computer_menu_switch_mbtn)).setSelectedTab(2);
        type(R.id.fc_combination_haf_acet, "30");
        type(R.id.fc_combination_haf_rate_acet, "3.25");
        type(R.id.fc_combination_loan_acet, "50");
        type(R.id.fc_combination_loan_rate_acet, "4.9");
        type(R.id.fm_combination_year_limit_acet, "1");
        computer.findViewById(R.id.fc_combination_calc_acbtn).performClick();
        Intent intent = shadowOf(computer).getNextStartedActivity();
        assertEquals(MortgageResultCombActivity.class.getName(), intent.getComponent().getClassName());

        MortgageResultCombActivity result = result(MortgageResultCombActivity.class, intent, R.id.fm_comb_debx_total_repayment_amount_actv);
        // 30 + 50 = 80 in units of 10,000 yuan. The total 818,677.41 is the housing-fund part
        // 305,307.44 plus the commercial part 513,369.97.
        assertEquals("80.00万元", text(result, R.id.fm_comb_debx_loan_sum_amount_actv));
        assertEquals("3.25%", text(result, R.id.fm_comb_debx_haf_rate_actv));
        assertEquals("305,307.44元", text(result, R.id.fm_comb_debx_haf_pay_sum_amount_actv));
        assertEquals("513,369.97元", text(result, R.id.fm_comb_debx_interest_loan_pay_total_amount_actv));
        assertEquals("818,677.41元", text(result, R.id.fm_comb_debx_total_repayment_amount_actv));
    }

    @Test
    public void invalidInputIsRefusedWithItsReason() {
        // With every field empty the amount is refused first, so its message is the latest toast.
        computer.findViewById(R.id.mc_commercialloan_calc_acbtn).performClick();
        assertEquals("商业贷款金额不能为空/0", ShadowToast.getTextOfLatestToast());
        // A lone decimal point is refused with the same empty-or-zero message as an empty field.
        type(R.id.mc_commercialloan_mortgage_acet, ".");
        computer.findViewById(R.id.mc_commercialloan_calc_acbtn).performClick();
        assertEquals("商业贷款金额不能为空/0", ShadowToast.getTextOfLatestToast());
        type(R.id.mc_commercialloan_mortgage_acet, "100");
        type(R.id.mc_commercialloan_rate_acet, "0");
        computer.findViewById(R.id.mc_commercialloan_calc_acbtn).performClick();
        assertEquals("商业贷款利率不能为空/0", ShadowToast.getTextOfLatestToast());
        type(R.id.mc_commercialloan_rate_acet, "4.9");
        type(R.id.mc_commercialloan_year_limit_acet, "0");
        computer.findViewById(R.id.mc_commercialloan_calc_acbtn).performClick();
        assertEquals("请输入贷款年限", ShadowToast.getTextOfLatestToast());
        // None of the four refused clicks may have started the result screen.
        assertNull(shadowOf(computer).getNextStartedActivity());
    }

    @Test
    public void rateTableListsTheRates() {
        computer.findViewById(R.id.mc_commercialloan_rate_table_actv).performClick();
        Intent intent = shadowOf(computer).getNextStartedActivity();
        MortgageRateTableActivity table = Robolectric.buildActivity(MortgageRateTableActivity.class, intent).setup().get();
        RecyclerView rows = table.findViewById(R.id.mortgage_rate_table_content_rv);
        assertEquals(6, rows.getAdapter().getItemCount());
        // measure(0, 0) passes UNSPECIFIED specs of size 0. The layout at 1000x2000 then binds the
        // rows, so child 1, the second bound row, can be read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("4.90%", ((TextView) rows.getChildAt(1).findViewById(R.id.mortgage_rate_table_item_commercial_actv)).getText().toString());
    }
}
