/*
 * Centered popup for picking a date on a picker that switches between Gregorian and lunar display.
 * The constructor keeps the starting Calendar and a callback, and onCreate wires the switch and
 * buttons and loads that Calendar into the picker. Confirm reads the picker's current Calendar,
 * derives a yyyyMMdd string, a MicroLunar and the year, month and day, hands them all to
 * ChoiceDateInterface.choiceVal, and then dismisses. Cancel only dismisses.
 */
package com.norromex.chinalunar.dialog.lunar;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.norromex.chinalunar.R;
import com.norromex.platform.companent.gregorian.data.ChineseCalendar;
import com.norromex.platform.companent.gregorian.view.GregorianLunarCalendarView;
import com.norromex.platform.companent.micro.MicroLunar;
import com.norromex.platform.companent.switchbutton.SwitchMultiButton;

import java.util.Calendar;

/**
 * @ClassName ChoiceDatePopView
 * @Description 选择日期的PopView
 */
public class ChoiceDatePopView extends CenterPopupView {

    private Context ctx;

    private SwitchMultiButton switchMultiButton;

    private GregorianLunarCalendarView dateGLCv;

    private Calendar calendar;

    private ChoiceDateInterface choiceInterface;

    public ChoiceDatePopView(@NonNull Context context, Calendar currCalendar, ChoiceDateInterface choiceDateInterface) {
        super(context);
        ctx = context;
        calendar = currCalendar;
        choiceInterface = choiceDateInterface;

    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.dialog_choice_date_content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        dateGLCv = (GregorianLunarCalendarView) findViewById(R.id.choice_date_gregorian_cv);

        switchMultiButton = (SwitchMultiButton) findViewById(R.id.choice_date_lunar_solar_wmb);
        // 绑定切换监听
        switchMultiButton.setOnSwitchListener(new SwitchLunarSolarOnSwitchListener());

        // 绑定确认按钮点击事件
        Button btn = (Button) findViewById(R.id.choice_date_sure_btn);
        btn.setOnClickListener(new SureOnClickListener());

        // 绑定取消按钮点击事件
        Button cancelBtn = (Button) findViewById(R.id.choice_date_cancel_btn);
        cancelBtn.setOnClickListener(new CancelOnClickListener());

        // 绑定展示数据
        ChineseCalendar chineseCalendar = new ChineseCalendar(calendar);
        // The picker starts with flag true, the same flag the switch uses for index 0, so the
        // first tab's mode is shown first.
        dateGLCv.init(chineseCalendar, true);
    }

    /**
     * SwitchMultiButton切换事件
     */

    class SwitchLunarSolarOnSwitchListener implements SwitchMultiButton.OnSwitchListener {

        @Override
        public void onSwitch(int index, String tabText) {

            // 显示公历、农历视图
            Calendar calendar = dateGLCv.getCalendarData().getCalendar();

            // The picker's current Calendar is reloaded in the other mode, so switching tabs keeps
            // the chosen day. Index 0 passes true and every other index passes false. The local
            // calendar hides the field of the same name.
            if (index == 0) {
                dateGLCv.init(calendar, true);
            } else {
                dateGLCv.init(calendar, false);
            }
        }
    }

    /**
     * 确定按钮点击事件
     */
    class SureOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Calendar calendar = dateGLCv.getCalendarData().getCalendar();

            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so one is added to give 1 to 12.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            MicroLunar microLunar = new MicroLunar(calendar.getTime());

            // Month and day below 10 get a leading zero: month 3 and day 7 give "0307" after the
            // year, so a four-digit year yields an eight-character string.
            String choiceDate = year + (month > 9 ? "" : "0") + month + (day > 9 ? "" : "0") + day;

            // month here is already 1-based, unlike Calendar.MONTH inside the calendar argument.
            choiceInterface.choiceVal(calendar, choiceDate, microLunar, year, month, day);

            // 退出弹窗
            dismiss();
        }
    }

    /**
     * 取消按钮点击事件
     */
    class CancelOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            dismiss();
        }
    }

    /**
     * Receives the picked date in several forms at once; only the confirm button calls it, and it
     * runs before the popup dismisses.
     */
    public interface ChoiceDateInterface {

        void choiceVal(Calendar calendar, String currentDate, MicroLunar microLunar, int year, int month, int day);

    }
}
