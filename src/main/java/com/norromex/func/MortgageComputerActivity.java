/*
 * Mortgage calculator screen with three swipeable input pages (commercial loan, provident-fund 公积金
 * loan, and a combination of both) and an optional banner ad at the bottom. onCreate inflates the
 * three pages in a fixed order into childListView. That makes page index 0, 1, 2 also the top
 * menu's tab position and the menuType given to each page's calculate button. The menu switch sets
 * the ViewPager page, and the page listener sets the menu tab back, so the two stay matched. A
 * calculate click checks that page's fields, then sends the raw text, the current year and month
 * as first repayment date, and the chosen repayment-method index to a result activity. The banner
 * is requested once at the end of onCreate and destroyed in onDestroy.
 */
package com.norromex.func;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.ad.TTAdManagerHolder;
import com.norromex.chinalunar.manager.ClAdvertManager;
import com.norromex.func.mortgage.MortgageChildViewPager;
import com.norromex.func.mortgage.MortgageRateTableActivity;
import com.norromex.func.mortgage.MortgageResultActivity;
import com.norromex.func.mortgage.MortgageResultCombActivity;
import com.norromex.platform.companent.switchbutton.SwitchMultiButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MortgageComputerActivity extends AppCompatActivity {
    /**
     * Its tab positions 0 to 2 are used directly as ViewPager page indices by MenuSwitchListener,
     * and PageChangeListener writes the page index back into it.
     */
    SwitchMultiButton menuSmBtn;//切换菜单按钮中的菜单
    private ViewPager mcContentViewPager;//中间内容区域的ViewPager
    /**
     * Pages are held in the order the three init methods add them, and the ViewPager adapter is
     * built from this list. Reordering those init calls would change which page each tab and each
     * calculate button's menuType refers to.
     */
    private List<View> childListView;//子菜单View
    //当前选中的菜单索引，默认商业贷款计算
    private int currentItem = 0;
    //贷款的首期年月与还款方式
    private int loanFirstYear, loanFirstMonth, commerPaybackMethod, hafPaybackMethod, combPaybackMethod;
    //商业贷款相关按钮
    private SwitchMultiButton commerPaybackMethodSwitchBtn;//商业贷款-还款方式
    private AppCompatEditText commerLoanYearLimitAcEt;//商业贷款-贷款年限
    private AppCompatEditText commerLoanRateAcEt;//商业贷款-贷款利率
    private AppCompatEditText commMortgageAcEt;//商业贷款-贷款金额
    //公积金贷款相关按钮
    private SwitchMultiButton hafPaybackMethodSwitchBtn;//公积金贷款-还款方式
    private AppCompatEditText hafYearLimitAcEt;//公积金贷款-贷款年限
    private AppCompatEditText hafRateAcEt;//公积金贷款-贷款利率
    private AppCompatEditText hafMortgageAcEt;//公积金贷款-贷款金额
    //商业贷款和公积金贷款组合计算
    private SwitchMultiButton combPaybackMethodSwitchBtn;//商业公积组合计算-还款方式
    /**
     * Combination-page inputs: fund amount and rate, commercial amount and rate, and one shared
     * year limit. They are read only by the menuType 2 branch of CalcMenuOnClickListener.
     */
    private AppCompatEditText combYearLimitAcEt;
    private AppCompatEditText combHafRateAcEt;
    private EditText combLoanRateAcEt;
    private AppCompatEditText combHafAcEt;
    private AppCompatEditText combLoanAcEt;
    //广告位
    private LinearLayout adContentLl;
    /**
     * Set only in onNativeExpressAdLoad. It stays null when ads are off, the request fails, or no
     * ad comes back, which is why onDestroy checks it first.
     */
    private TTNativeExpressAd mortgageTTNativeExpressAd = null;
    //定制广告
    private TTAdNative mortgageTTAdNative = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage_computer_content);
        // Makes the system bars transparent and hides them while this screen is shown.
        ImmersionBar.with(this).transparentBar().hideBar(BarHide.FLAG_HIDE_BAR).init();
        //关闭按钮
        AppCompatImageView mcCloseAciv = findViewById(R.id.mortgage_computer_close_aciv);
        mcCloseAciv.setOnClickListener(new CloseFinishOnClickListener());
        //广告位
        adContentLl = findViewById(R.id.mortgage_computer_ad_content_ll);
        //菜单按钮
        menuSmBtn = findViewById(R.id.mortgage_computer_menu_switch_mbtn);
        //内容区域ViewPager
        mcContentViewPager = findViewById(R.id.mortgage_computer_content_viewpager);
        //ViewPager切换菜单
        menuSmBtn.setOnSwitchListener(new MenuSwitchListener());
        //贷款初始化日期
        Calendar calendar = Calendar.getInstance();
        loanFirstYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; opened in March, get returns 2
        // and loanFirstMonth becomes 3. Both values are fixed at creation and sent with every
        // calculation as firstYear and firstMonth.
        loanFirstMonth = calendar.get(Calendar.MONTH) + 1;
        //加载内容页
        childListView = new ArrayList<View>();
        //商业贷款
        initChildCommercialLoanView();
        //公积金贷款贷款
        initChildHafView();
        //组合贷款计算
        initChildCombinationView();
        //加载子菜单View内容
        MortgageChildViewPager mortgageChildViewPager = new MortgageChildViewPager(childListView);
        //设置content菜单viewPager
        mcContentViewPager.setAdapter(mortgageChildViewPager);
        //默认显示第一个菜单内容
        mcContentViewPager.setCurrentItem(currentItem);
        //内容区域ViewPager页面切换事件
        mcContentViewPager.addOnPageChangeListener(new PageChangeListener());
        //加载广告Banner
        loadFuncMortgageBannerAd();
    }

    //商业贷款子菜单
    private void initChildCommercialLoanView() {
        //商业贷款
        View commercialLoan_menu_content_layout = LayoutInflater.from(this).inflate(R.layout.func_mortgage_commercialloan_edit, null);
        //初始化商业贷款编辑子菜单View上控件
        commerPaybackMethodSwitchBtn = commercialLoan_menu_content_layout.findViewById(R.id.mc_commercialloan_payback_method_switch_mbtn);
        commerLoanYearLimitAcEt = commercialLoan_menu_content_layout.findViewById(R.id.mc_commercialloan_year_limit_acet);
        commerLoanRateAcEt = commercialLoan_menu_content_layout.findViewById(R.id.mc_commercialloan_rate_acet);
        commMortgageAcEt = commercialLoan_menu_content_layout.findViewById(R.id.mc_commercialloan_mortgage_acet);
        AppCompatButton commLoanCalcAcBtn = commercialLoan_menu_content_layout.findViewById(R.id.mc_commercialloan_calc_acbtn);
        // menuType 0 selects the commercial branch in CalcMenuOnClickListener, matching this page
        // being the first added to childListView.
        commLoanCalcAcBtn.setOnClickListener(new CalcMenuOnClickListener(0));
        AppCompatTextView commLoanRateTableAcTv = commercialLoan_menu_content_layout.findViewById(R.id.mc_commercialloan_rate_table_actv);
        // Each page gets its own RateTableOnClickListener, and all of them open the same
        // rate-table screen.
        commLoanRateTableAcTv.setOnClickListener(new RateTableOnClickListener());
        //加入List中
        childListView.add(commercialLoan_menu_content_layout);
        //选择还款方式按钮
        commerPaybackMethodSwitchBtn.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // Stores the selected tab index. Until the user switches, the field keeps its
                // default 0, and that is what is sent as paybackMethod.
                commerPaybackMethod = position;
            }
        });
    }

    //公积金贷款子菜单
    private void initChildHafView() {
        //公积金贷款子菜单
        View hafMortgage_menu_content_layout = LayoutInflater.from(this).inflate(R.layout.func_mortgage_child_haf_edit, null);
        //初始化公积金贷款编辑子菜单View上控件
        hafPaybackMethodSwitchBtn = hafMortgage_menu_content_layout.findViewById(R.id.mc_haf_payback_method_switch_mbtn);
        hafRateAcEt = hafMortgage_menu_content_layout.findViewById(R.id.fm_haf_rate_acet);
        hafYearLimitAcEt = hafMortgage_menu_content_layout.findViewById(R.id.fc_haf_year_limit_acet);
        hafMortgageAcEt = hafMortgage_menu_content_layout.findViewById(R.id.cm_haf_mortgage_acet);
        AppCompatButton commLoanCalcAcBtn = hafMortgage_menu_content_layout.findViewById(R.id.mc_haf_calc_acbtn);
        // menuType 1 matches this page being the second one added to childListView.
        commLoanCalcAcBtn.setOnClickListener(new CalcMenuOnClickListener(1));
        AppCompatTextView commLoanRateTableAcTv = hafMortgage_menu_content_layout.findViewById(R.id.mc_haf_rate_table_actv);
        commLoanRateTableAcTv.setOnClickListener(new RateTableOnClickListener());
        //加入List中
        childListView.add(hafMortgage_menu_content_layout);
        //选择还款方式按钮
        hafPaybackMethodSwitchBtn.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // Same pattern as the commercial page; the value is sent only by the menuType 1
                // branch.
                hafPaybackMethod = position;
            }
        });
    }

    //    组合贷款计算子菜单
    public void initChildCombinationView() {
        //组合贷款计算子菜单
        View combination_menu_content_layout = LayoutInflater.from(this).inflate(R.layout.func_mortgage_comb_edit, null);
        //初始化组合贷款编辑子菜单View上控件
        combPaybackMethodSwitchBtn = combination_menu_content_layout.findViewById(R.id.mc_combination_payback_method_switch_mbtn);
        combHafRateAcEt = combination_menu_content_layout.findViewById(R.id.fc_combination_haf_rate_acet);
        combLoanRateAcEt = combination_menu_content_layout.findViewById(R.id.fc_combination_loan_rate_acet);
        combHafAcEt = combination_menu_content_layout.findViewById(R.id.fc_combination_haf_acet);
        combLoanAcEt = combination_menu_content_layout.findViewById(R.id.fc_combination_loan_acet);
        combYearLimitAcEt = combination_menu_content_layout.findViewById(R.id.fm_combination_year_limit_acet);
        AppCompatButton commLoanCalcAcBtn = combination_menu_content_layout.findViewById(R.id.fc_combination_calc_acbtn);
        // menuType 2 matches this page being the third one added to childListView.
        commLoanCalcAcBtn.setOnClickListener(new CalcMenuOnClickListener(2));
        AppCompatTextView commLoanRateTableAcTv = combination_menu_content_layout.findViewById(R.id.fc_combination_rate_table_actv);
        commLoanRateTableAcTv.setOnClickListener(new RateTableOnClickListener());
        //加入List中
        childListView.add(combination_menu_content_layout);
        //选择还款方式按钮
        combPaybackMethodSwitchBtn.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // Sent only by the combination branch; it defaults to 0 like the other two
                // methods.
                combPaybackMethod = position;
            }
        });
    }

    /**
     * Only delegates to the superclass; there is no ad or input state to resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a loaded ad is destroyed; when ads were skipped or loading failed, there is nothing
        // to release.
        if (mortgageTTNativeExpressAd != null) {
            mortgageTTNativeExpressAd.destroy();
        }
    }

    //加载广告Banner
    public void loadFuncMortgageBannerAd() {
        // When ads are turned off, no request is made, mortgageTTAdNative stays null and the
        // container stays empty.
        if (ClAdvertManager.notShowAd()) {
            return;
        }
        // Creates the loader that performs the banner request below.
        mortgageTTAdNative = TTAdManagerHolder.get(this).createAdNative(this);
        //下面定制类型模板
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_MORTGAGE_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setExpressViewAcceptedSize(600, 150)
                .build();
        // The request asks for one preloaded ad with an accepted size of 600 by 150 and reports
        // back through this listener.
        mortgageTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            /**
             * 请求广告失败回调
             */
            @Override
            public void onError(int i, String message) {
                // On failure, clears anything left in the container so no stale banner stays on
                // screen.
                adContentLl.removeAllViews();
            }

            /**
             * 模板广告请求成功的回调
             */
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result is ignored and leaves the container unchanged.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1). It is kept in the field so
                // onDestroy can release it.
                mortgageTTNativeExpressAd = list.get(0);
                // 30 * 1000 gives 30000, a 30-second slide interval expressed in milliseconds.
                mortgageTTNativeExpressAd.setSlideIntervalTime(30 * 1000);
                //展示广告监听
                mortgageTTNativeExpressAd.setExpressInteractionListener(new MortgageExpressAdInteractionListener());
                //广告展示后不喜欢的回调
                mortgageTTNativeExpressAd.setDislikeCallback(MortgageComputerActivity.this, new MortgageDislikeInteractionCallback());
                // The render result arrives in MortgageExpressAdInteractionListener, and only
                // onRenderSuccess puts the ad view on screen.
                mortgageTTNativeExpressAd.render(); //开始渲染广告
            }
        });
    }


    /**
     * 商业贷款、公积金贷款的菜单切换
     */
    class MenuSwitchListener implements SwitchMultiButton.OnSwitchListener {

        @Override
        public void onSwitch(int position, String tabText) {
            // The tab position is used as the page index, which relies on the tab order matching
            // childListView.
            mcContentViewPager.setCurrentItem(position);
        }
    }

    /**
     * 头部菜单关闭按钮
     */
    class CloseFinishOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Closes the calculator and returns to the previous screen.
            finish();
        }
    }

    /**
     * A parse failure counts as invalid. "0" and "0.00" parse to 0 and return true, "abc" throws
     * NumberFormatException and returns true, and "250000" returns false. Callers test for empty
     * text first, so an empty field is caught before this runs.
     */
    private boolean isZeroOrInvalid(String text) {
        try {
            return Double.valueOf(text) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Uses an integer parse, so year limits must be whole numbers. "30" returns false, while "0"
     * and "2.5" return true, and the caller then shows the year-limit toast.
     */
    private boolean isZeroOrInvalidInt(String text) {
        try {
            return Integer.valueOf(text) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * 计算按钮的点击触发事件
     */
    class CalcMenuOnClickListener implements View.OnClickListener {
        /**
         * 0 is commercial, 1 is provident fund and 2 is combination; each page's init method fixes
         * the value at construction.
         */
        int menuType;

        public CalcMenuOnClickListener(int menuType) {
            this.menuType = menuType;
        }

        @Override
        public void onClick(View v) {
            // The three checks are separate ifs, but one int value can match at most one of them,
            // so at most one branch runs per click.
            if (menuType == 0) {
                //商业贷款
                String commMortgage = commMortgageAcEt.getText().toString();
                // The empty check comes before the parse; the short-circuit order keeps an empty
                // field from reaching it. An amount of 0 is rejected as well, as is text that is
                // not a number.
                if (commMortgage == null || "".equals(commMortgage) || isZeroOrInvalid(commMortgage)) {
                    // Each failed check shows a toast and returns, so the user sees only the first
                    // problem, in the order amount, rate, year limit.
                    Toast.makeText(MortgageComputerActivity.this, "商业贷款金额不能为空/0", Toast.LENGTH_SHORT).show();
                    return;
                }
                String commRate = commerLoanRateAcEt.getText().toString();
                if (commRate == null || "".equals(commRate) || isZeroOrInvalid(commRate)) {
                    Toast.makeText(MortgageComputerActivity.this, "商业贷款利率不能为空/0", Toast.LENGTH_SHORT).show();
                    return;
                }
                String commTime = commerLoanYearLimitAcEt.getText().toString();
                if (commTime == null || "".equals(commTime) || isZeroOrInvalidInt(commTime)) {
                    Toast.makeText(MortgageComputerActivity.this, "请输入贷款年限", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Values are passed as the raw strings the user typed, not as parsed numbers, and
                // aheadTime is always "0" from this screen.
                Intent intent = new Intent();
                intent.setClass(MortgageComputerActivity.this, MortgageResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mortgage", commMortgage);
                bundle.putString("time", commTime);
                bundle.putString("rate", commRate);
                bundle.putString("aheadTime", "0");
                bundle.putInt("firstYear", loanFirstYear);
                bundle.putInt("firstMonth", loanFirstMonth);
                // The repayment-method index chosen on the commercial page's switch, 0 unless
                // changed.
                bundle.putInt("paybackMethod", commerPaybackMethod);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            if (1 == menuType) {
                //公积金
                String hafMortgage = hafMortgageAcEt.getText().toString();
                // Amount and rate are both read before either is checked, but the else-if still
                // reports the amount before the rate.
                String hafRate = hafRateAcEt.getText().toString();
                if (hafMortgage == null || "".equals(hafMortgage) || isZeroOrInvalid(hafMortgage)) {
                    Toast.makeText(MortgageComputerActivity.this, "贷款金额不能为0", Toast.LENGTH_SHORT).show();
                    return;
                } else if (hafRate == null || "".equals(hafRate) || isZeroOrInvalid(hafRate)) {
                    Toast.makeText(MortgageComputerActivity.this, "贷款利率不能为空/0", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The variable reuses the commTime name but reads the provident-fund year field.
                String commTime = hafYearLimitAcEt.getText().toString();
                if (commTime == null || "".equals(commTime) || isZeroOrInvalidInt(commTime)) {
                    Toast.makeText(MortgageComputerActivity.this, "请输入贷款年限", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same keys and target activity as the commercial branch, so
                // MortgageResultActivity serves both single-loan kinds and only the values differ.
                Intent intent = new Intent();
                intent.setClass(MortgageComputerActivity.this, MortgageResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mortgage", hafMortgage);
                bundle.putString("time", commTime);
                bundle.putString("rate", hafRate);
                bundle.putString("aheadTime", "0");
                bundle.putInt("firstYear", loanFirstYear);
                bundle.putInt("firstMonth", loanFirstMonth);
                bundle.putInt("paybackMethod", hafPaybackMethod);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            if (2 == menuType) {
                //组合贷款计算
                String combHafMortgage = combHafAcEt.getText().toString();       //公积金贷款金额
                String combHafRate = combHafRateAcEt.getText().toString();       //公积金贷款利率
                String combCommMortgage = combLoanAcEt.getText().toString();     //商业贷款金额
                String combCommRate = combLoanRateAcEt.getText().toString();     //商业贷款利率
                String combYearLimit = combYearLimitAcEt.getText().toString();
                // An if/else-if chain instead of early returns: the first failing field shows its
                // toast and no activity starts. The order is fund amount, fund rate, commercial
                // amount, commercial rate, then year limit.
                if (combHafMortgage == null || "".equals(combHafMortgage) || isZeroOrInvalid(combHafMortgage)) {
                    Toast.makeText(MortgageComputerActivity.this, "公积金贷款金额不能为空/0", Toast.LENGTH_SHORT).show();
                } else if (combHafRate == null || "".equals(combHafRate) || isZeroOrInvalid(combHafRate)) {
                    Toast.makeText(MortgageComputerActivity.this, "公积金贷款利率不能为空/0", Toast.LENGTH_SHORT).show();
                } else if (combCommMortgage == null || "".equals(combCommMortgage) || isZeroOrInvalid(combCommMortgage)) {
                    Toast.makeText(MortgageComputerActivity.this, "商业贷款金额不能为空/0", Toast.LENGTH_SHORT).show();
                } else if (combCommRate == null || "".equals(combCommRate) || isZeroOrInvalid(combCommRate)) {
                    Toast.makeText(MortgageComputerActivity.this, "商业贷款利率不能为空/0", Toast.LENGTH_SHORT).show();
                } else if (combYearLimit == null || "".equals(combYearLimit) || isZeroOrInvalidInt(combYearLimit)) {
                    Toast.makeText(MortgageComputerActivity.this, "请输入贷款年限", Toast.LENGTH_SHORT).show();
                } else {
                    // Both amounts already passed isZeroOrInvalid, so these parses cannot throw
                    // NumberFormatException.
                    double hafMortgageDouble = Double.valueOf(combHafMortgage);
                    double commMortgageDouble = Double.valueOf(combCommMortgage);
                    double totalMortgageDouble = hafMortgageDouble + commMortgageDouble;
                    // String.valueOf on a double always includes a decimal part: "300000" plus
                    // "200000" gives "500000.0". Totals of 10,000,000 or more print in exponent
                    // form, such as "1.1E7". The separate amounts below are passed as typed.
                    String totalMortgage = String.valueOf(totalMortgageDouble);
                    Intent intent = new Intent();
                    // Combination results go to their own activity, which also receives each
                    // part's amount and rate under the HAF and comm keys.
                    intent.setClass(MortgageComputerActivity.this, MortgageResultCombActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mortgage", totalMortgage);
                    bundle.putString("HAFMortgage", combHafMortgage);
                    bundle.putString("commMortgage", combCommMortgage);
                    bundle.putString("time", combYearLimit);
                    bundle.putString("HAFRate", combHafRate);
                    bundle.putString("commRate", combCommRate);
                    bundle.putString("aheadTime", "0");
                    bundle.putInt("firstYear", loanFirstYear);
                    bundle.putInt("firstMonth", loanFirstMonth);
                    // The repayment-method index from the combination page's switch, 0 unless
                    // changed.
                    bundle.putInt("paybackMethod", combPaybackMethod);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 查看贷款利率表的点击事件
     */
    class RateTableOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //启动贷款利率表的跳转
            Intent intent = new Intent(MortgageComputerActivity.this, MortgageRateTableActivity.class);
            // Opens the rate-table screen from any of the three pages.
            startActivity(intent);
        }
    }

    /**
     * 内容区域ViewPager页面切换事件
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Keeps currentItem and the top tab in step with swipes; otherwise currentItem only
            // supplies the first page in onCreate.
            currentItem = i;
            //头部menu菜单按钮修改为选中
            menuSmBtn.setSelectedTab(currentItem);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * 展示广告监听
     */
    class MortgageExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

        @Override
        public void onAdClicked(View view, int i) {

        }

        @Override
        public void onAdShow(View view, int i) {
        }

        @Override
        public void onRenderFail(View view, String s, int i) {
            // A render failure only logs the message to standard output, and the container keeps
            // whatever it already held.
            System.out.println("-----错误：----" + s);
        }

        @Override
        public void onRenderSuccess(View view, float v, float v1) {
            //清空adContentLl原来的内容
            adContentLl.removeAllViews();
            // Clearing first leaves exactly one ad view in the container even if rendering
            // succeeds more than once.
            adContentLl.addView(view);
        }
    }

    /**
     * 广告展示后不喜欢的回调
     */
    class MortgageDislikeInteractionCallback implements TTAdDislike.DislikeInteractionCallback {

        @Override
        public void onShow() {

        }

        /**
         * Choosing a dislike reason removes the banner from the container.
         */
        @Override
        public void onSelected(int i, String s, boolean b) {
            //清空adContentLl原来的内容
            adContentLl.removeAllViews();
        }

        /**
         * Cancelling the dislike dialog also clears the container, just as choosing a reason does.
         */
        @Override
        public void onCancel() {
            //清空adContentLl原来的内容
            adContentLl.removeAllViews();
        }
    }
}
