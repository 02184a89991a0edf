/*
 * Listens to one sensor from the moment the view is built until it is torn down. Subclasses pass
 * the sensor type to the constructor and implement onSensorChanged.
 */
package com.jalbetra.panorama.ui.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * An overlay fed by one sensor while its view exists; a device without the sensor shows nothing.
 */
public abstract class SensorFragment<VB> extends BaseFragment<VB> implements SensorEventListener {

    private final int sensorType;
    private SensorManager sensorManager;

    protected SensorFragment(int sensorType) {
        this.sensorType = sensorType;
    }

    @Override
    protected void initView() {
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // A subclass that overrides initView must call this one, or no readings arrive.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(sensorType), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onDestroyView() {
        // Runs before super, so readings stop before the view and its EventBus registration go
        // away.
        sensorManager.unregisterListener(this);
        super.onDestroyView();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
