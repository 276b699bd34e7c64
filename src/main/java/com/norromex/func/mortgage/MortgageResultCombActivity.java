/*
 * Shows the result of a combined commercial and housing-fund mortgage on two swipeable pages, one
 * for equal total installments and one for equal principal installments. onCreate reads the loan
 * figures from the intent extras, inflates both pages, shows a progress dialog and starts a worker
 * thread. The worker builds each month-by-month schedule, regroups it under year header rows and
 * then posts DONE. The handler, bound to the thread that created the activity, fills the summary
 * fields and both lists, moves to the chosen page and closes the dialog. The worker writes the
 * schedule arrays and total strings, and they are read only after that message arrives.
 */
package com.norromex.func.mortgage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import com.umeng.analytics.MobclickAgent;
import com.norromex.chinalunar.R;
import com.norromex.platform.companent.switchbutton.SwitchMultiButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MortgageResultCombActivity extends AppCompatActivity {

    /**
     * Page 0 is the equal-installment page and page 1 the equal-principal page, the same order as
     * viewList and as the tab positions passed to and from menuSwitchSmBtn.
     */
    private ViewPager resultContentViewPager;
    private SwitchMultiButton menuSwitchSmBtn;
    private List<View> viewList;
    //本金利息总和
    private AppCompatTextView debxLoanSumAmountAcTv;
    //商业贷款总金额
    private AppCompatTextView debxBusinessTotaAmountAcTv;
    //商业贷款利率
    private AppCompatTextView debxBusinessRateAcTv;
    //公积金贷款总金额
    private AppCompatTextView debxHafTotalAmountAcTv;
    //公积金贷款利率
    private AppCompatTextView debxHafRateAcTv;
    //期限
    private AppCompatTextView debxYearLimitAcTv;
    //商业贷款和公积金贷款的本息合计
    private AppCompatTextView debxInterestLoanPayTotalAmountAcTv;
    //商业贷款利息
    private AppCompatTextView debxBusinessInterestAcTv;
    //公积金贷款合计
    private AppCompatTextView debxHafPaySumAmountAcTv;
    //公积金贷款利息
    private AppCompatTextView debxHafIntersetSumAmountAcTv;
    //还款总额
    private AppCompatTextView debxTotalRepaymentAmountAcTv;
    //利息总额
    private AppCompatTextView debxInterestPayTotalAmountAcTv;
    /**
     * Summary fields of the equal-principal page, filled by showResult from the strings
     * calculateTypeTwo produces; each has the same meaning as the matching debx field above.
     */
    private AppCompatTextView debjLoanSumAmountAcTv;
    private AppCompatTextView debjBusinessTotalAmountAcTv;
    private AppCompatTextView debjBusinessRateAcTv;
    private AppCompatTextView debjHafTotalAmountAcTv;
    private AppCompatTextView debjHafRateAcTv;
    private AppCompatTextView debjYearLimitAcTv;
    private AppCompatTextView debjBusinessInterestSumAmountAcTv;
    private AppCompatTextView debjPayTotalAmountAcTv;
    private AppCompatTextView debjHafPaySumAmountAcTv;
    private AppCompatTextView debjInterestTotalAmountAcTv;
    private AppCompatTextView debjHafIntereatAumAmountAcTv;
    private AppCompatTextView debjTotalRepaymentAmountAcTv;
    /**
     * Month-by-month lists of page 0 and page 1; they get adapters only when DONE is handled, so
     * they stay empty while the dialog is showing.
     */
    private RecyclerView listViewOne=null;
    private RecyclerView listViewTwo=null;

    /**
     * Calendar year and month (1 to 12) of the first payment, used only to label the regrouped
     * rows.
     */
    private int firstYear,firstMonth;
    /**
     * Total, housing-fund and commercial principal in yuan, converted by getData from the
     * ten-thousand-yuan units of the extras.
     */
    private double mortgage,HAFMortgage,commMortgage;
    /**
     * Annual rates as fractions (4.9 percent is 0.049) and their twelfths, the monthly rates that
     * every schedule formula uses.
     */
    private double HAFRate,commRate,HAFMonthRate,commMonthRate;
    /**
     * Loan term and early repayment period, both in months; an aheadTime of 0 means the whole term
     * is listed.
     */
    private int time,aheadTime;
    /**
     * Page to show once results are ready: it starts as the paybackMethod extra and then follows
     * the user's swipes and tab taps.
     */
    private int currentItem=0;

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * position ：当前页面，及你点击滑动的页面
         * positionOffset ：当前页面偏移的百分比
         * positionOffsetPixels ：当前页面偏移的像素位置
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * state==1表示正在滑动，state==2表示滑动完毕，state==0表示什么都没做。
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * 页面切换后同步选中的菜单标签
         */
        @Override
        public void onPageSelected(int position) {
            // Storing the position here lets the DONE handler reopen the page the user moved to
            // while the worker was still running.
            currentItem=position;
            menuSwitchSmBtn.setSelectedTab(currentItem);
        }
    }


    /**
     * Per-period columns of the two schedules, "one" for equal installments and "two" for equal
     * principal. The calculate methods fill them from index 1 and leave index 0 null; the sort
     * methods then replace them with display-row arrays that start with a year header.
     */
    private String[] oneTimeStrings,twoTimeStrings;
    private String[] oneCapitalStrings,twoCapitalStrings;
    private String[] oneInterestStrings,twoInterestStrings;
    private String[] oneMonthPayStrings,twoMonthPayStrings;
    /**
     * Formatted full-term totals for each loan part and for the combination, read by showResult.
     */
    private String oneSumCommString,oneInterestCommString;
    private String oneSumHAFString,oneInterestHAFString;
    private String onePayString,oneInterestString;
    private String twoSumCommString,twoInterestCommString;
    private String twoSumHAFString,twoInterestHAFString;
    private String twoPayString,twoInterestString;

    private ProgressDialog progressDialog=null;

    /**
     * The only message code the worker posts, sent once both schedules are built and regrouped.
     */
    private static final int DONE=1;

    // 消息处理
    private  Handler handler = new Handler()
    {

        @Override
        /**
         * 接收到计算完成的消息后更新界面
         */
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            // The adapters are built here, on the activity's thread, where views may be changed;
            // by the time this message arrives, the worker has finished writing every array it
            // reads.
            if(msg.what==DONE){
                //UI界面更新显示
                showResult();
                // Each list gets its own adapter built from the four regrouped column arrays of
                // its schedule, with header rows carrying empty strings in the value columns.
                MortgageItemAdapter oneAdapter=new MortgageItemAdapter(MortgageResultCombActivity.this,
                        oneTimeStrings,
                        oneCapitalStrings,
                        oneInterestStrings,
                        oneMonthPayStrings);
                listViewOne.setAdapter(oneAdapter);
                MortgageItemAdapter twoAdapter=new MortgageItemAdapter(MortgageResultCombActivity.this,
                        twoTimeStrings,
                        twoCapitalStrings,
                        twoInterestStrings,
                        twoMonthPayStrings);
                listViewTwo.setAdapter(twoAdapter);
                // Applies the page from the extras, or the one the user moved to; if it differs
                // from the current page, onPageSelected then syncs the switch button.
                resultContentViewPager.setCurrentItem(currentItem);

                //关闭旋转轮
                progressDialog.dismiss();
            }
        }

    };


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage_result_comb);
        // Makes the status and navigation bars transparent and hides them for this screen.
        ImmersionBar.with(this)
                .transparentBar()
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        // The close icon finishes the activity through CloseOnClickListener.
        AppCompatImageView resultCloseAciv = findViewById(R.id.mortgage_comb_result_close_aciv);
        resultCloseAciv.setOnClickListener(new CloseOnClickListener());

        //打开并显示旋转轮
        progressDialog = ProgressDialog.show(MortgageResultCombActivity.this,
                "", "正在计算...", false,true);

        resultContentViewPager = findViewById(R.id.mortgage_comb_content_viewpager);

        menuSwitchSmBtn = findViewById(R.id.mortgage_comb_menu_switch_mbtn);
        // A tab tap moves the pager, and a swipe comes back through PageChangeListener, which
        // updates the tab, so both controls stay on the same page.
        menuSwitchSmBtn.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                resultContentViewPager.setCurrentItem(position);
            }
        });

        //从Intent中提取值
        getData();
        //初始化ViewPager
        initViewPager();

        /**
         * 在后台线程中计算，完成后通知Handler更新界面
         */
        new Thread(new Runnable(){

            // The steps run off the main thread in this order because each sort method reads the
            // arrays its calculate method has just built and then replaces them. The message has
            // to come last so the handler never reads half-built arrays.
            @Override
            public void run()
            {
                //等额本息计算
                calculateTypeOne(time,aheadTime);
                //等额本息明细按年月重排
                sortOneStrings();
                //等额本金计算
                calculateTypeTwo(time,aheadTime);
                //等额本金明细按年月重排
                sortTwoStrings();
                //通知Handler更新界面
                handler.sendEmptyMessage(DONE);
            }
        }).start();

    }

    /**
     * Reads the extras into fields. The amount strings are in ten-thousand yuan, the rates in
     * percent and the two periods in whole years; for example, mortgage "50", HAFRate "3.25" and
     * time "20" become 500000 yuan, 0.0325 a year (about 0.002708 a month) and 240 months. A
     * missing extras bundle, or a string that is absent or not a number, makes this throw.
     */
    public void  getData(){
        Bundle bundle = this.getIntent().getExtras();

        String mortgageString = bundle.getString("mortgage");
        String HAFMortgageString = bundle.getString("HAFMortgage");
        String commMortgageString = bundle.getString("commMortgage");
        String timeString = bundle.getString("time");
        String HAFRateString = bundle.getString("HAFRate");
        String commRateString = bundle.getString("commRate");
        String aheadTimeString = bundle.getString("aheadTime");
        firstYear=bundle.getInt("firstYear");
        firstMonth=bundle.getInt("firstMonth");
        // The paybackMethod extra is used directly as the starting page index.
        currentItem=bundle.getInt("paybackMethod");
        setTitle("组合贷款");

        //数值转换
        mortgage=Double.valueOf(mortgageString)*10000;
        HAFMortgage=Double.valueOf(HAFMortgageString)*10000;
        commMortgage=Double.valueOf(commMortgageString)*10000;
        HAFRate=Double.valueOf(HAFRateString)/100;
        HAFMonthRate=HAFRate/12;
        commRate=Double.valueOf(commRateString)/100;
        commMonthRate=commRate/12;
        // Integer.valueOf accepts only whole years, so both periods are multiples of 12 months,
        // which the row counts in the sort methods depend on.
        time=Integer.valueOf(timeString)*12;
        aheadTime=Integer.valueOf(aheadTimeString)*12;


    }

    /**
     * ViewPager通常通过PagerAdapter提供每页的view，PagerAdapter可自定义布局
     * 第一步：继承PagerAdapter实现自己的PagerAdpter
     * 第二步：使用自己的PagerAdapter
     */
    public void initViewPager(){
        // Builds the two pages, looks up their summary fields and lists, and attaches the pager
        // adapter and page listener; it runs before the worker starts because the DONE handler
        // fills these views.
        viewList = new ArrayList<>();
        //生成一个LayoutInflater
        getLayoutInflater();
        LayoutInflater mInflater=LayoutInflater.from(this);

        View debxView = mInflater.inflate(R.layout.func_mortgage_comb_debx_interest, null);
        View debjView = mInflater.inflate(R.layout.func_mortgage_comb_debj_capital, null);


        // The add order fixes the page index: 0 is the equal-installment view and 1 the
        // equal-principal view.
        viewList.add(debxView);
        viewList.add(debjView);

        //等额本息显示
        debxLoanSumAmountAcTv = debxView.findViewById(R.id.fm_comb_debx_loan_sum_amount_actv);
        debxBusinessTotaAmountAcTv = debxView.findViewById(R.id.fm_comb_debx_business_total_amount_actv);
        debxBusinessRateAcTv=debxView.findViewById(R.id.fm_comb_debx_business_rate_actv);
        debxHafTotalAmountAcTv= debxView.findViewById(R.id.fm_comb_debx_haf_total_amount_actv);
        debxHafRateAcTv = debxView.findViewById(R.id.fm_comb_debx_haf_rate_actv);
        debxYearLimitAcTv = debxView.findViewById(R.id.fm_comb_debx_year_limit_actv);
        debxInterestLoanPayTotalAmountAcTv = debxView.findViewById(R.id.fm_comb_debx_interest_loan_pay_total_amount_actv);
        debxBusinessInterestAcTv = debxView.findViewById(R.id.fm_comb_debx_business_interest_actv);
        debxHafPaySumAmountAcTv = debxView.findViewById(R.id.fm_comb_debx_haf_pay_sum_amount_actv);
        debxHafIntersetSumAmountAcTv = debxView.findViewById(R.id.fm_comb_debx_haf_interset_sum_amount_actv);
        debxTotalRepaymentAmountAcTv = debxView.findViewById(R.id.fm_comb_debx_total_repayment_amount_actv);
        debxInterestPayTotalAmountAcTv = debxView.findViewById(R.id.fm_comb_debx_interest_pay_total_amount_actv);

        listViewOne = debxView.findViewById(R.id.CapitalInterestCombination_ListOne);
        listViewOne.setLayoutManager(new LinearLayoutManager(this,(RecyclerView.VERTICAL),false));

        //等额本金显示
        debjLoanSumAmountAcTv = debjView.findViewById(R.id.fm_comb_debj_loan_sum_amount_actv);
        debjBusinessTotalAmountAcTv = debjView.findViewById(R.id.fm_comb_debj_business_total_amount_actv);
        debjBusinessRateAcTv = debjView.findViewById(R.id.fm_comb_debj_business_rate_actv);
        debjHafTotalAmountAcTv= debjView.findViewById(R.id.fm_comb_debj_haf_total_amount_actv);
        debjHafRateAcTv = debjView.findViewById(R.id.fm_comb_debj_haf_rate_actv);
        debjYearLimitAcTv = debjView.findViewById(R.id.fm_comb_debj_year_limit_actv);
        debjBusinessInterestSumAmountAcTv = debjView.findViewById(R.id.fm_comb_debj_business_interest_sum_amount_actv);
        debjPayTotalAmountAcTv = debjView.findViewById(R.id.fm_comb_debj_loan_pay_total_amount_actv);
        debjHafPaySumAmountAcTv = debjView.findViewById(R.id.fm_comb_debj_haf_pay_sum_amount_actv);
        debjInterestTotalAmountAcTv = debjView.findViewById(R.id.fm_comb_debj_interest_total_amount_actv);
        debjHafIntereatAumAmountAcTv = debjView.findViewById(R.id.fm_comb_debj_haf_intereat_sum_amount_actv);
        debjTotalRepaymentAmountAcTv = debjView.findViewById(R.id.fm_comb_debj_total_repayment_amount_actv);

        listViewTwo = debjView.findViewById(R.id.CapitalCombination_ListTwo);
        listViewTwo.setLayoutManager(new LinearLayoutManager(this));

        // The pager adapter is given viewList, so that list's order decides what each page and tab
        // position shows.
        MortgageChildViewPager mortgagePagerAdapter =new MortgageChildViewPager(viewList);
        resultContentViewPager.setAdapter(mortgagePagerAdapter);

        resultContentViewPager.addOnPageChangeListener(new PageChangeListener());

    }

    // 等额本息计算
    public void  calculateTypeOne(int time,int aheadTime){

        // Row arrays are sized to the listed periods plus one, because periods are stored from
        // index 1. With an early repayment period, only that many months are listed, but the
        // formulas still use the full term time.
        if(aheadTime==0){
            oneTimeStrings=new String[time+1];
            oneCapitalStrings=new String[time+1];
            oneInterestStrings=new String[time+1];
            oneMonthPayStrings=new String[time+1];
        }else {
            oneTimeStrings=new String[aheadTime+1];
            oneCapitalStrings=new String[aheadTime+1];
            oneInterestStrings=new String[aheadTime+1];
            oneMonthPayStrings=new String[aheadTime+1];
        }

        // Per-loan working values for each period, indexed like the rows; they are sized to the
        // full term, so the listed periods always fit.
        double [] commCapitalRepayDouble=new double[time+1];
        double [] commInterestRepayDouble=new double[time+1];
        double [] commMonthPayDouble=new double[time+1];
        double [] HAFCapitalRepayDouble=new double [time+1];
        double [] HAFInterestRepayDouble=new double[time+1];
        double [] HAFMonthPayDouble=new double[time+1];
        DecimalFormat decimalFormat=new DecimalFormat("#,###.00");
        // For monthly rate r, term n and principal P, the payment is P*r*(1+r)^n/((1+r)^n-1). The
        // principal part of period i is P*r*(1+r)^(i-1)/((1+r)^n-1), and the interest part is the
        // payment minus that. Example: P 1200, r 0.01 and n 12 give a payment of about 106.62, of
        // which period 1 is about 94.62 principal and 12.00 interest. The formulas need a nonzero
        // monthly rate, as (1+r)^n-1 is zero otherwise.
        for(int i=1;i<=(aheadTime==0?time:aheadTime);i++){
            //商业贷款本金计算
            commCapitalRepayDouble[i]=commMortgage*commMonthRate*
                    Math.pow(commMonthRate+1,i-1)/
                    (Math.pow(commMonthRate+1,time)-1);
            //商业贷款利息计算
            commInterestRepayDouble[i]=commMortgage*commMonthRate*
                    (Math.pow(commMonthRate+1,time)
                            -Math.pow(commMonthRate+1,i-1))/
                    (Math.pow(commMonthRate+1,time)-1);
            //商业贷款月供计算
            commMonthPayDouble[i]=commMortgage*commMonthRate*Math.pow(commMonthRate+1,time)/
                    (Math.pow(commMonthRate+1,time)-1);
            //公积金本金
            HAFCapitalRepayDouble[i]=HAFMortgage*HAFMonthRate*
                    Math.pow(HAFMonthRate+1,i-1)/
                    (Math.pow(HAFMonthRate+1,time)-1);
            //公积金利息
            HAFInterestRepayDouble[i]=HAFMortgage*HAFMonthRate*
                    (Math.pow(HAFMonthRate+1,time)-Math.pow(HAFMonthRate+1,i-1))/
                    (Math.pow(HAFMonthRate+1,time)-1);
            //公积金月供
            HAFMonthPayDouble[i]=HAFMortgage*HAFMonthRate*Math.pow(HAFMonthRate+1,time)/
                    (Math.pow(HAFMonthRate+1,time)-1);

            // Each row adds the commercial and housing-fund parts, formatted with grouping and two
            // decimals; a value under 1 prints without a leading zero, as in .50.
            oneTimeStrings[i]=i+"期";
            oneCapitalStrings[i]=decimalFormat.format(commCapitalRepayDouble[i]+
                    HAFCapitalRepayDouble[i]);
            oneInterestStrings[i]=decimalFormat.format(commInterestRepayDouble[i]+
                    HAFInterestRepayDouble[i]);
            oneMonthPayStrings[i]=decimalFormat.format(commMonthPayDouble[i]+
                    HAFMonthPayDouble[i]);
        }
        //商业贷款本息综合
        double commSumDouble=
                commMortgage*commMonthRate*Math.pow(commMonthRate+1,time)/
                        (Math.pow(commMonthRate+1,time)-1)*time;
        // Totals always cover the full term: the payment times time, with interest equal to that
        // minus the principal, even when fewer periods are listed. In the example above, 106.6185
        // times 12 is about 1279.42 in total, with 79.42 of interest.
        double commInterestSum=commSumDouble-commMortgage;
        oneSumCommString=decimalFormat.format(commSumDouble);
        oneInterestCommString=decimalFormat.format(commInterestSum);

        //公积金本息综合
        double HAFSumDouble=
                HAFMortgage*HAFMonthRate*Math.pow(HAFMonthRate+1,time)/
                        (Math.pow(HAFMonthRate+1,time)-1)*time;
        double HAFInterestSum=HAFSumDouble-HAFMortgage;
        oneSumHAFString=decimalFormat.format(HAFSumDouble);
        oneInterestHAFString=decimalFormat.format(HAFInterestSum);

        //组合贷款还款总额
        onePayString=decimalFormat.format(commSumDouble+HAFSumDouble);
        //组合贷款利息总额
        oneInterestString=decimalFormat.format(commInterestSum+HAFInterestSum);

    }

    // 等额本金计算
    public void calculateTypeTwo(int time,int aheadTime){
        // Same row sizing as in calculateTypeOne: periods start at index 1, and only aheadTime
        // months are listed when an early repayment period is set.
        if(aheadTime==0){
            twoTimeStrings=new String[time+1];
            twoCapitalStrings=new String[time+1];
            twoInterestStrings=new String[time+1];
            twoMonthPayStrings=new String[time+1];
        }else {
            twoTimeStrings=new String[aheadTime+1];
            twoCapitalStrings=new String[aheadTime+1];
            twoInterestStrings=new String[aheadTime+1];
            twoMonthPayStrings=new String[aheadTime+1];
        }
        double [] commCapitalRepayDouble=new double[time+1];
        double [] commInterestRepayDouble=new double[time+1];
        double [] commMonthPayDouble=new double[time+1];
        double [] HAFCapitalRepayDouble=new double [time+1];
        double [] HAFInterestRepayDouble=new double[time+1];
        double [] HAFMonthPayDouble=new double[time+1];
        DecimalFormat decimalFormat=new DecimalFormat("#,###.00");
        // Principal already repaid before the current period, tracked separately for each loan
        // part.
        double commCumCapital=0,HAFCumCapital=0;
        //逐期计算商业贷款与公积金
        for(int i=1;i<=(aheadTime==0?time:aheadTime);i++){
            // Each period repays an equal share P/time of the principal plus interest on what is
            // still owed. With P 1200, r 0.01 and time 12, period 1 is 100 of principal plus 12 of
            // interest (112), and period 2 is 100 plus 11 (111).
            commCapitalRepayDouble[i]=commMortgage/time;
            commInterestRepayDouble[i]=(commMortgage-commCumCapital)*commMonthRate;
            commMonthPayDouble[i]=commCapitalRepayDouble[i]+commInterestRepayDouble[i];
            HAFCapitalRepayDouble[i]=HAFMortgage/time;
            // Each repaid total is advanced only after that part's interest for the period is
            // computed; advancing it earlier would charge interest on a balance one share too
            // small.
            commCumCapital=commCumCapital+commMortgage/time;
            HAFInterestRepayDouble[i]=(HAFMortgage-HAFCumCapital)*HAFMonthRate;
            HAFMonthPayDouble[i]=HAFCapitalRepayDouble[i]+HAFInterestRepayDouble[i];
            HAFCumCapital=HAFCumCapital+HAFMortgage/time;


            twoTimeStrings[i]=i+"期";
            twoCapitalStrings[i]=decimalFormat.format(commCapitalRepayDouble[i]+
                    HAFCapitalRepayDouble[i]);
            twoInterestStrings[i]=decimalFormat.format(commInterestRepayDouble[i]+
                    HAFInterestRepayDouble[i]);
            twoMonthPayStrings[i]=decimalFormat.format(commMonthPayDouble[i]+
                    HAFMonthPayDouble[i]);
        }
        //商业贷款
        double commSumDouble=(commMortgage*commMonthRate
                -commMonthRate*(commMortgage/time)*(time-1)/2
                +commMortgage/time)*time;

        // The closed form (P*r - r*(P/n)*(n-1)/2 + P/n)*n equals P plus the interest summed over
        // all n periods. For the example, it gives 1200 + 144 - 66 = 1278, so the interest is 78,
        // which is 12+11+...+1. Like the equal-installment totals, it covers the full term.
        double commInterestSum=commSumDouble-commMortgage;

        //公积金
        double HAFSumDouble=(HAFMortgage*HAFMonthRate
                -HAFMonthRate*(HAFMortgage/time)*(time-1)/2
                +HAFMortgage/time)*time;

        double HAFInterestSum=HAFSumDouble-HAFMortgage;

        twoSumCommString=decimalFormat.format(commSumDouble);
        twoInterestCommString=decimalFormat.format(commInterestSum);
        twoSumHAFString=decimalFormat.format(HAFSumDouble);
        twoInterestHAFString=decimalFormat.format(HAFInterestSum);
        twoPayString=decimalFormat.format(commSumDouble+HAFSumDouble);
        twoInterestString=decimalFormat.format(commInterestSum+HAFInterestSum);
    }

    /**
     * Regroups the equal-installment rows into calendar years. Each year gets a header row holding
     * the year and empty values, followed by rows labelled with month and period, and the four row
     * arrays are then replaced with the result. It must run after calculateTypeOne, since it reads
     * that method's arrays from index 1.
     */
    public void sortOneStrings(){
        List<String> oneTime=new ArrayList<>();
        List<String> oneCapital=new ArrayList<>();
        List<String> oneInterest=new ArrayList<>();
        List<String> oneMonthPay=new ArrayList<>();
        // Listed periods, fewer than the term when an early repayment period is set.
        int time=oneTimeStrings.length-1;
        // Months left in the first year, counting the first month; 12 means the schedule starts in
        // January, and the other branch is taken.
        int FirstDifferentMonth=13-firstMonth;
        int yearLength=time/12;
        // Example for firstMonth 3 and 24 listed periods: a header for firstYear and months 3 to
        // 12 holding periods 1 to 10, then a header and months 1 to 12 holding periods 11 to 22,
        // then a header and months 1 and 2 holding periods 23 and 24, for 27 rows.
        if(FirstDifferentMonth!=12){
            String yearString[]=new String[yearLength+1];
            for(int j=0;j<yearLength+1;j++){
                yearString[j]=firstYear+j+"年";
            }

            // Row count for the second loop: the periods left after the first year,
            // time-(13-firstMonth), plus yearLength headers. Because time is a whole number of
            // years, those leftover periods span exactly yearLength calendar years, the last one
            // partial; in the example, 14 periods plus 2 headers give 16.
            int tempLength=(time+yearLength+1)-(14-firstMonth);

            oneTime.add(yearString[0]);
            oneCapital.add("");
            oneInterest.add("");
            oneMonthPay.add("");

            //首年剩余月份
            for(int temp2=1;temp2<=FirstDifferentMonth;temp2++){
                int monthIndex=firstMonth+temp2-1;
                String timeTempString=monthIndex+"月,"+oneTimeStrings[temp2];
                oneTime.add(timeTempString);
                oneCapital.add(oneCapitalStrings[temp2]);
                oneInterest.add(oneInterestStrings[temp2]);
                oneMonthPay.add(oneMonthPayStrings[temp2]);
            }

            //其余月份按年重排显示
            for(int temp=0,yearIndex=1,temp2=14-firstMonth;temp<tempLength;temp++){
                String timeString;
                int monthIndex;

                    monthIndex = temp % 13;
                    if (monthIndex == 0) {
                        oneTime.add(yearString[yearIndex]);
                        oneCapital.add("");
                        oneInterest.add("");
                        oneMonthPay.add("");
                        yearIndex++;
                    } else {
                        // Produces labels such as 5月,13期: the month first, then the period string
                        // from the schedule.
                        timeString = String.format(monthIndex + "月" + ",%1$s",
                                oneTimeStrings[temp2]
                        );

                        oneTime.add(timeString);
                        oneCapital.add(oneCapitalStrings[temp2]);
                        oneInterest.add(oneInterestStrings[temp2]);
                        oneMonthPay.add(oneMonthPayStrings[temp2]);
                        temp2++;
                    }
            }
        }else{//第一个月为一月的情况
            // Starting in January, each of the yearLength years is a full 13-row block of a header
            // and 12 months, so time+yearLength rows are produced, and no extra year label is
            // needed.
            String yearString[]=new String[yearLength];
            for(int j=0;j<yearLength;j++){
                yearString[j]=firstYear+j+"年";
            }
            int tempLength=time+yearLength;
             for(int temp=0,yearIndex=0,temp2=1;temp<tempLength;temp++){
                String timeString;
                int monthIndex;
                monthIndex =temp%13;
                if ((monthIndex==0)) {
                    oneTime.add(yearString[yearIndex]);
                    oneCapital.add("");
                    oneInterest.add("");
                    oneMonthPay.add("");
                    yearIndex++;
                }else{
                    timeString = String.format(monthIndex + "月" + ",%1$s",
                            oneTimeStrings[temp2]
                    );
                    oneTime.add(timeString);
                    oneCapital.add(oneCapitalStrings[temp2]);
                    oneInterest.add(oneInterestStrings[temp2]);
                    oneMonthPay.add(oneMonthPayStrings[temp2]);
                    temp2++;
                }
            }
        }
        // From here on, the arrays hold display rows rather than periods, starting at index 0 with
        // the first year header, and this is what the adapter receives.
        oneTimeStrings=oneTime.toArray(new String[oneTime.size()]);
        oneCapitalStrings=oneCapital.toArray(new String[oneCapital.size()]);
        oneInterestStrings=oneInterest.toArray(new String[oneInterest.size()]);
        oneMonthPayStrings=oneMonthPay.toArray(new String[oneMonthPay.size()]);
    }

    /**
     * Applies the same year grouping as sortOneStrings to the equal-principal rows, with identical
     * row counts and labels; it must run after calculateTypeTwo.
     */
    public void sortTwoStrings(){
        List<String> twoTime=new ArrayList<>();
        List<String> twoCapital=new ArrayList<>();
        List<String> twoInterest=new ArrayList<>();
        List<String> twoMonthPay=new ArrayList<>();
        // Listed periods, fewer than the term when an early repayment period is set.
        int time=twoTimeStrings.length-1;
        int FirstDifferentMonth=13-firstMonth;
        int yearLength=time/12;
        if(FirstDifferentMonth!=12){
            String yearString[]=new String[yearLength+1];
            for(int j=0;j<yearLength+1;j++){
                yearString[j]=firstYear+j+"年";
            }
            // Same count as in sortOneStrings: the leftover periods plus one header for each later
            // year.
            int tempLength=(time+yearLength+1)-(14-firstMonth);
            //先添加首年剩余月份
            twoTime.add(yearString[0]);
            twoCapital.add("");
            twoInterest.add("");
            twoMonthPay.add("");
            for(int temp2=1;temp2<=FirstDifferentMonth;temp2++){
                int monthIndex=firstMonth+temp2-1;
                String timeTempString=monthIndex+"月,"+twoTimeStrings[temp2];
                twoTime.add(timeTempString);
                twoCapital.add(twoCapitalStrings[temp2]);
                twoInterest.add(twoInterestStrings[temp2]);
                twoMonthPay.add(twoMonthPayStrings[temp2]);
            }
            //再按年添加其余月份
            for(int temp=0,yearIndex=1,temp2=14-firstMonth;temp<tempLength;temp++){
                String timeString;
                int monthIndex;

                    monthIndex = temp % 13;
                    if (monthIndex == 0) {
                        twoTime.add(yearString[yearIndex]);
                        twoCapital.add("");
                        twoInterest.add("");
                        twoMonthPay.add("");
                        yearIndex++;
                    } else {
                        timeString = String.format(monthIndex + "月" + ",%1$s",
                                twoTimeStrings[temp2]
                        );
                        twoTime.add(timeString);
                        twoCapital.add(twoCapitalStrings[temp2]);
                        twoInterest.add(twoInterestStrings[temp2]);
                        twoMonthPay.add(twoMonthPayStrings[temp2]);
                        temp2++;
                    }
            }
        }else {//第一个月为一月的情况
            String yearString[]=new String[yearLength];
            for(int j=0;j<yearLength;j++){
                yearString[j]=firstYear+j+"年";
            }
            int tempLength=time+yearLength;
            for(int temp=0,yearIndex=0,temp2=1;temp<tempLength;temp++){
                String timeString;
                int monthIndex;
                monthIndex =temp%13;
                if ((monthIndex==0)) {
                    twoTime.add(yearString[yearIndex]);
                    twoCapital.add("");
                    twoInterest.add("");
                    twoMonthPay.add("");
                    yearIndex++;
                }else{
                    timeString = String.format(monthIndex + "月" + ",%1$s",
                            twoTimeStrings[temp2]
                    );
                    twoTime.add(timeString);
                    twoCapital.add(twoCapitalStrings[temp2]);
                    twoInterest.add(twoInterestStrings[temp2]);
                    twoMonthPay.add(twoMonthPayStrings[temp2]);
                    temp2++;
                }
            }
        }

        twoTimeStrings=twoTime.toArray(new String[twoTime.size()]);
        twoCapitalStrings=twoCapital.toArray(new String[twoCapital.size()]);
        twoInterestStrings=twoInterest.toArray(new String[twoInterest.size()]);
        twoMonthPayStrings=twoMonthPay.toArray(new String[twoMonthPay.size()]);

    }

    /**
     * Fills the summary fields of both pages. The rates are shown as the stored fraction times
     * 100, to at most two decimals.
     */
    public void showResult(){
        DecimalFormat decimalFormat=new DecimalFormat("#,###.00");
        // The summary fields are filled only when no early repayment period is set; otherwise they
        // keep what the layouts hold, while the lists still show the shortened schedules.
        if (aheadTime==0) {
        //等额本息
            debxLoanSumAmountAcTv.setText(decimalFormat.format(mortgage / 10000) + "万元");
            // Amounts go back to ten-thousand yuan for these fields, so 500000 shows as 500.00万元,
            // while the rate shows as 4.9% for 0.049 and the term shows as time/12 years.
            debxBusinessTotaAmountAcTv.setText(decimalFormat.format(commMortgage / 10000) + "万元");
            debxBusinessRateAcTv.setText(new DecimalFormat("0.##").format(commRate*100) + "%");
            debxHafTotalAmountAcTv.setText(decimalFormat.format(HAFMortgage / 10000) + "万元");
            debxHafRateAcTv.setText(new DecimalFormat("0.##").format(HAFRate*100) + "%");
            debxYearLimitAcTv.setText(time / 12 + "年");
            // These strings come from calculateTypeOne, so they are set only after the worker has
            // run.
            debxInterestLoanPayTotalAmountAcTv.setText(oneSumCommString + "元");
            debxBusinessInterestAcTv.setText(oneInterestCommString + "元");
            debxHafPaySumAmountAcTv.setText(oneSumHAFString + "元");
            debxHafIntersetSumAmountAcTv.setText(oneInterestHAFString + "元");
            debxTotalRepaymentAmountAcTv.setText(onePayString + "元");
            debxInterestPayTotalAmountAcTv.setText(oneInterestString + "元");

            //等额本金
            debjLoanSumAmountAcTv.setText(decimalFormat.format(mortgage / 10000) + "万元");
            debjBusinessTotalAmountAcTv.setText(decimalFormat.format(commMortgage / 10000) + "万元");
            debjBusinessRateAcTv.setText(new DecimalFormat("0.##").format(commRate*100) + "%");
            debjHafTotalAmountAcTv.setText(decimalFormat.format(HAFMortgage / 10000) + "万元");
            debjHafRateAcTv.setText(new DecimalFormat("0.##").format(HAFRate*100) + "%");
            debjYearLimitAcTv.setText(time / 12 + "年");
            // Totals of the equal-principal schedule from calculateTypeTwo, each covering the full
            // term.
            debjPayTotalAmountAcTv.setText(twoSumCommString + "元");
            debjBusinessInterestSumAmountAcTv.setText(twoInterestCommString + "元");
            debjHafPaySumAmountAcTv.setText(twoSumHAFString + "元");
            debjHafIntereatAumAmountAcTv.setText(twoInterestHAFString + "元");
            debjInterestTotalAmountAcTv.setText(twoInterestString + "元");
            debjTotalRepaymentAmountAcTv.setText(twoPayString + "元");
        }
    }

    //关闭按钮响应
    class CloseOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view){
            // Ends the activity when the close icon is tapped.
            finish();
        }
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        // Reports the page start to the Umeng analytics session, paired with the call in onPause.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * 通过按键响应设置实现返回退出
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and then still passes the key to the superclass; other keys
        // go straight to it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
