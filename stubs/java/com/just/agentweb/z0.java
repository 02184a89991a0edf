package com.just.agentweb;

import android.webkit.WebViewClient;

/**
 * Stand-in for AgentWeb's web view client (obfuscated name kept): the platform's WebViewClient.
 */
public class z0 extends WebViewClient {
}
