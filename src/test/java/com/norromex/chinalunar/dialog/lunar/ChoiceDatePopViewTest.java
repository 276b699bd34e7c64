/*
 * Robolectric tests of the date picker popup: it is shown with a starting Gregorian date, a day is
 * picked in lunar or Gregorian mode, and the confirm callback must report the Gregorian yyyyMMdd
 * followed by the lunar month and day.
 */
package com.norromex.chinalunar.dialog.lunar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.NumberPicker;

import com.lxj.xpopup.XPopup;
import com.norromex.chinalunar.R;
import com.norromex.platform.companent.switchbutton.SwitchMultiButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class ChoiceDatePopViewTest {

    private String chosen;

    private ChoiceDatePopView show(Activity activity, int year, int month, int day) {
        // GregorianCalendar months count from 0, hence month - 1.
        ChoiceDatePopView pop = new ChoiceDatePopView(activity, new GregorianCalendar(year, month - 1, day),
                (calendar, date, lunar, y, m, d) -> chosen = date + " " + lunar.getMonthInChinese() + lunar.getDayInChinese());
        new XPopup.Builder(activity).asCustom(pop).show();
        return pop;
    }

    @Test
    public void lunarDateComesBackAsItsGregorianDay() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ChoiceDatePopView pop = show(activity, 2023, 3, 22);
        ((SwitchMultiButton) pop.findViewById(R.id.choice_date_lunar_solar_wmb)).setSelectedTab(1);
        NumberPicker month = pop.findViewById(R.id.picker_month);
        assertEquals("闰二月", month.getDisplayedValues()[month.getValue() - 1]);
        ((NumberPicker) pop.findViewById(R.id.picker_day)).setValue(5);
        pop.findViewById(R.id.choice_date_sure_btn).performClick();
        assertEquals("20230326 闰二月初五", chosen);
    }

    @Test
    public void gregorianDateComesBackAsPicked() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ChoiceDatePopView pop = show(activity, 2024, 2, 1);
        ((NumberPicker) pop.findViewById(R.id.picker_day)).setValue(10);
        pop.findViewById(R.id.choice_date_sure_btn).performClick();
        assertEquals("20240210 正月初一", chosen);
    }
}
