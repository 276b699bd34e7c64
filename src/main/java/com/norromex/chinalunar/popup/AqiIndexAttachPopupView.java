/*
 * Shows a bubble popup, anchored to a tapped view, that explains one pollutant. The menu key given
 * at construction drives three AqiController lookups: the description, the value with its unit,
 * and a standard line whose text and color both come from the same JSON object.
 */
package com.norromex.chinalunar.popup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.controller.AqiController;

public class AqiIndexAttachPopupView extends BubbleAttachPopupView {

    private Context context;
    /**
     * The pollutant key used for all three lookups; AqiIntroActivity lowercases it before passing
     * it in.
     */
    private String menu;

    public AqiIndexAttachPopupView(Context context, String menu) {
        super(context);
        this.context = context;
        this.menu = menu;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_win_aqi_index_tip_content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView introTv = findViewById(R.id.aqi_tip_intro_tv);
        TextView unitValTv = findViewById(R.id.aqi_tip_unit_val_tv);
        ImageView guideIv = findViewById(R.id.aqi_tip_guide_iv);
        TextView standardTv = findViewById(R.id.aqi_tip_standard_tv);
        String content = AqiController.getPollutantContent(context,menu);
        String unitVal = AqiController.getMojiPollutantVal(menu);
        JSONObject jo = AqiController.getMojiStandardPollutantTip(context, menu);
        // The "c" entry goes to ContextCompat.getColor, so it has to hold a color resource id,
        // while "s" supplies the standard text shown in that color.
        standardTv.setTextColor(ContextCompat.getColor(context, jo.getIntValue("c")));
        standardTv.setText(jo.getString("s"));
        unitValTv.setText(unitVal);
        introTv.setText(content);
    }

    public enum LocationType {
        LEFT,CENTER,RIGHT
    }
}
