package com.jalbetra.panorama.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.jalbetra.net.CacheUtils;
import com.jalbetra.net.PagedList;
import com.jalbetra.net.common.dto.OpenTypeEnum;
import com.jalbetra.net.common.dto.SearchScenicDto;
import com.jalbetra.net.common.vo.ScenicSpotVO;
import com.jalbetra.net.constants.FeatureEnum;
import com.jalbetra.net.util.SharePreferenceUtils;
import com.jalbetra.panorama.api.ScenicSearchRequester;
import com.jalbetra.panorama.bean.Constant;
import com.jalbetra.panorama.naming.StatusBarHelper;
import com.jalbetra.panorama.naming.StringUtils;
import com.jalbetra.panorama.databinding.ActivityHomeBinding;
import com.jalbetra.panorama.event.ScenicEvent;
import com.jalbetra.panorama.ui.adapter.HomeScenicAdapter;
import com.jalbetra.panorama.ui.fragment.BaiduMapFragment;
import com.jalbetra.panorama.ui.fragment.CompassFragment;
import com.jalbetra.panorama.ui.fragment.MagneticFragment;
import com.jalbetra.panorama.ui.fragment.RadarFragment;
import com.jalbetra.panorama.ui.fragment.TabFragment;
import com.jalbetra.panorama.ui.fragment.VRScenicFragment;
import com.szxgke.tyswdt.R;
import com.yingyongduoduo.ad.util.AdUrlChecker;
import com.yingyongduoduo.ad.interfaceimpl.RoundedCornersTransform;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 首页
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding> implements View.OnClickListener {

    /**
     * Time of the last back press that showed the exit toast; a second press within 1500 ms of it
     * leaves the activity.
     */
    long time;

    /**
     * Built-in scenic list shown in the grid; positionIndex indexes into it for the previous and
     * next buttons.
     */
    private List<ScenicSpotVO> mData = new ArrayList<>();
    //美景poster服务器
    private String imageBaseUrl;

    private AgentWeb mAgentWeb;

    private static final int EVENT_HIDE_LOGO = 1;
    @Override
    public boolean initEventBus() {
        return true;
    }

    private ScenicSpotVO mScenicSpotVO;

    private FragmentManager fragmentManager;

    private TabFragment tabFragment;

    private BaiduMapFragment baiduMapFragment;

    private CompassFragment compassFragment;

    private MagneticFragment magneticFragment;

    private RadarFragment radarFragment;

    private VRScenicFragment vrFragment;

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    private HomeScenicAdapter scenicAdapter;

    //回到页面时是否需要关闭音乐
    private boolean isCloseMusic = false;

    private String url;

    private int pageIndex;

    private int positionIndex;

    /**
     * urls, poster and titles are parallel arrays. requestData walks urls.length and indexes the
     * other two by the same i, so they must be at least as long as urls.
     */
    private String[] urls = {
            "https://720yun.com/t/63vkOhd7dfy?",
            "https://720yun.com/t/5bvkc92hppm?",
            "https://720yun.com/t/favkte8w0fb?"
    };

    private String[] poster = {
            "fd4ce54299a845918d75f1345ed2b583.jpg",
            "2bcd3a77468a4745b5fe90cef1f9f6b0.jpg",
            "8ae850e640364eff9a8ace7563f41cc3.jpg"
    };

    private String[] titles = {
            "华山景区",
            "泰山景区",
            "黄山景区"
    };

    /**
     * Fallback for imageBaseUrl when no "mapvr_image_url_prefix" config value is available.
     */
    private String defaultUrl = "https://static.example/mapvr/";

    @Override
    public void initView() {
        super.initView();

        StatusBarHelper.fitStatusBar(this, viewBinding.webContainer, 0);

        fragmentManager = getSupportFragmentManager();
        tabFragment = (TabFragment) fragmentManager.findFragmentByTag(TabFragment.class.getSimpleName());
        baiduMapFragment = (BaiduMapFragment) fragmentManager.findFragmentByTag(BaiduMapFragment.class.getSimpleName());
        compassFragment = (CompassFragment) fragmentManager.findFragmentByTag(CompassFragment.class.getSimpleName());
        magneticFragment = (MagneticFragment) fragmentManager.findFragmentByTag(MagneticFragment.class.getSimpleName());
        vrFragment = (VRScenicFragment) fragmentManager.findFragmentByTag(VRScenicFragment.class.getSimpleName());
        radarFragment = (RadarFragment) fragmentManager.findFragmentByTag(RadarFragment.class.getSimpleName());
        viewBinding.homeBaiduMap.setOnClickListener(this);
        viewBinding.cardFind.setOnClickListener(this);
        viewBinding.rlTabWorldStreet.setOnClickListener(this);
        viewBinding.rlTabChinaStreet.setOnClickListener(this);
        viewBinding.homeSetting.setOnClickListener(this);
        viewBinding.homeCompass.setOnClickListener(this);
        viewBinding.homeRadar.setOnClickListener(this);
        viewBinding.homeMagnetic.setOnClickListener(this);
        viewBinding.ivPreview.setOnClickListener(this);
        viewBinding.ivNext.setOnClickListener(this);

        this.initRecyclerView();

        // Must run after initRecyclerView, because requestData hands the list to scenicAdapter.
        this.requestData();

        requestBaiduPoster();
        requestGooglePoster();
        requestVrPoster();
    }

    private void initRecyclerView(){
        scenicAdapter = new HomeScenicAdapter(this);
        scenicAdapter.setOnScenicClickListener(v -> enterScenicIfAllowed(v));
        viewBinding.recyclerView.setAdapter(scenicAdapter);
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * 内置的景区数据
     */
    private void requestData(){
        for (int i = 0; i < urls.length; i++) {
            ScenicSpotVO scenicSpotVO = new ScenicSpotVO();
            scenicSpotVO.setUrl(urls[i]);
            scenicSpotVO.setPoster(poster[i]);
            scenicSpotVO.setTitle(titles[i]);
            scenicSpotVO.setTags("720yun");
            mData.add(scenicSpotVO);
        }
        scenicAdapter.setData(mData);
        // Needs at least one built-in entry. It also matches positionIndex's starting value of 0,
        // so the first entry is loaded on open.
        initScenicView(mData.get(0));
    }

    /**
     * 进入景区
     */
    private void enterScenicIfAllowed(ScenicSpotVO data){
        // Only VIP entries are gated, and only when payment is required and the MAP_VR feature is
        // not already usable.
        if (data.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)){
            showVipDialog();
            return;
        }
        this.initScenicView(data);
    }

    private void initScenicView(ScenicSpotVO data) {
        // Picking the entry that is already shown (same object) does nothing, so the page is not
        // reloaded.
        if (this.mScenicSpotVO == data) return;
        this.mScenicSpotVO = data;
        // The field is assigned before this check, so passing null clears the current selection
        // without loading anything.
        if (this.mScenicSpotVO == null) return;
        // Only GOOGLE entries build their address from latitude, longitude and pano id. Every
        // other open type uses the entry's own url.
        if (this.mScenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE) {
            //google街景
            url = Constant.getGoogleStreetUrl(data.getLatitude(), data.getLongitude(), data.getPanoId());
        } else if (this.mScenicSpotVO.getOpenType() == OpenTypeEnum.BAIDU) {
            //百度全景
            url = this.mScenicSpotVO.getUrl();
        } else if (this.mScenicSpotVO.getOpenType() == OpenTypeEnum.URL){
            url = this.mScenicSpotVO.getUrl();
        } else {
            url = this.mScenicSpotVO.getUrl();
        }

        if (!TextUtils.isEmpty(data.getTitle())) {
            this.viewBinding.tvTitle.setText(data.getTitle());
        }

        // url must be set above before this call, because both the first build and the reload read
        // the field.
        this.initAgentView();
    }

    private void initAgentView() {
        // The web view is built once, on the first selection. Later selections reuse it and only
        // load the new url.
        if (mAgentWeb == null) {
            AgentWeb.CommonBuilder agentWebBuilder = AgentWeb.with(this)
                    .setAgentWebParent(viewBinding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator();

            agentWebBuilder.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String requestUrl = request.getUrl().toString();
                    // Links with the baidumap scheme are always consumed, so they never navigate
                    // away. Only the very first such link, tracked in shared preferences across
                    // launches, reloads the current scenic url.
                    if (!TextUtils.isEmpty(requestUrl) && requestUrl.startsWith("baidumap")) {
                        //第一次加载不跳转页面
                        boolean isFirstLoad = (boolean) SharePreferenceUtils.get("isFirstLoad", true);
                        if (isFirstLoad) {
                            mAgentWeb.getUrlLoader().loadUrl(url);
                            SharePreferenceUtils.put("isFirstLoad", false);
                        }

                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                    // The hasMessages check means repeated page starts do not stack up several
                    // loops. Once started, mHandler keeps re-posting every 50 ms until onDestroy.
                    if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                        hideLogoProcess();
                        mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);

                    }
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    String requestUrl = request.getUrl().toString();
                    Log.i("shouldInterceptRequest", requestUrl);
                    // Requests to localhost and to bundled assets always get the default handling.
                    if (!requestUrl.startsWith("http://localhost") && !requestUrl.startsWith("file:///android_asset")) {
                        // Matching requests are fetched here directly. A non-200 status or any
                        // exception returns null, which leaves the request to the WebView's own
                        // loading.
                        if (requestUrl.contains("en90.com") || AdUrlChecker.isAdUrl(requestUrl)) {
                            HttpURLConnection conn = null;
                            try {
                                URL remoteUrl = new URL(requestUrl);
                                conn = (HttpURLConnection) remoteUrl.openConnection();
                                conn.setConnectTimeout(5000);
                                conn.setRequestMethod("GET");
                                int state = conn.getResponseCode();
                                if (state == HttpURLConnection.HTTP_OK) {
                                    InputStream inputStream = conn.getInputStream();
                                    // The header is looked up in both spellings. If neither is
                                    // present, the type is sniffed from the stream, and
                                    // contentType can still end up null.
                                    String contentType = conn.getHeaderField("Content-Type");
                                    if (StringUtils.isEmpty(contentType)) {
                                        contentType = conn.getHeaderField("content-type");
                                    }
                                    if (StringUtils.isEmpty(contentType)) {
                                        contentType = URLConnection.guessContentTypeFromStream(inputStream);
                                    }

                                    // These headers let page scripts read the body across origins.
                                    Map<String, String> responseHeaders = new HashMap<>();
                                    responseHeaders.put("Access-Control-Allow-Origin", "*");
                                    responseHeaders.put("Access-Control-Allow-Headers", "X-Requested-With");
                                    responseHeaders.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                                    responseHeaders.put("Access-Control-Allow-Credentials", "true");

                                    // The stream passes to the response, so the connection is left
                                    // open for the WebView to read. The encoding is always
                                    // reported as UTF-8, whatever the server sent.
                                    return new WebResourceResponse(contentType, "UTF-8", state, "ok", responseHeaders, inputStream);
                                }
                                conn.disconnect();
                                return null;

                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (ProtocolException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (conn != null) conn.disconnect();
                            return null;
                        }
                    }

                    return super.shouldInterceptRequest(view, request);
                }
            });

            agentWebBuilder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
            agentWebBuilder.setAgentWebWebSettings(new com.just.agentweb.AbsAgentWebSettings() {
                @Override
                protected void bindAgentWebSupport(AgentWeb agentWeb) {
                    super.toSetting(agentWeb.getWebCreator().getWebView());
                    WebSettings webSettings = this.getWebSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setLoadsImagesAutomatically(true);
                    webSettings.setBlockNetworkImage(false);
                    webSettings.setUseWideViewPort(true);//关键点
                    webSettings.setLoadWithOverviewMode(true);//关键点
                    // With no cache, every selection and reload goes back to the network.
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

                    // The page sees a mobile Safari user agent, not the device's own.
                    webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                }
            });
            // The first page load happens here; later loads go through the url loader in the else
            // branch.
            mAgentWeb = agentWebBuilder.createAgentWeb().ready().go(url);
        } else {
            mAgentWeb.getUrlLoader().loadUrl(url);
        }
    }

    /**
     * This runs on every 50 ms tick. It only acts for GOOGLE entries or entries tagged "720yun"
     * (case ignored); other entries are left alone.
     */
    private void hideLogoProcess() {
        if (mScenicSpotVO != null) {
            if (mScenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE) {
                hideGoogleLogo();
            } else if ("720yun".equalsIgnoreCase(mScenicSpotVO.getTags())) {
                hideVRLogo();
            }
        }
    }

    /**
     * Each script is sent as two loads: define the function, then call it. The call must come
     * second. If the element is not in the page yet, the indexed lookup throws inside the page,
     * and the next tick tries again.
     */
    private void hideGoogleLogo() {
        //屏蔽底部google图标
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');" +
                "for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleBottom()");

        //屏蔽顶部google图标
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleTop()");

        //屏蔽搜索框
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideQQSearch()");

    }

    private void hideVRLogo() {
        hideBottomContract();
        hideAd();
        hideBottom();
        hideLogo();
        hideTop();
        // isCloseMusic stays true while a fragment covers the page or the activity is paused, so
        // music is forced off on every tick until it is cleared.
        if (isCloseMusic) {
            closeMusic();
        }
    }

    /**
     * Clicks the second element of the class only when its background position matches the value
     * in the script. Repeated calls therefore do not toggle it back and forth.
     */
    private void closeMusic() {
        if (mAgentWeb != null) {
            mAgentWeb.getUrlLoader().loadUrl("javascript:function triggerMusic() {var btnRight = document.getElementsByClassName('icon_icon_2qVimu');" +
                    "if(btnRight[1].style.backgroundPosition.toString() == \"-130px -660px\") {btnRight[1].click()}}");
            mAgentWeb.getUrlLoader().loadUrl("javascript:triggerMusic()");
        }
    }

    /**
     * Same guard as closeMusic but with a different background position, so each call clicks at
     * most once.
     */
    private void openMusic() {
        if (mAgentWeb != null) {
            mAgentWeb.getUrlLoader().loadUrl("javascript:function triggerMusic() {var btnRight = document.getElementsByClassName('icon_icon_2qVimu');" +
                    "if(btnRight[1].style.backgroundPosition.toString() ==  \"-130px -590px\") {btnRight[1].click()}}");
            mAgentWeb.getUrlLoader().loadUrl("javascript:triggerMusic()");
        }
    }

    private void triggerVoice(){
    }

    /**
     * All three scripts, and hideBottom below, define the same page function name. Each definition
     * must be loaded right before its own call, because the call runs whichever definition was
     * loaded last. Index 0 of this class stays visible.
     */
    private void hideBottomContract() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('LBButton_button_1UYObd');btnRight[1].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");

        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('LBButton_button_1UYObd');btnRight[2].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");

        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('LBButton_button_1UYObd');btnRight[3].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
    }

    private void hideBottom() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_right_22mVy8');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");

    }

    private void hideLogo() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");
    }

    private void hideAd() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');adDiv[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideAd()");
    }

    private void hideRight() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideRight() {var btnRight = document.getElementsByClassName('RightBtnContainer_container_2TnlAa');btnRight[0].style.display = 'none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideRight()");
    }

    private void hideTop() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideTop()");
    }

    /**
     * Each message runs one hide pass and schedules the next, so the loop runs on the main thread
     * every 50 ms until its messages are removed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hideLogoProcess();
            sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
        }
    };

    @Override
    public void onClick(View v) {

        // All overlays are added to R.id.content once and only shown or hidden afterwards. Opening
        // any of them sets isCloseMusic, so the hide loop silences the page behind.
        if (v.getId() == R.id.rlTabChinaStreet) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (tabFragment == null) {
                // One TabFragment serves both street tabs. The argument picks the first page only
                // on creation; later opens switch pages through setCurrentItem.
                tabFragment = TabFragment.newInstance(0);
                transaction.add(R.id.content, tabFragment,
                        TabFragment.class.getSimpleName());
            } else {
                tabFragment.viewBinding.viewPager.setCurrentItem(0);
                transaction.show(tabFragment);
            }

            // Allowing state loss keeps a commit made after the state is saved from throwing.
            transaction.commitAllowingStateLoss();
            isCloseMusic = true;

        } else if (v.getId() == R.id.rlTabWorldStreet) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (tabFragment == null) {
                tabFragment = TabFragment.newInstance(1);
                transaction.add(R.id.content, tabFragment,
                        TabFragment.class.getSimpleName());
            } else {
                tabFragment.viewBinding.viewPager.setCurrentItem(1);
                transaction.show(tabFragment);
            }

            transaction.commitAllowingStateLoss();
            isCloseMusic = true;

        } else if (v.getId() == R.id.homeBaiduMap) {
            //百度全景
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (baiduMapFragment == null) {
                baiduMapFragment = new BaiduMapFragment();
                transaction.add(R.id.content, baiduMapFragment,
                        BaiduMapFragment.class.getSimpleName());
            } else {
                transaction.show(baiduMapFragment);
            }

            transaction.commitAllowingStateLoss();
            isCloseMusic = true;

        } else if (v.getId() == R.id.homeSetting) {
            //设置页面
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);

        } else if (v.getId() == R.id.homeCompass) {
            //指南针
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (compassFragment == null) {
                compassFragment = new CompassFragment();
                transaction.add(R.id.content, compassFragment,
                        CompassFragment.class.getSimpleName());
            } else {
                transaction.show(compassFragment);
            }

            transaction.commitAllowingStateLoss();
            isCloseMusic = true;

        } else if (v.getId() == R.id.homeMagnetic) {
            //磁场
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (magneticFragment == null) {
                magneticFragment = new MagneticFragment();
                transaction.add(R.id.content, magneticFragment,
                        MagneticFragment.class.getSimpleName());
            } else {
                transaction.show(magneticFragment);
            }

            transaction.commitAllowingStateLoss();
            isCloseMusic = true;

        } else if (v.getId() == R.id.cardFind) {
            //风景
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (vrFragment == null) {
                vrFragment = VRScenicFragment.newInstance();
                transaction.add(R.id.content, vrFragment,
                        VRScenicFragment.class.getSimpleName());
            } else {
                transaction.show(vrFragment);
            }

            transaction.commitAllowingStateLoss();
            isCloseMusic = true;

        } else if (v.getId() == R.id.homeRadar) {
            //雷达
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (radarFragment == null) {
                radarFragment = new RadarFragment();
                transaction.add(R.id.content, radarFragment,
                        RadarFragment.class.getSimpleName());
            } else {
                transaction.show(radarFragment);
            }

            transaction.commitAllowingStateLoss();
            isCloseMusic = true;
        } else if (v.getId() == R.id.ivPreview) {
            //上一页

            positionIndex--;

            // Clamps at the start. From index 0 the decrement gives -1, which is reset to 0 with a
            // toast and no reload.
            if (positionIndex == -1) {
                positionIndex = 0;
                Toast.makeText(this, "当前已是第一个", Toast.LENGTH_SHORT).show();
                return;
            }

            // Picking an entry from the grid does not move positionIndex, so previous and next
            // always step from the last button position.
            initScenicView(mData.get(positionIndex));

        } else if (v.getId() == R.id.ivNext) {
            //下一页
            positionIndex++;
            // Clamps at the end. With 3 entries, pressing next at index 2 gives 3 == size, which
            // is reset to 2 with a toast.
            if (positionIndex == mData.size()) {
                positionIndex = mData.size() - 1;
                Toast.makeText(this, "当前已是最后一个", Toast.LENGTH_SHORT).show();
                return;
            }

            initScenicView(mData.get(positionIndex));

        } else if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the field is restored here; the web view is not reloaded by this method.
        mScenicSpotVO = (ScenicSpotVO) savedInstanceState.getSerializable("ScenicSpotVO");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ScenicSpotVO", mScenicSpotVO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both music scripts are guarded by their background-position checks, so this sequence
        // clicks at most once per script. Clearing the flag afterwards stops the hide loop from
        // forcing music off.
        if (isCloseMusic) {
            openMusic();
            closeMusic();
        }
        isCloseMusic = false;

        // The poster handlers below prepend this value; it is re-read on every resume.
        imageBaseUrl = CacheUtils.getConfig("mapvr_image_url_prefix", defaultUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps music forced off by the hide loop while the activity is in the background.
        isCloseMusic = true;
    }

    @Override
    protected void onDestroy() {

        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
        if (mHandler != null) {
            // Removing the pending messages ends the 50 ms hide loop, which would otherwise keep
            // re-posting itself after the activity is gone.
            mHandler.removeMessages(EVENT_HIDE_LOGO);
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Overlays are checked in a fixed order. Only the first visible one is hidden per press,
        // and the music flag is reset the same way as in onResume.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (radarFragment != null && radarFragment.isVisible()) {
            //雷达
            transaction.hide(radarFragment);
            transaction.commitAllowingStateLoss();

            openMusic();
            closeMusic();
            isCloseMusic = false;

            return;
        }

        if (compassFragment != null && compassFragment.isVisible()) {
            //指南针
            transaction.hide(compassFragment);
            transaction.commitAllowingStateLoss();

            openMusic();
            closeMusic();
            isCloseMusic = false;

            return;
        }

        if (magneticFragment != null && magneticFragment.isVisible()) {
            //磁场
            transaction.hide(magneticFragment);
            transaction.commitAllowingStateLoss();

            openMusic();
            closeMusic();
            isCloseMusic = false;

            return;
        }

        if (tabFragment != null && tabFragment.isVisible()) {
            //街景
            transaction.hide(tabFragment);
            transaction.commitAllowingStateLoss();

            openMusic();
            closeMusic();
            isCloseMusic = false;

            return;
        }

        if (vrFragment != null && vrFragment.isVisible()) {
            transaction.hide(vrFragment);
            transaction.commitAllowingStateLoss();

            openMusic();
            closeMusic();
            isCloseMusic = false;

            return;
        }

        if (baiduMapFragment != null && baiduMapFragment.isVisible()) {
            //百度全景
            transaction.hide(baiduMapFragment);
            transaction.commitAllowingStateLoss();

            openMusic();
            closeMusic();
            isCloseMusic = false;

            return;
        }

        // time starts at 0, so the first press always shows the toast. Only a second press within
        // 1500 ms of it exits.
        if (System.currentTimeMillis() - time > 1500L) {
            Toast.makeText(HomeActivity.this, "再按一次返回退出", Toast.LENGTH_SHORT).show();
            time = System.currentTimeMillis();        //赋值当前系统时间
        } else {
            super.onBackPressed();    //退出
        }

    }

    /********************* 获取推荐景区 **********************/

    //景区首页
    private void requestBaiduPoster() {
        // Each of the three requests asks for page 1 with a page size of 1; only the first
        // result's poster is used, in the matching poster view.
        SearchScenicDto searchScenicDto = new SearchScenicDto();
        searchScenicDto.setTag("baidu");
        searchScenicDto.setPageIndex(1);
        searchScenicDto.setPageSize(1);
        ScenicSearchRequester.searchScenic(searchScenicDto, new ScenicEvent.HOME1());
    }


    /**
     * 景区首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.HOME1 event) {
        // The progress indicator is closed even when the event carries no usable data.
        closeProgress();
        if (event == null) return;
        PagedList<ScenicSpotVO> pageData = event.response.getData();
        if (pageData == null || pageData.getContent() == null) return;
        List<ScenicSpotVO> list = pageData.getContent();
        if (list == null || list.isEmpty()) return;
        Glide.with(viewBinding.ivBaiduPoster)
                .load(imageBaseUrl + list.get(0).getPoster())
                .transform(new RoundedCornersTransform(10))
                .into(viewBinding.ivBaiduPoster);
    }

    private void requestGooglePoster() {
        SearchScenicDto searchScenicDto = new SearchScenicDto();
        searchScenicDto.setTag("google");
        searchScenicDto.setInternational(true);
        searchScenicDto.setPageIndex(1);
        searchScenicDto.setPageSize(1);
        ScenicSearchRequester.searchScenic(searchScenicDto, new ScenicEvent.HOME2());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.HOME2 event) {
        closeProgress();
        if (event == null) return;
        PagedList<ScenicSpotVO> pageData = event.response.getData();
        if (pageData == null || pageData.getContent() == null) return;
        List<ScenicSpotVO> list = pageData.getContent();
        if (list == null || list.isEmpty()) return;
        Glide.with(viewBinding.ivGooglePoster)
                .load(imageBaseUrl + list.get(0).getPoster())
                .transform(new RoundedCornersTransform(10))
                .into(viewBinding.ivGooglePoster);
    }

    private void requestVrPoster() {
        SearchScenicDto searchScenicDto = new SearchScenicDto();
        searchScenicDto.setTag("720yun");
        searchScenicDto.setPageIndex(1);
        searchScenicDto.setPageSize(1);
        ScenicSearchRequester.searchScenic(searchScenicDto, new ScenicEvent.HOME3());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.HOME3 event) {
        closeProgress();
        if (event == null) return;
        PagedList<ScenicSpotVO> pageData = event.response.getData();
        if (pageData == null || pageData.getContent() == null) return;
        List<ScenicSpotVO> list = pageData.getContent();
        if (list == null || list.isEmpty()) return;
        Glide.with(viewBinding.ivVrPoster)
                .load(imageBaseUrl + list.get(0).getPoster())
                .transform(new RoundedCornersTransform(10))
                .into(viewBinding.ivVrPoster);
    }
}
