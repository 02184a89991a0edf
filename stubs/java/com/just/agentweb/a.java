package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's web settings: g binds the web view (c), whose settings d hands out.
 */
public class a {

    private WebView webView;

    protected void c(WebView webView) {
        this.webView = webView;
    }

    protected WebSettings d() {
        return webView.getSettings();
    }

    protected void g(AgentWeb agentWeb) {
        c(agentWeb.getWebCreator().getWebView());
    }
}
