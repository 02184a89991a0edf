/*
 * Base overlay that binds its layout the way BaseActivity does, ties EventBus to the view's
 * lifetime, and provides scenic grids. A subclass calls initScenicGrid from initView and keeps the
 * returned adapter. In a @Subscribe method for its own event class, it passes each result to
 * showScenic. Taps on grid entries go through openScenic, which blocks unpaid VIP entries and
 * opens the rest with a view intent.
 */
package com.jalbetra.panorama.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbetra.net.CacheUtils;
import com.jalbetra.net.PagedList;
import com.jalbetra.net.common.dto.OpenTypeEnum;
import com.jalbetra.net.common.dto.SearchScenicDto;
import com.jalbetra.net.common.vo.ScenicSpotVO;
import com.jalbetra.net.constants.FeatureEnum;
import com.jalbetra.panorama.api.ScenicSearchRequester;
import com.jalbetra.panorama.bean.Constant;
import com.jalbetra.panorama.event.ScenicEvent;
import com.jalbetra.panorama.ui.activity.BaseActivity;
import com.jalbetra.panorama.ui.adapter.HomeScenicAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Like BaseActivity, for the overlays, with their grids of scenic search results.
 */
public abstract class BaseFragment<VB> extends Fragment {

    public VB viewBinding;

    protected abstract int initLayout();

    protected abstract void initView();

    public boolean initEventBus() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(initLayout(), container, false);
        viewBinding = BaseActivity.bind(this, root);
        if (initEventBus()) EventBus.getDefault().register(this);
        initView();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Because registration ends with the view, results that arrive after the view is gone find
        // no subscriber and are dropped.
        if (initEventBus()) EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    protected HomeScenicAdapter initScenicGrid(RecyclerView recyclerView, String tag, boolean international, ScenicEvent event) {
        // Starts empty; showScenic fills it later.
        HomeScenicAdapter adapter = new HomeScenicAdapter(getActivity());
        adapter.setOnScenicClickListener(this::openScenic);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        SearchScenicDto searchScenicDto = new SearchScenicDto();
        searchScenicDto.setTag(tag);
        searchScenicDto.setInternational(international);
        // Only this first page of 20 is ever requested.
        searchScenicDto.setPageIndex(1);
        searchScenicDto.setPageSize(20);
        // Returns at once; the reply arrives later as the given event, and its class decides which
        // subscriber runs.
        ScenicSearchRequester.searchScenic(searchScenicDto, event);
        return adapter;
    }

    protected void showScenic(HomeScenicAdapter adapter, ScenicEvent event) {
        PagedList<ScenicSpotVO> pageData = event.response.getData();
        // A failed search leaves data null, so the grid keeps what it already shows.
        if (pageData != null && pageData.getContent() != null) adapter.setData(pageData.getContent());
    }

    /** VIP entries stop at the VIP dialog unless paid; others open their address in a viewer. */
    private void openScenic(ScenicSpotVO data) {
        // All three conditions must hold to block the entry, so a VIP entry opens directly when
        // need_pay is "false" or MAP_VR is paid. The host must be a BaseActivity for the cast on
        // the next line.
        if (data.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            ((BaseActivity<?>) getActivity()).showVipDialog();
            return;
        }
        String url = data.getOpenType() == OpenTypeEnum.GOOGLE
                ? Constant.getGoogleStreetUrl(data.getLatitude(), data.getLongitude(), data.getPanoId())
                : data.getUrl();
        // ACTION_VIEW lets the system pick the app that opens the address.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
