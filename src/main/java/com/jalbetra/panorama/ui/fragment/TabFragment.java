/*
 * Street-view overlay with two grids: domestic results tagged baidu and international results
 * tagged google. Each grid has its own event class. EventBus tells the two same-named subscriber
 * methods apart by their parameter types, so each result lands in the right adapter.
 */
package com.jalbetra.panorama.ui.fragment;

import android.os.Bundle;

import com.jalbetra.panorama.databinding.FragmentTabBinding;
import com.jalbetra.panorama.event.ScenicEvent;
import com.jalbetra.panorama.ui.adapter.HomeScenicAdapter;
import com.szxgke.tyswdt.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 街景: page 0 China street (Baidu), page 1 World street (Google)
 */
public class TabFragment extends BaseFragment<FragmentTabBinding> {

    private HomeScenicAdapter chinaAdapter;
    private HomeScenicAdapter worldAdapter;

    /**
     * Only instances made here carry the position argument that initView reads.
     */
    public static TabFragment newInstance(int position) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_tab;
    }

    @Override
    public boolean initEventBus() {
        // Needed so the two @Subscribe methods receive the search results.
        return true;
    }

    @Override
    protected void initView() {
        viewBinding.viewPager.setCurrentItem(getArguments().getInt("position"));
        // Both searches start together and may answer in either order.
        chinaAdapter = initScenicGrid(viewBinding.rvChina, "baidu", false, new ScenicEvent.CHINA_STREET());
        worldAdapter = initScenicGrid(viewBinding.rvWorld, "google", true, new ScenicEvent.WORLD_STREET());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.CHINA_STREET event) {
        showScenic(chinaAdapter, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.WORLD_STREET event) {
        showScenic(worldAdapter, event);
    }
}
