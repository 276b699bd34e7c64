/*
 * Shows the solar term list from CommonController.build24SolarTermList in a vertical RecyclerView
 * through SolarTermItemAdapter, with an inflated footer attached to that adapter. The back icon
 * finishes the screen.
 */
package com.norromex.chinalunar.ui.lunar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.adapter.lunar.solarterm.SolarTermInfo;
import com.norromex.chinalunar.adapter.lunar.solarterm.SolarTermItemAdapter;
import com.norromex.chinalunar.controller.CommonController;

import java.util.List;

public class LunarSolarTermActivity extends BaseActivity {
    private RecyclerView solarTermRv;
    private FrameLayout adContentFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lunar_solar_term);

        ImageView backIv = findViewById(R.id.lunar_solar_term_back_iv);
        backIv.setOnClickListener(new FinishOnClickListener());

        solarTermRv = findViewById(R.id.lunar_solar_term_content_rv);

        List<SolarTermInfo> solarTermInfoList = CommonController.build24SolarTermList(this);

        SolarTermItemAdapter solarTermItemAdapter = new SolarTermItemAdapter(this, solarTermInfoList);
        solarTermRv.setAdapter(solarTermItemAdapter);
        solarTermRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The RecyclerView is the parent so the footer gets matching layout params, but
        // attachToRoot is false, so the view is not added to it here; setFooterView on the adapter
        // places it.
        View footer = LayoutInflater.from(this).inflate(R.layout.activity_lunar_solar_term_footer, solarTermRv, false);
        solarTermItemAdapter.setFooterView(footer);

        // The frame is looked up in the footer view, not in the activity layout, because it
        // belongs to the footer layout.
        adContentFl = footer.findViewById(R.id.lunar_solar_term_adcontent_rl);
    }
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
