package com.norromex.platform.companent.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.norromex.platform.companent.liveview.QuadLineChartView;

/**
 * 横向滚动的空气质量趋势图：滚动时提示文字跟随曲线，显示所在时刻的 AQI 与等级颜色
 */
public class FutureAqiScrollView extends HorizontalScrollView {

    private TextView tipAqiTextTv;
    private QuadLineChartView quadLineChartView;

    public FutureAqiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipAqiTextTv(TextView tipAqiTextTv) {
        this.tipAqiTextTv = tipAqiTextTv;
    }

    public void setQuadLineChartView(QuadLineChartView quadLineChartView) {
        this.quadLineChartView = quadLineChartView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshIndex(l);
    }

    /**
     * 把提示移到 scrollX 处曲线的高度上；只在逐小时模式下
     */
    public void refreshIndex(int scrollX) {
        if (tipAqiTextTv == null || quadLineChartView == null || quadLineChartView.getType() != 0
                || quadLineChartView.getWidth() == 0) {
            return;
        }
        // The chart puts its points one eighth of this view apart, the first one eighth in; the
        // offset is kept where the chart still has a point to its right.
        int side = getWidth() / 8;
        int max = quadLineChartView.getWidth() - 2 * side - 1 - tipAqiTextTv.getWidth();
        int x = Math.max(0, Math.min(scrollX, max));
        int y = quadLineChartView.getTipAqiTextLocationY(x, tipAqiTextTv.getWidth());
        tipAqiTextTv.setTranslationY(y - tipAqiTextTv.getHeight());
        tipAqiTextTv.setText(quadLineChartView.getAqiDesc());
        tipAqiTextTv.setBackground(quadLineChartView.getAqiIndexBg());
        quadLineChartView.updateCurIndexHourColor();
    }
}
