package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the AgentWeb library: a real WebView in the given parent, with the given client and
 * settings.
 */
public class AgentWeb {

    public enum SecurityType { STRICT_CHECK }

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static CommonBuilder with(Activity activity) {
        return new CommonBuilder(activity);
    }

    public WebView getUrlLoader() {
        // Hands out the WebView itself, where AgentWeb gives a URL loader object.
        return webView;
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public void destroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    public static class CommonBuilder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebViewClient webViewClient;
        private AbsAgentWebSettings settings;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public CommonBuilder useDefaultIndicator() {
            // No progress indicator is added, unlike AgentWeb's default indicator.
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType securityType) {
            // Ignores the security type, which AgentWeb uses to check JavaScript interfaces.
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            parent.addView(webView, layoutParams);
            webView.setWebViewClient(webViewClient);
            PreAgentWeb agentWeb = new PreAgentWeb(webView);
            settings.bindAgentWebSupport(agentWeb);
            return agentWeb;
        }
    }

    public static class PreAgentWeb extends AgentWeb {

        PreAgentWeb(WebView webView) {
            super(webView);
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            getWebView().loadUrl(url);
            return this;
        }
    }
}
