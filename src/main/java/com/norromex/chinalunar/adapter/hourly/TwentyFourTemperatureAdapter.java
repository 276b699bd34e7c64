/*
 * Feeds a 24-hour forecast into a RecyclerView where each row draws its hour, air quality,
 * condition icon and a segment of a shared temperature line. The constructor and addCurrModelList
 * both build a temperatures array that interleaves each hour's reading with midpoints between
 * neighbours, and both record the highest and lowest readings. onBindViewHolder hands each row a
 * three-value slice of that array plus those extremes, so adjacent segments meet at shared
 * midpoints. The array must be rebuilt whenever the list changes, because binding indexes it at
 * position times two.
 */
package com.norromex.chinalunar.adapter.hourly;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;
import com.norromex.chinalunar.controller.AqiController;
import com.norromex.platform.companent.report.TwentyFourPolylineView;
import com.norromex.platform.companent.report.TwentyFourTrendView;

import java.util.List;

public class TwentyFourTemperatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    /**
     * The constructor keeps the caller's list itself; addCurrModelList clears and refills that
     * same list in place.
     */
    private List<TwentyFourHourWeatherModel> weatherModelList;
    private Float[] temperatures; //全部温度列表（含插值）
    private Float highestTemperature; //定义最高温度
    private Float lowestTemperature; //定义最低温度
    private float itemWidth;
    private float itemHeight;

    public void addCurrModelList(List<TwentyFourHourWeatherModel> twentyFourHourList) {

        this.weatherModelList.clear();
        this.weatherModelList.addAll(twentyFourHourList);

        int length = weatherModelList.size() * 2;

        //最终的temperatures的大小为预期的大小减1
        temperatures = new Float[Math.max(0, length - 1)];
        for (int i = 0; i < temperatures.length; i += 2) { //偶数为原始数据
            temperatures[i] = weatherModelList.get(i / 2).getTemperatureVal();
        }
        for (int i = 1; i < temperatures.length; i += 2) { //奇数为相邻偶数的平均值
            // Odd slots average the even slots on each side; for readings 20, 24, 22 the array
            // becomes 20, 22, 24, 23, 22.
            temperatures[i] = (temperatures[i - 1] + temperatures[i + 1]) * 0.5f;
        }

        // Starting at the opposite extremes lets the first reading set both bounds; an empty list
        // leaves them at -MAX_VALUE and MAX_VALUE.
        highestTemperature = -Float.MAX_VALUE;
        lowestTemperature = Float.MAX_VALUE;
        for (int i = 0; i < weatherModelList.size(); i++) {
            float value = weatherModelList.get(i).getTemperatureVal();
            if (value > highestTemperature) {
                highestTemperature = value;
            }
            if (value < lowestTemperature) {
                lowestTemperature = value;
            }
        }

        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // The subtraction and division are done in int before widening, so a 1080-pixel-wide
        // screen gives 1032 / 5 = 206, not 206.4.
        itemWidth = (dm.widthPixels - 48) / 5;
        itemHeight = itemHeight;
        notifyDataSetChanged();
    }

    /**
     * Builds the same interpolated array and bounds as addCurrModelList and stores the given row
     * height, without a notify call.
     */
    public TwentyFourTemperatureAdapter(Context ctx, float itemHeight, List<TwentyFourHourWeatherModel> weatherModelList) {
        this.ctx = ctx;
        this.weatherModelList = weatherModelList;

        int length = weatherModelList.size() * 2;

        //最终的temperatures的大小为预期的大小减1
        temperatures = new Float[Math.max(0, length - 1)];
        for (int i = 0; i < temperatures.length; i += 2) { //偶数为原始数据
            temperatures[i] = weatherModelList.get(i / 2).getTemperatureVal();
        }
        for (int i = 1; i < temperatures.length; i += 2) { //奇数为相邻偶数的平均值
            temperatures[i] = (temperatures[i - 1] + temperatures[i + 1]) * 0.5f;
        }

        highestTemperature = -Float.MAX_VALUE;
        lowestTemperature = Float.MAX_VALUE;
        for (int i = 0; i < weatherModelList.size(); i++) {
            float value = weatherModelList.get(i).getTemperatureVal();
            if (value > highestTemperature) {
                highestTemperature = value;
            }
            if (value < lowestTemperature) {
                lowestTemperature = value;
            }
        }

        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        itemWidth = (dm.widthPixels - 48) / 5;
        this.itemHeight = itemHeight;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.twenty_four_hour_weather_list_item, null);
        return new TwentyFourTemperatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TwentyFourHourWeatherModel twentyFourHourModel = weatherModelList.get(position);
        TwentyFourTemperatureViewHolder twentyFourTemperatureViewHolder = (TwentyFourTemperatureViewHolder) holder;

        twentyFourTemperatureViewHolder.twentyFourTrendView.setTextColor(Color.WHITE);
        twentyFourTemperatureViewHolder.twentyFourTrendView.setHourText(twentyFourHourModel.getTimeStr());
        // Colour and label are both derived from the hour's air-quality value through
        // AqiController.
        int qlyColor = AqiController.getQqiLevelColor(ctx, twentyFourHourModel.getAirQualityVal());
        twentyFourTemperatureViewHolder.twentyFourTrendView.setQualityTextColor(qlyColor);
        String qlyStr = AqiController.getAqiLevelText(ctx, twentyFourHourModel.getAirQualityVal());
        twentyFourTemperatureViewHolder.twentyFourTrendView.setQualityText(qlyStr);
        twentyFourTemperatureViewHolder.twentyFourTrendView.setWeatherConditionText(twentyFourHourModel.getWeatherConditionStr());
        Drawable weatherDrawable = ctx.getDrawable(twentyFourHourModel.getWeatherConditionResIcon());
        twentyFourTemperatureViewHolder.twentyFourTrendView.setWetherIconDrawable(weatherDrawable);
        // The int cast truncates toward zero: 23.7 shows as 23° and -2.5 as -2°.
        String temString = (int) twentyFourHourModel.getTemperatureVal() + "°";
        Float[] temperatureList = buildTemperatureArrayForItem(temperatures, position);
        // Passing the list-wide highest and lowest values lets every row scale its segment to the
        // same vertical range.
        twentyFourTemperatureViewHolder.polylineView.setData(temperatureList, temString, highestTemperature, lowestTemperature);
        twentyFourTemperatureViewHolder.polylineView.setLineColor(Color.parseColor("#B3FFFFFF"));
        twentyFourTemperatureViewHolder.polylineView.setTextColor(Color.WHITE);
    }

    /**
     * 构建当前item的温度列表（前一个、当前、后一个）
     */
    private Float[] buildTemperatureArrayForItem(Float[] temperatures, int itemPos) {

        Float[] values = new Float[3];
        // Each hour sits at an even slot, so its neighbours are the midpoints at pos-1 and pos+1.
        int pos = itemPos * 2;
        values[1] = temperatures[pos];

        // The first hour has no earlier midpoint and the last has no later one, so null marks the
        // open end; with three hours, item 0 gets [null, 20, 22] and item 2 gets [23, 22, null].
        if (pos - 1 < 0) {
            values[0] = null;
        } else {
            values[0] = temperatures[pos - 1];
        }

        if (pos + 1 >= temperatures.length) {
            values[2] = null;
        } else {
            values[2] = temperatures[pos + 1];
        }

        return values;
    }

    @Override
    public int getItemCount() {
        return weatherModelList.size();
    }

    class TwentyFourTemperatureViewHolder extends RecyclerView.ViewHolder {

        TwentyFourTrendView twentyFourTrendView;
        TwentyFourPolylineView polylineView;

        /**
         * Width and height are read when the holder is built, so holders created before a later
         * change to these fields keep the old size.
         */
        public TwentyFourTemperatureViewHolder(@NonNull View itemView) {
            super(itemView);
            twentyFourTrendView = itemView.findViewById(R.id.twenty_four_weather_item_content_tftv);
            // Each holder creates its own polyline view and hands it to the trend view; it is not
            // looked up in the layout.
            polylineView = new TwentyFourPolylineView(ctx);

            twentyFourTrendView.setWidth(itemWidth);
            twentyFourTrendView.setHeight(itemHeight);
            twentyFourTrendView.setTwentyFourPolylineView(polylineView);
        }
    }
}
