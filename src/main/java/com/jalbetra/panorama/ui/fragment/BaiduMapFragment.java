/*
 * Overlay that shows Baidu's panorama site in a WebView.
 */
package com.jalbetra.panorama.ui.fragment;

import android.webkit.WebViewClient;

import com.jalbetra.panorama.bean.Constant;
import com.jalbetra.panorama.databinding.FragmentBaiduMapBinding;
import com.szxgke.tyswdt.R;

/**
 * @Description 百度全景
 */
public class BaiduMapFragment extends BaseFragment<FragmentBaiduMapBinding> {

    @Override
    protected int initLayout() {
        return R.layout.fragment_baidu_map;
    }

    @Override
    protected void initView() {
        viewBinding.webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript and DOM storage are both off by default in a WebView.
        viewBinding.webView.getSettings().setDomStorageEnabled(true);
        // A plain client keeps link navigation inside this WebView instead of handing it to
        // another app.
        viewBinding.webView.setWebViewClient(new WebViewClient());
        viewBinding.webView.loadUrl(Constant.BAIDU_PANORAMA_URL);
    }
}
