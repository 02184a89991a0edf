/*
 * Settings screen: the back control closes it, and the version line shows the installed version
 * name.
 */
package com.jalbetra.panorama.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalbetra.panorama.databinding.ActivitySettingBinding;
import com.szxgke.tyswdt.R;

/**
 * @Description 设置
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        viewBinding.ivBack.setOnClickListener(v -> finish());
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The version name fills the format argument of R.string.version.
            viewBinding.tvVersion.setText(getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package is rethrown unchecked, which ends the
            // screen's creation.
            throw new IllegalStateException(e);
        }
    }
}
