/*
 * Radar overlay whose sweep image spins without end.
 */
package com.jalbetra.panorama.ui.fragment;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.jalbetra.panorama.databinding.FragmentRadarBinding;
import com.szxgke.tyswdt.R;

/**
 * @Description 雷达
 */
public class RadarFragment extends BaseFragment<FragmentRadarBinding> {

    @Override
    protected int initLayout() {
        return R.layout.fragment_radar;
    }

    @Override
    protected void initView() {
        // Pivots at half the view's own width and height, which is its centre.
        RotateAnimation sweep = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sweep.setDuration(2000);
        sweep.setRepeatCount(Animation.INFINITE);
        // One full turn every 2000 ms, repeated forever, at constant speed because the linear
        // interpolator has no easing.
        sweep.setInterpolator(new LinearInterpolator());
        viewBinding.ivSweep.startAnimation(sweep);
    }
}
