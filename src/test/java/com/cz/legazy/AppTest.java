/*
 * Base class for Robolectric tests that send the app's HTTP calls to a local MockWebServer. Before
 * each test, startServer installs a dispatcher that records every request and answers it from the
 * routes filled by on(). It then points the API and update URLs at the server through system
 * properties, sets the device id and clears FileProvider's cached roots. Tests register routes,
 * drive the app, let the main looper and network threads run with waitFor, idle or nextActivity,
 * and then check requests or count. stopServer shuts the server down after each test.
 */
package com.cz.legazy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.cz.legazy.API.APIClient;
import com.cz.legazy.Updater.AndroidUpdateManager;
import com.cz.legazy.Utlis.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Runs the app under Robolectric against a MockWebServer that answers each path as set with on();
 * the settings point the app at it, and the device has an id.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Written into Settings.Secure.ANDROID_ID in startServer, so subclasses can refer to the same
     * id the device reports.
     */
    protected static final String DEVICE_ID = "a1b2c3d4e5f60718";
    protected final MockWebServer server = new MockWebServer();
    /**
     * Filled on the server's dispatch thread while tests read it, which is why it is a
     * copy-on-write list. It holds every request in arrival order, including those answered 404.
     */
    protected final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Keyed by encoded path only, so the query string plays no part in matching. A later on() for
     * the same path replaces the earlier response, and one response answers every request to its
     * path.
     */
    private final Map<String, MockResponse> routes = new ConcurrentHashMap<>();
    protected Context context;

    static {
        // Only WARNING and above from MockWebServer's logger get printed.
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
    }

    @Before
    public void startServer() throws Exception {
        // The dispatcher is set before start(), so the very first request already goes through it.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // Example: a request to /updates/check?x=1 has the encoded path /updates/check and
                // gets that route; a path with no route gets a 404.
                MockResponse response = routes.get(request.getRequestUrl().encodedPath());
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // base() has no trailing slash, so the API base gets one appended, while the update URL is
        // base plus "/updates/check".
        System.setProperty(APIClient.BASE_URL_SETTING, base() + "/");
        System.setProperty(AndroidUpdateManager.UPDATE_URL_SETTING, base() + "/updates/check");
        context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(false);
        // FileProvider keeps its roots in a static cache, while each test has its own files folder
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it must be made accessible before the static map can be read
        // and cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected String base() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** Answers path with the JSON, written with ' for " and BASE for the server's address. */
    protected void on(String path, String json) {
        on(path, new MockResponse().setBody(json.replace('\'', '"').replace("BASE", base())));
    }

    protected void on(String path, MockResponse response) {
        routes.put(path, response);
    }

    /**
     * Exact match on the encoded path, so requests that differ only in their query all count.
     */
    protected long count(String path) {
        return requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(path)).count();
    }

    /** Lets the main looper and the network threads run until the condition holds, 10 s at most. */
    protected static boolean waitFor(BooleanSupplier condition) {
        // 500 rounds of idle(20) sleep at least 10 s in total. The condition is tested once more
        // after the loop, so the result reflects the final state.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(20);
        }
        return condition.getAsBoolean();
    }

    protected static void idle(long millis) {
        // The looper runs both before and after the sleep. The first run handles tasks already
        // posted, the sleep lets background threads progress, and the second run handles what they
        // posted back.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Interruption is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextActivity(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each start is reported once.
        // The result is null if nothing starts within about 10 s.
        Intent next = shadowOf(activity).getNextStartedActivity();
        for (int i = 0; i < 500 && next == null; i++) {
            idle(20);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    protected String pref(String key) {
        // Goes through the app's own SharedPrefs helper, so tests see exactly what the app stored
        // under key.
        return SharedPrefs.getString(context, key);
    }

    /** Gives the device an app for the intent, as a browser or installer would be. */
    protected void installAppFor(Intent intent) {
        // Only a resolve entry is registered for this intent, so the package manager reports a
        // handler for it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.handler";
        info.activityInfo.name = "Handler";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
