/*
 * Shows a static morning-index screen whose only behaviour is the back image's click listener.
 */
package com.norromex.chinalunar.ui.life;

import android.os.Bundle;
import android.widget.ImageView;

import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;

public class MorningIndexActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_life_morning_index);
        ImageView morningBackIv = findViewById(R.id.morning_index_back_iv);
        // No data is read; content comes from the layout.
        morningBackIv.setOnClickListener(new FinishOnClickListener());
    }
}
