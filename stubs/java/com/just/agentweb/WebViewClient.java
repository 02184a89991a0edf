package com.just.agentweb;

/**
 * Stand-in for AgentWeb's web view client: the platform's WebViewClient.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
