/*
 * Robolectric tests for MainActivity check that the CorJanela plugin is registered and that its
 * "azul" and "restaurar" methods set the window's background colour and the bar icon appearance.
 * Two shadows stand in for the WebView provider, and the scripts the bridge sends back are
 * captured for the checks. Each test builds a created activity in start and calls show to run the
 * rest of the lifecycle and drain the loopers. Then call posts bridge messages, each of which must
 * get a success reply, and assertWindow checks the result.
 */
package br.com.renrenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Window;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.getcapacitor.MessageHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainActivityTest.DeviceWebView.class, MainActivityTest.DeviceServiceWorkers.class})
public class MainActivityTest {

    // Stands in for the device's WebView provider, which Robolectric lacks, and keeps every script
    // that the app hands to the WebView.
    @Implements(WebView.class)
    public static class DeviceWebView extends ShadowWebView {
        /**
         * Static, so it is shared by every test; start clears it before each activity is built,
         * and call searches it for replies.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The script is only recorded, never run, and the callback is never invoked.
            scripts.add(script);
        }
    }

    // Stands in for the provider's service worker controller.
    @Implements(ServiceWorkerController.class)
    public static class DeviceServiceWorkers {
        @Implementation
        protected static ServiceWorkerController getInstance() {
            // Each call returns a new controller whose settings are null and whose client setter
            // ignores its argument.
            return new ServiceWorkerController() {
                @Override
                public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
                    return null;
                }

                @Override
                public void setServiceWorkerClient(ServiceWorkerClient client) {}
            };
        }
    }

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Makes Robolectric report a current WebView package before the activity creates its
        // WebView.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "140.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        DeviceWebView.scripts.clear();
        // Only create() runs here, so tests can inspect the window before the activity is started
        // or visible.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
    }

    private void show() {
        // Runs the lifecycle in order, then drains the loopers so any posted work finishes before
        // assertions.
        controller.start().resume().visible();
        idle();
    }

    private static void idle() {
        // Drains every looper, then the main looper once more, so work posted back to the main
        // thread also runs.
        for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Calls the plugin as the page does, with the method's name as the callback id.
    private void call(String method) {
        WebView webView = activity.getBridge().getWebView();
        ((MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge")).postMessage(
            "{\"callbackId\":\"" + method + "\",\"pluginId\":\"CorJanela\",\"methodName\":\"" + method + "\",\"options\":{}}");
        idle();
        // Replies accumulate within a test, so each call matches its own id: after
        // call("restaurar"), call("azul") still needs a script containing "callbackId":"azul" and
        // "success":true.
        assertTrue(method + " resolved", DeviceWebView.scripts.stream().anyMatch(s -> s.startsWith("window.Capacitor.fromNative(")
            && s.contains("\"callbackId\":\"" + method + "\"") && s.contains("\"success\":true")));
    }

    private void assertWindow(int colour, boolean darkIcons) {
        Window window = activity.getWindow();
        // The cast assumes the decor background is a ColorDrawable.
        assertEquals(colour, ((ColorDrawable) window.getDecorView().getBackground()).getColor());
        WindowInsetsControllerCompat bars = WindowCompat.getInsetsController(window, window.getDecorView());
        // True here means light-appearance bars, that is, dark icons on both bars.
        assertEquals(darkIcons, bars.isAppearanceLightStatusBars());
        assertEquals(darkIcons, bars.isAppearanceLightNavigationBars());
    }

    @Test
    public void startRegistersCorJanelaAndPaintsTheWindowBlue() {
        assertNotNull(activity.getBridge().getPlugin("CorJanela"));
        // Checked before show, so the colour must already be set during create.
        assertWindow(0xFF024080, false);
        // Clearing the background to 0 shows that starting and resuming paints it again.
        activity.getWindow().getDecorView().setBackgroundColor(0);
        show();
        assertWindow(0xFF024080, false);
    }

    @Test
    public void restaurarPaintsTheThemeBackgroundWithDarkIcons() {
        show();
        call("restaurar");
        assertWindow(0xFF303030, true);
    }

    @Test
    public void azulPaintsTheWindowBlueAgain() {
        show();
        call("restaurar");
        call("azul");
        assertWindow(0xFF024080, false);
    }

    @Test
    public void restaurarFallsBackToWhiteWhenTheThemeGivesNoColour() {
        show();
        // Overlays Theme_Dialog with force set, replacing matching attributes; restaurar is then
        // expected to fall back to 0xFFFFFFFF.
        activity.getTheme().applyStyle(android.R.style.Theme_Dialog, true);
        call("restaurar");
        assertWindow(0xFFFFFFFF, true);
    }
}
