package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's web settings: toSetting binds the web view, getWebSettings hands out its
 * settings.
 */
public abstract class AbsAgentWebSettings {

    private WebView webView;

    protected void toSetting(WebView webView) {
        // Only stores the view, unlike AgentWeb, which also applies its default settings.
        this.webView = webView;
    }

    protected WebSettings getWebSettings() {
        return webView.getSettings();
    }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
