/*
 * Compass overlay that turns orientation readings into a degree label, a direction name and a dial
 * turned against the heading.
 */
package com.jalbetra.panorama.ui.fragment;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.jalbetra.panorama.databinding.FragmentCompassBinding;
import com.szxgke.tyswdt.R;

/**
 * @Description 指南针: heading from the orientation sensor
 */
public class CompassFragment extends SensorFragment<FragmentCompassBinding> {

    public CompassFragment() {
        super(Sensor.TYPE_ORIENTATION);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_compass;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float degree = event.values[0];
        String[] directions = getResources().getStringArray(R.array.directions);
        viewBinding.tvDegree.setText(Math.round(degree) + "°");
        // Each name covers 45 degrees around its centre: 136/45 rounds to 3. The modulo wraps an
        // index equal to the array length, which a heading near 360 can produce, back to the first
        // name.
        viewBinding.tvDirection.setText(directions[Math.round(degree / 45) % directions.length]);
        // Turns by the negative heading, so a heading of 136 gives a rotation of -136.
        viewBinding.ivDial.setRotation(-degree);
    }
}
