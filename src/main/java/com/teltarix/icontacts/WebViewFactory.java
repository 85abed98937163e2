/*
 * Supplier that builds a new ad web view on each create call from the collaborators given to its
 * constructor. It wraps the context, builds the web view core with the loader, URL and settings,
 * wraps the core in an AdWebView, and then attaches a web view client from the app component's
 * factory and a chrome client.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.net.TrafficStats;

public final class WebViewFactory implements ObjectSupplier {
    public final String url;
    public final ContentLoader loader;
    public final Context context;
    public final Dispatcher dispatcher;
    public final ResponseCache cache;
    public final WebViewSettings settings;
    public final Host requestHeaders;
    public final ClientConfig clientConfig;
    public final EventSink eventSink;
    public final Scheduler scheduler;
    public final boolean forceReload;
    public final boolean offlineMode;
    public final EventData networkHandler;

    public WebViewFactory(Context context, ContentLoader loader, String url, boolean fallbackEnabled, boolean offlineMode,
                   WebViewSettings settings, ClientConfig clientConfig, EventSink eventSink, SchedulerImpl scheduler,
                   ResponseCache cache, EventData networkHandler, Host requestHeaders,
                   Dispatcher dispatcher) {
        this.context = context;
        this.loader = loader;
        this.url = url;
        // The fallbackEnabled argument is stored in forceReload, and create passes it on to the
        // core as that same flag.
        this.forceReload = fallbackEnabled;
        this.offlineMode = offlineMode;
        this.settings = settings;
        this.clientConfig = clientConfig;
        this.eventSink = eventSink;
        this.scheduler = scheduler;
        this.cache = cache;
        this.networkHandler = networkHandler;
        this.requestHeaders = requestHeaders;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object create() {
        // Fields are copied into locals that keep the core constructor's parameter names.
        Context wrappedContext = context;
        ContentLoader loader = this.loader;
        String url = this.url;
        boolean fallbackEnabled = forceReload;
        boolean offlineMode = this.offlineMode;
        WebViewSettings settings = this.settings;
        ClientConfig clientConfig = this.clientConfig;
        EventSink eventSink = this.eventSink;
        Scheduler scheduler = this.scheduler;
        ResponseCache cache = this.cache;
        EventData networkHandler = this.networkHandler;
        Host requestHeaders = this.requestHeaders;
        Dispatcher dispatcher = this.dispatcher;
        AdWebView webView;

        // Tags the network traffic of this thread while the web view is created.
        try {
            // The finally block clears the tag even when construction throws, so later traffic on
            // this thread is not tagged.
            TrafficStats.setThreadStatsTag(264);
            WebViewContext wrappedContext1 = new WebViewContext(wrappedContext);
            AdWebViewCore Impl =new AdWebViewCore(wrappedContext1, loader, url, fallbackEnabled, settings,
                    clientConfig, eventSink, scheduler, cache, networkHandler, requestHeaders, dispatcher);

            webView = new AdWebView(Impl);
            // offlineMode reaches only the web view client factory, not the core.
            webView.setWebViewClient(AppComponent.instance.webViewClientFactory.create(webView,networkHandler,offlineMode));
            webView.setWebChromeClient(new AdWebChromeClient(webView));
        } finally {
            TrafficStats.clearThreadStatsTag();
        }

        return webView;
    }
}
