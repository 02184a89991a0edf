package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's web settings: bindAgentWebSupport binds the web view (toSetting), whose
 * settings getWebSettings hands out.
 */
public abstract class AbsAgentWebSettings {

    private WebView webView;

    protected void toSetting(WebView webView) {
        this.webView = webView;
    }

    protected WebSettings getWebSettings() {
        return webView.getSettings();
    }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
