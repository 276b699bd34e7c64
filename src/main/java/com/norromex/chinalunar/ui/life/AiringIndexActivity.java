/*
 * Shows the airing index screen straight from its layout. The code only sets a
 * FinishOnClickListener on the back image, and it reads no intent data and no weather snapshot.
 */
package com.norromex.chinalunar.ui.life;

import android.os.Bundle;
import android.widget.ImageView;

import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;

public class AiringIndexActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_life_airing_index);

        ImageView backIv = (ImageView)findViewById(R.id.airing_index_back_iv);
        backIv.setOnClickListener(new FinishOnClickListener());

    }

}
