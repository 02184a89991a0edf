/*
 * Robolectric tests for the home screen and its overlays, run against a local HTTP server that is
 * started once for the class. Before each test, EventBus is reset and the config is reloaded from
 * that server. Tests then build HomeActivity, click views, and idle the main looper so posted work
 * runs, polling wherever results come from background threads. The checks cover the built-in grid,
 * WebView loading, VIP gating, the order in which back closes overlays, sensor readouts, settings,
 * and state restore.
 */
package com.jalbetra.panorama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalbetra.net.CacheUtils;
import com.jalbetra.net.HttpUtils;
import com.jalbetra.net.common.vo.ScenicSpotVO;
import com.jalbetra.net.constants.FeatureEnum;
import com.jalbetra.panorama.bean.Constant;
import com.jalbetra.panorama.event.ScenicEvent;
import com.jalbetra.panorama.ui.activity.HomeActivity;
import com.jalbetra.panorama.ui.activity.SettingActivity;
import com.jalbetra.panorama.ui.adapter.HomeScenicAdapter;
import com.sample.app.panorama.Aaaqnw22Activity;
import com.szxgke.tyswdt.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The entry loaded into the WebView when the home screen opens.
     */
    static final String FIRST = "https://720yun.com/t/63vkOhd7dfy?";
    /**
     * The three poster views, each filled from its search tag's first result.
     */
    static final int[] POSTERS = {R.id.ivBaiduPoster, R.id.ivGooglePoster, R.id.ivVrPoster};
    static String serverUrl;

    /**
     * Counts the ScenicEvents seen by onScenicEvent; JUnit makes a new instance for each test, so
     * the count starts at zero.
     */
    final AtomicInteger answers = new AtomicInteger();
    HomeActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; the test reads that port from the server's
        // first output line.
        Process server = new ProcessBuilder("python3", "stubs/host/scenic_server.py", "0").start();
        // Stops the server when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Blocks until the port line arrives.
        serverUrl = "http://127.0.0.1:" + new BufferedReader(new InputStreamReader(server.getInputStream())).readLine() + "/";
    }

    @Before
    public void pointAtServer() throws Exception {
        // A new default EventBus: Robolectric's looper reset can strand the old one's deliveries.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        // loadConfig runs synchronously here, so the poster prefix and need_pay are stored before
        // any screen opens.
        HttpUtils.baseUrl = serverUrl;
        CacheUtils.loadConfig();
        // Every test starts with no paid features.
        CacheUtils.paidFeatures.clear();
    }

    void open() {
        // setup drives the activity through create, start and resume.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    View click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the fragment transactions and other work the click queued.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.content);
    }

    RecyclerView grid() {
        return activity.findViewById(R.id.recyclerView);
    }

    WebView webView() {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.webContainer)).getChildAt(0);
    }

    boolean visible(String overlay) {
        return activity.getFragmentManager().findFragmentByTag(overlay).isVisible();
    }

    String loaded() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, which is about five seconds. Each round idles the
        // main looper so events posted to it get delivered.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never became true.
        assertTrue(done.getAsBoolean());
    }

    static WebResourceRequest request(String url) {
        // Every method of the proxy answers with the parsed Uri, which is what getUrl needs.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void opensWithTheBuiltInGridAndTheFirstEntry() {
        open();
        // The built-in grid has three entries before any search answers, and the first entry is
        // already loaded into the WebView.
        assertEquals(3, grid().getChildCount());
        assertEquals("泰山景区", text(grid().getChildAt(1), R.id.tvTitle));
        assertEquals(FIRST, loaded());
        assertEquals("华山景区", text(grid().getRootView(), R.id.tvTitle));
    }

    @Test
    public void tappingAGridEntryLoadsItButAVipEntryNeedsMapVr() {
        open();
        String third = "https://720yun.com/t/favkte8w0fb?";
        grid().getChildAt(2).performClick();
        assertEquals(third, loaded());
        // Gson's fromJson accepts this lenient single-quoted JSON; only url and vip are set.
        ScenicSpotVO vip = new Gson().fromJson("{url:'about:blank',vip:true}", ScenicSpotVO.class);
        ((HomeScenicAdapter) grid().getAdapter()).setData(List.of(vip));
        grid().getChildAt(0).performClick();
        // With no paid feature, the VIP tap shows the dialog and the WebView keeps the third
        // entry.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(third, loaded());
        // Once MAP_VR is paid, the same tap loads the entry.
        CacheUtils.paidFeatures.add(FeatureEnum.MAP_VR);
        grid().getChildAt(0).performClick();
        assertEquals("about:blank", loaded());
    }

    @Test
    public void previousAndNextStopAtBothEnds() {
        open();
        click(R.id.ivPreview);
        // Previous at the first entry shows a toast and loads nothing.
        assertEquals("当前已是第一个", ShadowToast.getTextOfLatestToast());
        assertEquals(FIRST, loaded());
        click(R.id.ivNext);
        assertEquals("https://720yun.com/t/5bvkc92hppm?", loaded());
        click(R.id.ivNext);
        // A blank page loaded here proves that Next at the last entry loads nothing.
        webView().loadUrl("about:blank");
        click(R.id.ivNext);
        assertEquals("当前已是最后一个", ShadowToast.getTextOfLatestToast());
        assertEquals("about:blank", loaded());
    }

    @Test
    public void webViewClientConsumesBaidumapFetchesEn90AndHidesLogos() throws Exception {
        open();
        WebView webView = webView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The first baidumap link reloads the current entry; a second one only consumes the link
        // and leaves the blank page.
        for (String reloaded : new String[] {FIRST, "about:blank"}) {
            webView.loadUrl("about:blank");
            // true means the WebView does not follow the link itself.
            assertTrue(client.shouldOverrideUrlLoading(webView, request("baidumap://map")));
            assertEquals(reloaded, loaded());
        }

        // Posters named en90.com.png are fetched by the client and served as PNG with an open CORS
        // header; any other poster returns null, so the WebView loads it itself.
        WebResourceResponse response = client.shouldInterceptRequest(webView, request(serverUrl + "poster/en90.com.png"));
        assertEquals("image/png", response.getMimeType());
        assertEquals("*", response.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertNull(client.shouldInterceptRequest(webView, request(serverUrl + "poster/other.png")));

        // Starting a page makes the client call the page's hideTop script through a javascript:
        // URL.
        client.onPageStarted(webView, FIRST, null);
        assertEquals("javascript:hideTop()", loaded());
    }

    @Test
    public void eachTagsFirstPosterIsLoadedIntoItsView() throws Exception {
        open();
        for (int id : POSTERS) {
            ImageView poster = activity.findViewById(id);
            // Images load in the background, so each poster gets up to five seconds.
            waitFor(() -> poster.getDrawable() != null);
        }
    }

    /**
     * EventBus delivers subclass events to a ScenicEvent subscriber, so this counts every search
     * answer.
     */
    @Subscribe
    public void onScenicEvent(ScenicEvent event) {
        answers.incrementAndGet();
    }

    @Test
    public void searchesTheServerCannotAnswerLeaveThePostersAlone() throws Exception {
        // Nothing answers on port 1, so every search fails with an IOException and still posts its
        // event, with null data.
        HttpUtils.baseUrl = "http://127.0.0.1:1/";
        // Registered before open so no answer is missed.
        EventBus.getDefault().register(this);
        open();
        waitFor(() -> answers.get() == 3);
        // Lets any pending main-thread delivery finish before the posters are checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : POSTERS) assertNull(((ImageView) activity.findViewById(id)).getDrawable());
    }

    @Test
    public void cardsOpenOverlaysThatBackHidesInOrderBeforeLeaving() {
        open();
        // Opens the overlays one above another; the radar overlay is opened last.
        for (int card : new int[] {R.id.homeBaiduMap, R.id.cardFind, R.id.rlTabChinaStreet, R.id.homeMagnetic, R.id.homeCompass}) {
            click(card);
        }
        View content = click(R.id.homeRadar);
        assertNotNull(content.findViewById(R.id.ivSweep).getAnimation());
        // The Baidu overlay is still present underneath, with its site loaded.
        assertEquals(Constant.BAIDU_PANORAMA_URL, shadowOf((WebView) content.findViewById(R.id.webView)).getLastLoadedUrl());
        click(R.id.rlTabWorldStreet);
        // The world tab hides the China grid and shows the world grid.
        assertEquals(View.GONE, content.findViewById(R.id.rvChina).getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.rvWorld).getVisibility());

        // Back hides overlays newest first, the reverse of the order they were opened.
        String[] order = {"RadarFragment", "CompassFragment", "MagneticFragment", "TabFragment", "VRScenicFragment", "BaiduMapFragment"};
        for (int i = 0; i < order.length; i++) {
            // Overlays that have not been closed yet stay visible at every step.
            for (int j = i; j < order.length; j++) assertTrue(order[j], visible(order[j]));
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(order[i], visible(order[i]));
        }
        // Closing overlays shows no toast.
        assertNull(ShadowToast.getLatestToast());
        activity.onBackPressed();
        // With no overlay left, the first back shows a warning toast and the second finishes the
        // activity.
        assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void compassAndMagneticShowTheirSensorReadings() {
        open();
        var sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // The sensors are added before the overlays open, because SensorFragment looks up its
        // sensor in initView.
        sensors.addSensor(orientation);
        sensors.addSensor(magnetic);
        View content = click(R.id.homeCompass);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] {136, 0, 0}).build(), orientation);
        assertEquals("136°", text(content, R.id.tvDegree));
        // 136/45 rounds to 3, and the directions entry at index 3 is 东南.
        assertEquals("东南", text(content, R.id.tvDirection));
        // The dial turns by the negative heading.
        assertEquals(-136f, content.findViewById(R.id.ivDial).getRotation(), 0.01);

        click(R.id.homeMagnetic);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[] {30, 40, 0}).build(), magnetic);
        // sqrt(30² + 40² + 0²) = 50, printed with one decimal.
        assertEquals("50.0 μT", text(content, R.id.tvMagnetic));
    }

    @Test
    public void searchResultsFillTheStreetGridsAndVipEntriesStopAtTheDialog() throws Exception {
        open();
        View content = click(R.id.rlTabWorldStreet);
        ViewGroup world = content.findViewById(R.id.rvWorld);
        ViewGroup china = content.findViewById(R.id.rvChina);
        // Both searches answer on background threads, so the test waits for three cells in each
        // grid.
        waitFor(() -> world.getChildCount() == 3 && china.getChildCount() == 3);
        assertEquals("埃菲尔铁塔", text(world.getChildAt(0), R.id.tvTitle));
        assertEquals("故宫", text(china.getChildAt(0), R.id.tvTitle));

        world.getChildAt(1).performClick();
        // The second world entry is VIP, so the dialog opens and no viewer starts.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        world.getChildAt(0).performClick();
        // The first world entry is of GOOGLE type, so its address is built from its coordinates
        // and panoId.
        assertEquals(Constant.getGoogleStreetUrl(48.8584, 2.2945, "eiffel"), shadowOf(activity).getNextStartedActivity().getDataString());
        china.getChildAt(0).performClick();
        // The China entry opens its own url.
        assertEquals("https://map.baidu.com/search/故宫", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsOpensAndItsBackControlClosesIt() {
        open();
        click(R.id.homeSetting);
        // The settings screen is built from the intent the home screen started.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("版本号：1.0.0", text(setting.getWindow().getDecorView(), R.id.tvVersion));
        setting.findViewById(R.id.ivBack).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void theSelectedEntryAndAnOpenOverlaySurviveSaveAndRestore() {
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        first.get().findViewById(R.id.ivNext).performClick();
        first.get().findViewById(R.id.homeRadar).performClick();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        Bundle restored = new Bundle();
        activity = Robolectric.buildActivity(HomeActivity.class).setup(saved).saveInstanceState(restored).get();
        // After Next, the selected entry is the second one, and the saved state carries it.
        assertEquals("泰山景区", ((ScenicSpotVO) restored.getSerializable("ScenicSpotVO")).getTitle());
        // Clicking the radar card on the restored screen leaves exactly one child in the content
        // view.
        assertEquals(1, ((ViewGroup) click(R.id.homeRadar)).getChildCount());
    }

    @Test
    public void aaaqnw22ActivityShowsItsLayout() {
        Aaaqnw22Activity screen = Robolectric.buildActivity(Aaaqnw22Activity.class).setup().get();
        // The screen's content view holds one inflated child.
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }
}
