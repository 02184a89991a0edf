/*
 * Base screen that inflates a layout, binds it through the binding class named as its type
 * argument, and ties EventBus registration to the screen's lifetime.
 */
package com.jalbetra.panorama.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.szxgke.tyswdt.R;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;

/**
 * Shows initLayout bound to VB, registers on EventBus if initEventBus(), then calls initView().
 */
public abstract class BaseActivity<VB> extends FragmentActivity {

    protected VB viewBinding;
    protected Dialog progressDialog;

    protected abstract int initLayout(Bundle savedInstanceState);

    public boolean initEventBus() {
        return false;
    }

    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout runs before any view exists and receives savedInstanceState.
        View root = getLayoutInflater().inflate(initLayout(savedInstanceState), null);
        setContentView(root);
        viewBinding = bind(this, root);
        // Register only subclasses that have @Subscribe methods, because EventBus throws for a
        // subscriber without any. initView runs afterwards, so it can use viewBinding.
        if (initEventBus()) EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Uses the same switch as onCreate, so the subscription ends together with the screen.
        if (initEventBus()) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showVipDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.vip_tip).setPositiveButton(android.R.string.ok, null).show();
    }

    public void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @SuppressWarnings("unchecked")
    public static <VB> VB bind(Object owner, View root) {
        // Reads the runtime class's direct generic superclass, so the first type argument there
        // must be a concrete binding class. SensorFragment subclasses work because their binding
        // type stays the first argument.
        ParameterizedType type = (ParameterizedType) owner.getClass().getGenericSuperclass();
        try {
            // Calls the binding class's static bind(View); any reflection failure becomes an
            // IllegalStateException.
            return (VB) ((Class<?>) type.getActualTypeArguments()[0]).getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
