/*
 * Overlay with one grid of VR scenic spots searched by the 720yun tag; the results come back as
 * VR_SCENIC events and fill the grid.
 */
package com.jalbetra.panorama.ui.fragment;

import com.jalbetra.panorama.databinding.FragmentVrScenicBinding;
import com.jalbetra.panorama.event.ScenicEvent;
import com.jalbetra.panorama.ui.adapter.HomeScenicAdapter;
import com.szxgke.tyswdt.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description VR风景
 */
public class VRScenicFragment extends BaseFragment<FragmentVrScenicBinding> {

    private HomeScenicAdapter scenicAdapter;

    public static VRScenicFragment newInstance() {
        return new VRScenicFragment();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_vr_scenic;
    }

    @Override
    public boolean initEventBus() {
        // Registration lets getScenicListEvent receive the search result.
        return true;
    }

    @Override
    protected void initView() {
        // International is false, so this search asks for domestic results.
        scenicAdapter = initScenicGrid(viewBinding.recyclerView, "720yun", false, new ScenicEvent.VR_SCENIC());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScenicListEvent(ScenicEvent.VR_SCENIC event) {
        // Delivered on the main thread, where adapter changes have to happen.
        showScenic(scenicAdapter, event);
    }
}
