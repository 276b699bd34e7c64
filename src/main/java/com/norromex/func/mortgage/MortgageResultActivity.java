/*
 * Computes and shows a mortgage repayment schedule for two methods, equal monthly installments and
 * equal monthly principal, from the loan amount, annual rate and term passed as intent extras.
 * onCreate parses the extras and builds the two pager pages. A background thread then runs
 * calculateTypeOne, sortOneStrings, calculateTypeTwo and sortTwoStrings in that order. Each
 * calculate method fills per-period string arrays, which the matching sort method regroups into
 * rows under year headings. When the thread finishes, it posts DONE to the handler, which writes
 * the summary texts, attaches the rows to the two RecyclerViews, selects the requested page and
 * dismisses the progress dialog.
 */
package com.norromex.func.mortgage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.norromex.chinalunar.R;
import com.norromex.platform.companent.switchbutton.SwitchMultiButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MortgageResultActivity extends AppCompatActivity
{
    /**
     * Message code the worker thread sends once all row arrays are ready; the handler reacts to no
     * other value.
     */
    private static final int DONE = 0x01;

    private ViewPager resultContentViewPager;
    private SwitchMultiButton menuSwitchSmBtn;

    private View childPrincipalInterestView;
    private View childPrincipalView;

    private AppCompatTextView debxLoanSumTotalAmountAcTv;
    private AppCompatTextView debxInterestRateAcTv;
    private AppCompatTextView debxYearLimitAcTv;
    private AppCompatTextView interestPaySumAmountAcTv;
    private AppCompatTextView debxInterestSumAmountAcTv;
    private AppCompatTextView debxMonthlyRepaymentAcTv;
    private RecyclerView debxResultContentRv;

    private AppCompatTextView capitalLoanSumAmountAcTv;
    private AppCompatTextView debjCapitalRateAcTv;
    private AppCompatTextView capitalYearLimitAcTv;
    private AppCompatTextView capitalPaySumAmountAcTv;
    private AppCompatTextView capitalInterestSumAmountAcTv;
    private AppCompatTextView capitalMonthlyRepaymentAcTv;
    private AppCompatTextView capitalDecreaseMonthlyAmountAcTv;
    private RecyclerView debjResultContentRv;

    /**
     * Held in yuan: onCreate multiplies the extra, given in units of ten thousand, by 10000, so
     * "30" becomes 300000.
     */
    private double mortgage; //贷款金额
    /**
     * Counted in months, from a whole number of years times 12; 0 means the whole term is listed.
     */
    private int aheadTime; //提前还款期数
    /**
     * Whole years times 12, so always a multiple of 12.
     */
    private int monthNumber; //贷款期数
    /**
     * Annual rate as a fraction, e.g. the extra "4.9" becomes 0.049; montRate below is this
     * divided by 12.
     */
    private double lendingRate;
    private double montRate;
    /**
     * Calendar year and month (1 to 12) of the first repayment; used only to place year headings
     * and month labels in the sorted rows.
     */
    private int firstYear;
    private int firstMonth;
    /**
     * Scratch totals written by both calculate methods; each method formats them into its own
     * strings before the other overwrites them.
     */
    private double sum = 0.0;
    private double interest = 0.0;
    /**
     * Pager page index: 0 is the equal-installment page, 1 the equal-principal page; seeded from
     * the paybackMethod extra and updated on every page change.
     */
    private int currentItem = 0;
    private ProgressDialog progressDialog = null;
    //定额本息还款法字符串数组（每月本金、每月利息、每月总还款金额）
    private String[] oneTimeStrings;
    /**
     * Per-period values first, then replaced by display rows in sortOneStrings; all four arrays
     * always have the same length.
     */
    private String[] oneCapitalStrings;
    private String[] oneInterestStrings;
    private String[] oneMonthPayStrings;
    /**
     * Whole-term totals and the fixed monthly payment, formatted by calculateTypeOne for
     * showResult.
     */
    private String oneSumString;
    private String oneInterestString;
    private String oneMonthPayString;

    //定额本金还款法字符串数组
    private String[] twoTimeStrings;
    private String[] twoCapitalStrings;
    private String[] twoInterestStrings;
    private String[] twoMonthPayStrings;
    private String twoSumString;
    private String twoInterestString;
    /**
     * First-month payment and the constant monthly decrease of the equal-principal method.
     */
    private String twoFistMonthSum;
    private String twoDeltaMonthSum;

    /**
     * Built with the no-argument constructor during activity construction, so it is bound to the
     * main thread's looper and handleMessage may touch views the worker thread must not.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case DONE:
                    // Summary texts come from strings formatted in the calculate methods; the
                    // adapters receive the arrays already regrouped by the sort methods.
                    showResult();

                    MortgageItemAdapter adapter1 = new MortgageItemAdapter(MortgageResultActivity.this,
                            oneTimeStrings, oneCapitalStrings, oneInterestStrings, oneMonthPayStrings);
                    debxResultContentRv.setAdapter(adapter1);

                    MortgageItemAdapter adapter2 = new MortgageItemAdapter(MortgageResultActivity.this,
                            twoTimeStrings, twoCapitalStrings, twoInterestStrings, twoMonthPayStrings);
                    debjResultContentRv.setAdapter(adapter2);

                    resultContentViewPager.setCurrentItem(currentItem);

                    // Still called if the user cancelled the dialog earlier, since it was shown as
                    // cancelable.
                    progressDialog.dismiss();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage_result_content);

        //状态栏透明并隐藏
        ImmersionBar.with(this).transparentBar().hideBar(BarHide.FLAG_HIDE_BAR).init();
        AppCompatImageView closeImv = findViewById(R.id.mortgage_result_close_aciv);
        closeImv.setOnClickListener(new CloseOnClickListener());

        // Shown before the worker thread starts; the last argument lets the user cancel it, and
        // the handler dismisses it when DONE arrives.
        progressDialog = ProgressDialog.show(this, "", "正在计算...", false, true);

        resultContentViewPager = findViewById(R.id.mortgage_result_content_viewpager);
        menuSwitchSmBtn = findViewById(R.id.mortgage_result_menu_switch_mbtn);

        // The four string extras must be present and numeric; a null bundle, null string or
        // non-numeric text makes this line or the valueOf calls below throw.
        Bundle requestBundle = getIntent().getExtras();
        String mortgageStr = requestBundle.getString("mortgage");
        String rateStr = requestBundle.getString("rate");
        String timeStr = requestBundle.getString("time");
        String aheadTimeStr = requestBundle.getString("aheadTime");
        firstYear = requestBundle.getInt("firstYear");
        firstMonth = requestBundle.getInt("firstMonth");
        currentItem = requestBundle.getInt("paybackMethod");

        // E.g. "30" and "4.9" give mortgage 300000 and lendingRate 0.049, so montRate is about
        // 0.0040833.
        mortgage = Double.valueOf(mortgageStr) * 10000;
        lendingRate = Double.valueOf(rateStr) / 100;
        montRate = lendingRate / 12;

        // Term and early-repayment count both arrive in whole years, so both month counts are
        // multiples of 12, which the sort methods rely on when counting year headings.
        monthNumber = Integer.valueOf(timeStr) * 12;
        aheadTime = Integer.valueOf(aheadTimeStr) * 12;

        // Tab positions map one to one onto pager pages.
        menuSwitchSmBtn.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener()
        {
            @Override
            public void onSwitch(int position, String tabText)
            {
                resultContentViewPager.setCurrentItem(position);
            }
        });

        // Must run before setSelectedTab and before DONE can arrive, because it assigns the views
        // and RecyclerViews the handler writes to.
        initViewPager();
        menuSwitchSmBtn.setSelectedTab(currentItem);

        // Order matters: each sort method reads and replaces the arrays its calculate method just
        // filled, and calculateTypeTwo overwrites sum and interest only after calculateTypeOne has
        // formatted them.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                calculateTypeOne(monthNumber, aheadTime);
                sortOneStrings();
                calculateTypeTwo(monthNumber, aheadTime);
                sortTwoStrings();

                handler.sendEmptyMessage(DONE);
            }
        }).start();
    }

    /**
     * Inflates the two result pages without a parent and wires each page's text views and list;
     * list order sets pager positions, so index 0 must stay the equal-installment page to match
     * currentItem and the tabs.
     */
    public void initViewPager()
    {
        List<View> listView = new ArrayList<>();
        LayoutInflater mLi = getLayoutInflater();
        LayoutInflater childViewLi = LayoutInflater.from(this);

        childPrincipalInterestView = childViewLi.inflate(R.layout.func_mortgage_debx_interest, null);
        childPrincipalView = childViewLi.inflate(R.layout.func_mortgage_debj_capital, null);
        listView.add(childPrincipalInterestView);
        listView.add(childPrincipalView);

        debxLoanSumTotalAmountAcTv = childPrincipalInterestView.findViewById(R.id.fm_debx_interest_loansum_total_amount_actv);
        debxInterestRateAcTv = childPrincipalInterestView.findViewById(R.id.fm_debx_intereat_rate_actv);
        debxYearLimitAcTv = childPrincipalInterestView.findViewById(R.id.fm_debx_interest_year_limit_actv);
        interestPaySumAmountAcTv = childPrincipalInterestView.findViewById(R.id.fm_interest_pay_sum_amount_actv);
        debxInterestSumAmountAcTv = childPrincipalInterestView.findViewById(R.id.fm_debx_interest_sum_amount_actv);
        debxMonthlyRepaymentAcTv = childPrincipalInterestView.findViewById(R.id.fm_debx_monthly_repayment_actv);
        debxResultContentRv = childPrincipalInterestView.findViewById(R.id.fm_debx_result_content_rv);
        // Each RecyclerView needs its own LayoutManager; one instance cannot be attached to two
        // RecyclerViews.
        LinearLayoutManager mLlm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        debxResultContentRv.setLayoutManager(mLlm);

        capitalLoanSumAmountAcTv = childPrincipalView.findViewById(R.id.fm_capital_loan_sum_amount_actv);
        debjCapitalRateAcTv = childPrincipalView.findViewById(R.id.fm_debj_capital_rate_actv);
        capitalYearLimitAcTv = childPrincipalView.findViewById(R.id.fm_capital_year_limit_actv);
        capitalPaySumAmountAcTv = childPrincipalView.findViewById(R.id.fm_capital_pay_sum_amount_actv);
        capitalInterestSumAmountAcTv = childPrincipalView.findViewById(R.id.fm_capital_interest_sum_amount_actv);
        capitalMonthlyRepaymentAcTv = childPrincipalView.findViewById(R.id.fm_capital_monthly_repayment_actv);
        capitalDecreaseMonthlyAmountAcTv = childPrincipalView.findViewById(R.id.fm_capital_decrease_monthly_amount_actv);
        debjResultContentRv = childPrincipalView.findViewById(R.id.fm_debj_result_content_rv);
        LinearLayoutManager dylLlm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        debjResultContentRv.setLayoutManager(dylLlm);

        MortgageChildViewPager mortgageChildViewPager = new MortgageChildViewPager(listView);
        resultContentViewPager.setAdapter(mortgageChildViewPager);
        // Keeps the tab control in step when the user swipes.
        resultContentViewPager.addOnPageChangeListener(new PageChangeListener());
    }


    /**
     * 定额本息还款法，计算每期本金、每期利息、每月总还款金额及还款总额
     *
     * @param monthNumber       贷款期数
     * @param prePayMonthNumber 提前还款期数，为0时按贷款期数计算
     */
    public void calculateTypeOne(int monthNumber, int prePayMonthNumber)
    {
        // A zero early-repayment count lists the whole term.
        if (prePayMonthNumber == 0)
        {
            prePayMonthNumber = monthNumber;
        }

        // One longer than the period count because periods are stored from index 1; index 0 stays
        // null and the sort methods never read it.
        oneTimeStrings = new String[prePayMonthNumber + 1];
        oneCapitalStrings = new String[prePayMonthNumber + 1];
        oneInterestStrings = new String[prePayMonthNumber + 1];
        oneMonthPayStrings = new String[prePayMonthNumber + 1];

        // Sized for the whole term but filled only up to the listed period count.
        String[] everyCapital = new String[monthNumber + 1];
        String[] everyInterest = new String[monthNumber + 1];
        String[] everyMonthSum = new String[monthNumber + 1];

        // The pattern groups thousands and forces two decimals, e.g. 12794.2 becomes "12,794.20";
        // values under 1 get no leading zero.
        DecimalFormat dfFormat = new DecimalFormat("#,###.00");
        for (int i = 1; i <= prePayMonthNumber; i++)
        {
            // Principal of period i is P·r·(1+r)^(i−1)/((1+r)^n − 1); with P 12000, r 0.01, n 12,
            // (1.01)^12 ≈ 1.126825, so period 1 repays 120/0.126825 ≈ 946.19, growing by the
            // factor 1.01 each period.
            double everyCapitalDouble = (mortgage * montRate * Math.pow(1 + montRate, i - 1) / (Math.pow((1 + montRate), monthNumber) - 1));
            everyCapital[i] = dfFormat.format(everyCapitalDouble);

            // Interest is P·r·((1+r)^n − (1+r)^(i−1))/((1+r)^n − 1), so principal plus interest is
            // the same each period; period 1 in the example is exactly P·r = 120.
            double everyInterestDouble = (mortgage * montRate * (Math.pow((1 + montRate), monthNumber) - Math.pow((1 + montRate), i - 1)) / (Math.pow((1 + montRate), monthNumber) - 1));
            everyInterest[i] = dfFormat.format(everyInterestDouble);

            // The fixed payment P·r·(1+r)^n/((1+r)^n − 1) does not depend on i, about 1066.19 in
            // the example; a zero rate makes the denominator zero, so these doubles come out NaN
            // instead of throwing.
            double everyMonthSumDouble = mortgage * montRate * Math.pow(1 + montRate, monthNumber) / (Math.pow(1 + montRate, monthNumber) - 1);
            everyMonthSum[i] = dfFormat.format(everyMonthSumDouble);

            // Label such as "5期"; the sort methods prepend the calendar month to it.
            oneTimeStrings[i] = i + "期";
            oneCapitalStrings[i] = everyCapital[i];
            oneInterestStrings[i] = everyInterest[i];
            oneMonthPayStrings[i] = everyMonthSum[i];
        }

        // Totals always cover the full term, not only the listed periods: 12 × 1066.19 ≈ 12794.2
        // in the example, so interest ≈ 794.2.
        double monthSum = mortgage * montRate * Math.pow(1 + montRate, monthNumber) / (Math.pow(1 + montRate, monthNumber) - 1);
        sum = monthNumber * monthSum;
        interest = sum - mortgage;

        oneSumString = dfFormat.format(sum);
        oneInterestString = dfFormat.format(interest);
        oneMonthPayString = dfFormat.format(monthSum);
    }

    /**
     * 定额本金还款法，计算每期本金、每期利息、每月总还款金额、还款总额及每月递减金额
     *
     * @param monthNumber       贷款期数
     * @param prePayMonthNumber 提前还款期数，为0时按贷款期数计算
     */
    public void calculateTypeTwo(int monthNumber, int prePayMonthNumber)
    {
        // Same zero rule as in calculateTypeOne.
        if (prePayMonthNumber == 0)
        {
            prePayMonthNumber = monthNumber;
        }

        twoTimeStrings = new String[prePayMonthNumber + 1];
        twoCapitalStrings = new String[prePayMonthNumber + 1];
        twoInterestStrings = new String[prePayMonthNumber + 1];
        twoMonthPayStrings = new String[prePayMonthNumber + 1];

        String[] everyCapital = new String[monthNumber + 1];
        String[] everyInterest = new String[monthNumber + 1];
        String[] everyMonthSum = new String[monthNumber + 1];
        DecimalFormat dfFormat = new DecimalFormat("#,###.00");
        // Principal repaid before the current period; starting at 0 makes period 1 charge interest
        // on the whole loan.
        double deltaCapital = 0.00;
        for (int i = 1; i <= prePayMonthNumber; i++)
        {
            // Principal is the same each period and interest falls with the balance: with P 12000,
            // n 12, r 0.01, principal is 1000, interest 120 then 110, payment 1120 then 1110.
            everyCapital[i] = dfFormat.format(mortgage / monthNumber);
            everyInterest[i] = dfFormat.format((mortgage - deltaCapital) * montRate);
            everyMonthSum[i] = dfFormat.format(mortgage / monthNumber + (mortgage - deltaCapital) * montRate);

            // Advanced after formatting so period i's interest uses the balance before its own
            // principal is paid.
            deltaCapital += mortgage / monthNumber;

            twoTimeStrings[i] = i + "期";
            twoCapitalStrings[i] = everyCapital[i];
            twoInterestStrings[i] = everyInterest[i];
            twoMonthPayStrings[i] = everyMonthSum[i];
        }
        // Closed form of adding all n payments, n·(P·r − r·(P/n)·(n−1)/2 + P/n) = P + P·r·(n+1)/2,
        // e.g. 12000 + 120·13/2 = 12780 with interest 780; covers the full term even when fewer
        // periods are listed.
        sum = monthNumber * (mortgage * montRate - montRate * (mortgage / monthNumber) * (monthNumber - 1) / 2 + mortgage / monthNumber);
        interest = sum - mortgage;
        twoSumString = dfFormat.format(sum);
        twoInterestString = dfFormat.format(interest);
        // Period 1 carries the largest payment in this method, already formatted.
        twoFistMonthSum = everyMonthSum[1];
        // The gap between consecutive months equals (P/n)·r, about 11.34 in the example above.
        twoDeltaMonthSum = dfFormat.format(mortgage / monthNumber * montRate);
    }

    /**
     * Rebuilds the four equal-installment arrays into display rows grouped by calendar year: each
     * year opens with a heading row "YYYY年" whose other columns are empty, then one row per month
     * labelled with month and period. The fields are replaced, so it must run exactly once, right
     * after calculateTypeOne.
     */
    public void sortOneStrings()
    {
        ArrayList<String> tempTimeList = new ArrayList<>();
        ArrayList<String> tempCapitalList = new ArrayList<>();
        ArrayList<String> tempInterestList = new ArrayList<>();
        ArrayList<String> tempMonthList = new ArrayList<>();
        // Listed periods, fewer than the term when an early repayment period is set.
        int monthNumber = oneTimeStrings.length - 1;
        // Months left in the first calendar year, counting the start month: firstMonth 10 gives 3,
        // while firstMonth 1 gives 12 and takes the January branch below.
        int firstMonthDelta = 13 - firstMonth;
        // Whole years in the listed periods; exact because the count is a multiple of 12.
        int tempMonthNumber = monthNumber / 12;
        // Starting after January spreads the periods over one more calendar year, e.g. 24 periods
        // from October span 3 years.
        if (firstMonthDelta != 12)
        {
            tempMonthNumber += 1;
            String[] yearStringArr = new String[tempMonthNumber];
            for (int i=0; i<tempMonthNumber; i++)
            {
                yearStringArr[i] = (firstYear + i) + "年";
            }
            // One row per period plus one heading per year: 24 + 3 = 27 in that example.
            int sortListSize = monthNumber + tempMonthNumber;
            // 14 − firstMonth is both the first year's row count (heading plus 13 − firstMonth
            // months) and the index of the first period after that year; firstMonth 10 gives 4, so
            // periods 1 to 3 fall in the first year.
            int firstEndIndex = 14 - firstMonth;
            // 27 − 4 = 23 rows left in the example.
            int restListSize = sortListSize - firstEndIndex;
            //首年年份
            tempTimeList.add(yearStringArr[0]);
            tempCapitalList.add("");
            tempInterestList.add("");
            tempMonthList.add("");
            for (int j = 0; j < firstMonthDelta; j++) /* 首年月份 */
            {
                // Month labels run from firstMonth to 12 here.
                tempTimeList.add((j + firstMonth) + "月," + oneTimeStrings[j + 1]);
                tempCapitalList.add(oneCapitalStrings[j + 1]);
                tempInterestList.add(oneInterestStrings[j + 1]);
                tempMonthList.add(oneMonthPayStrings[j + 1]);
            }
            // Reads periods up to the last one listed.
            for (int i = 0, h_year = 1; i < restListSize; i++)
            {
                // Every 13th remaining row is a heading, so each full later year holds 12 months;
                // in the example headings sit at 0 and 13, periods 4 to 15 fill the second year
                // and 16 to 24 the third, which ends at month 9.
                int temp = i % 13;
                if (temp == 0)
                {
                    //加上年份
                    tempTimeList.add(yearStringArr[h_year]);
                    tempCapitalList.add("");
                    tempInterestList.add("");
                    tempMonthList.add("");
                    h_year++;
                } else
                {
                    // temp doubles as the calendar month because each later year starts in
                    // January.
                    tempTimeList.add(temp + "月," + oneTimeStrings[firstEndIndex]);
                    tempCapitalList.add(oneCapitalStrings[firstEndIndex]);
                    tempInterestList.add(oneInterestStrings[firstEndIndex]);
                    tempMonthList.add(oneMonthPayStrings[firstEndIndex]);
                    firstEndIndex++;
                }
            }
        } else
        {
            // January start: every year is full, so rows follow the 13-row cycle from the very
            // first row, e.g. 24 periods give 26 rows with headings at 0 and 13.
            String[] yearStringArr = new String[tempMonthNumber];
            for (int i=0; i<tempMonthNumber; i++)
            {
                yearStringArr[i] = (firstYear + i) + "年";
            }
            int sortListSize = monthNumber + tempMonthNumber;
            int firstEndIndex = 1;
            int h_year = 0;
            for (int i = 0; i < sortListSize; i++)
            {
                int temp = i % 13;
                if (temp == 0)
                {
                    //加上年份
                    tempTimeList.add(yearStringArr[h_year]);
                    tempCapitalList.add("");
                    tempInterestList.add("");
                    tempMonthList.add("");
                    h_year++;
                } else
                {
                    tempTimeList.add(temp + "月," + oneTimeStrings[firstEndIndex]);
                    tempCapitalList.add(oneCapitalStrings[firstEndIndex]);
                    tempInterestList.add(oneInterestStrings[firstEndIndex]);
                    tempMonthList.add(oneMonthPayStrings[firstEndIndex]);
                    firstEndIndex++;
                }
            }
        }

        // Replaces the period arrays with the rows the adapter receives; element 0 is now a
        // heading rather than null.
        oneTimeStrings = tempTimeList.toArray(new String[tempTimeList.size()]);
        oneCapitalStrings = tempCapitalList.toArray(new String[tempCapitalList.size()]);
        oneInterestStrings = tempInterestList.toArray(new String[tempInterestList.size()]);
        oneMonthPayStrings = tempMonthList.toArray(new String[tempMonthList.size()]);
    }

    /**
     * Applies the same year grouping as sortOneStrings to the equal-principal arrays; the two
     * bodies repeat the same logic, so a layout change must go into both to keep the pages alike.
     */
    public void sortTwoStrings()
    {
        ArrayList<String> tempTimeList = new ArrayList<>();
        ArrayList<String> tempCapitalList = new ArrayList<>();
        ArrayList<String> tempInterestList = new ArrayList<>();
        ArrayList<String> tempMonthList = new ArrayList<>();
        // Listed periods, fewer than the term when an early repayment period is set.
        int monthNumber = twoTimeStrings.length - 1;
        int firstMonthDelta = 13 - firstMonth;
        int tempMonthNumber = monthNumber / 12;
        if (firstMonthDelta != 12)
        {
            tempMonthNumber += 1;
            String[] yearStringArr = new String[tempMonthNumber];
            for (int i=0; i<tempMonthNumber; i++)
            {
                yearStringArr[i] = (firstYear + i) + "年";
            }
            int sortListSize = monthNumber + tempMonthNumber;
            // Same double role as in sortOneStrings: first year's row count and index of its next
            // period.
            int firstEndIndex = 14 - firstMonth;
            int restListSize = sortListSize - firstEndIndex;
            //首年年份
            tempTimeList.add(yearStringArr[0]);
            tempCapitalList.add("");
            tempInterestList.add("");
            tempMonthList.add("");
            for (int j = 0; j < firstMonthDelta; j++) /* 首年月份 */
            {
                tempTimeList.add((j + firstMonth) + "月," + twoTimeStrings[j + 1]);
                tempCapitalList.add(twoCapitalStrings[j + 1]);
                tempInterestList.add(twoInterestStrings[j + 1]);
                tempMonthList.add(twoMonthPayStrings[j + 1]);
            }
            for (int i = 0, h_year = 1; i < restListSize; i++)
            {
                int temp = i % 13;
                if (temp == 0)
                {
                    //加上年份
                    tempTimeList.add(yearStringArr[h_year]);
                    tempCapitalList.add("");
                    tempInterestList.add("");
                    tempMonthList.add("");
                    h_year++;
                } else
                {
                    tempTimeList.add(temp + "月," + twoTimeStrings[firstEndIndex]);
                    tempCapitalList.add(twoCapitalStrings[firstEndIndex]);
                    tempInterestList.add(twoInterestStrings[firstEndIndex]);
                    tempMonthList.add(twoMonthPayStrings[firstEndIndex]);
                    firstEndIndex++;
                }
            }
        } else
        {
            String[] yearStringArr = new String[tempMonthNumber];
            for (int i=0; i<tempMonthNumber; i++)
            {
                yearStringArr[i] = (firstYear + i) + "年";
            }
            int sortListSize = monthNumber + tempMonthNumber;
            int firstEndIndex = 1;
            int h_year = 0;
            for (int i = 0; i < sortListSize; i++)
            {
                int temp = i % 13;
                if (temp == 0)
                {
                    //加上年份
                    tempTimeList.add(yearStringArr[h_year]);
                    tempCapitalList.add("");
                    tempInterestList.add("");
                    tempMonthList.add("");
                    h_year++;
                } else
                {
                    tempTimeList.add(temp + "月," + twoTimeStrings[firstEndIndex]);
                    tempCapitalList.add(twoCapitalStrings[firstEndIndex]);
                    tempInterestList.add(twoInterestStrings[firstEndIndex]);
                    tempMonthList.add(twoMonthPayStrings[firstEndIndex]);
                    firstEndIndex++;
                }
            }
        }

        twoTimeStrings = tempTimeList.toArray(new String[tempTimeList.size()]);
        twoCapitalStrings = tempCapitalList.toArray(new String[tempCapitalList.size()]);
        twoInterestStrings = tempInterestList.toArray(new String[tempInterestList.size()]);
        twoMonthPayStrings = tempMonthList.toArray(new String[tempMonthList.size()]);
    }

    /**
     * Fills both pages' summary fields from the strings the calculate methods formatted; the
     * amount is shown back in units of ten thousand and the rate as a percent.
     */
    public void showResult()
    {
        DecimalFormat dfFormat = new DecimalFormat("#,###.00");
        if (aheadTime == 0) //不提前还款的情况下
        {
            debxLoanSumTotalAmountAcTv.setText(dfFormat.format(mortgage / 10000) + "万元");
            // "0.##" drops trailing zeros, so 0.049 shows as "4.9%" and 0.05 as "5%".
            debxInterestRateAcTv.setText(new DecimalFormat("0.##").format(lendingRate * 100) + "%");
            // Months back to years, e.g. 360 gives "30年".
            debxYearLimitAcTv.setText(monthNumber / 12 + "年");

            interestPaySumAmountAcTv.setText(oneSumString + "元");
            debxInterestSumAmountAcTv.setText(oneInterestString + "元");
            debxMonthlyRepaymentAcTv.setText(oneMonthPayString);

            capitalLoanSumAmountAcTv.setText(dfFormat.format(mortgage / 10000) + "万元");
            debjCapitalRateAcTv.setText(new DecimalFormat("0.##").format(lendingRate * 100) + "%");
            capitalYearLimitAcTv.setText(monthNumber / 12 + "年");

            capitalPaySumAmountAcTv.setText(twoSumString + "元");
            capitalInterestSumAmountAcTv.setText(twoInterestString + "元");
            // Payment of the first month; each later month is lower by the amount shown in the
            // next field.
            capitalMonthlyRepaymentAcTv.setText(twoFistMonthSum + "元");
            capitalDecreaseMonthlyAmountAcTv.setText(twoDeltaMonthSum + "元");
        }

    }


    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    /**
     * Closes the result screen from the close icon.
     */
    class CloseOnClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            MortgageResultActivity.this.finish();
        }
    }

    /**
     * Mirrors swipes onto the tab control and records the shown page in currentItem.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrolled(int i, float v, int i2)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
            // Stored so the handler reselects this page when it sets up the lists.
            currentItem = position;
            menuSwitchSmBtn.setSelectedTab(currentItem);
        }

        @Override
        public void onPageScrollStateChanged(int i)
        {
        }
    }
}
