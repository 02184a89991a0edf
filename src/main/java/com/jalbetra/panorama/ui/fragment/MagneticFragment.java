/*
 * Magnetic overlay that shows the overall field strength.
 */
package com.jalbetra.panorama.ui.fragment;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.jalbetra.panorama.databinding.FragmentMagneticBinding;
import com.szxgke.tyswdt.R;

import java.util.Locale;

/**
 * @Description 磁场
 */
public class MagneticFragment extends SensorFragment<FragmentMagneticBinding> {

    public MagneticFragment() {
        super(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_magnetic;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        // Length of the three-axis vector in microtesla: (30, 40, 0) gives 50.
        double strength = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        // Locale.ROOT keeps the decimal separator a dot, so 50 shows as "50.0 μT" in every locale.
        viewBinding.tvMagnetic.setText(String.format(Locale.ROOT, "%.1f μT", strength));
    }
}
