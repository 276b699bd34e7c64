/*
 * Shows one endlessly looping Lottie animation: on creation the activity inflates its layout,
 * points the view at the April data file and its image folder in assets, and starts playback.
 */
package com.norromex.chinalunar.demo;

import android.animation.ValueAnimator;
import android.os.Bundle;

import com.airbnb.lottie.LottieAnimationView;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;

public class LottieDemoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lottie_demo_content);

        LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById(R.id.lottie_demo_content_lav);
        lottieAnimationView.setImageAssetsFolder("lottie/month/april/images/");
        lottieAnimationView.setAnimation("lottie/month/april/data.json");
        // RESTART with an INFINITE repeat count replays from the first frame forever instead of
        // running backwards.
        lottieAnimationView.setRepeatMode(ValueAnimator.RESTART);
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        lottieAnimationView.playAnimation();
    }

}
