package com.garrilix.splash.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;


import com.garrilix.server.AppServer;
import com.zzxy.httplibrary.HttpUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import unnamed.AdIdListener;
import unnamed.AdSwitchConfig;
import unnamed.ResponseCallback;
import unnamed.ResultCallback;

/**
 * Starts the stand-in server on loopback, points the app at it, and plays the system's part:
 * starting the activities that the app asks for.
 */
public abstract class AppTestSupport {
    /**
     * Stays null until startServer is called; closeApp checks for that.
     */
    public AppServer server;

    /**
     * storeMode selects which config the server serves: true gives the store route, false gives
     * feed mode.
     */
    public void startServer(boolean storeMode) throws Exception {
        server = new AppServer(storeMode).start();
        // The app's requests go to this base URL, so it must be set before any screen or config
        // load sends one.
        HttpUtils.setBaseUrl(server.url());
    }

    /** Loads the server's config, as the splash does before the app goes on. */
    public static void loadConfig() {
        // A one-element array, because the anonymous listener cannot assign a local boolean.
        boolean[] loaded = new boolean[1];
        new AdSwitchConfig(new AdIdListener() {
            @Override
            public void onError(String error) {
                // A config error fails the test at once instead of waiting out runUntil's timeout.
                throw new AssertionError(error);
            }

            @Override
            public void onLoadFinished(int code, String message) {
                loaded[0] = true;
            }
        }).load();
        runUntil(() -> loaded[0]);
    }

    /**
     * Static and shared by launch, destroyFinished and closeApp; it is cleared after every test.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /** Closes the activities a test opened (as the system would) and stops the server. */
    @After
    public void closeApp() {
        // Skips activities that a test has already destroyed.
        for (ActivityController<?> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
        if (server != null) {
            server.stop();
        }
    }

    /** The text of a page that the server serves (Robolectric's WebView shows none). */
    public static String pageText(String url) throws java.io.IOException {
        // Fetched over a real socket. Tags become spaces and runs of white space collapse, so
        // "<h1>A</h1>\n<p>b</p>" gives "A b".
        try (java.io.InputStream page = new java.net.URL(url).openStream()) {
            return new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)
                    .replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
        }
    }

    /** The amounts in the user's withdrawal record, newest first, as the server lists them. */
    public static List<String> withdrawalRecord() {
        List<String> paid = new ArrayList<>();
        boolean[] answered = new boolean[1];
        // The error callback does nothing, so a failed call ends in runUntil's timeout.
        new ResponseCallback().withdrawalRecords(new ResultCallback<>(record -> {
            record.getList().forEach(item -> paid.add(item.getMoney()));
            answered[0] = true;
            return Unit.INSTANCE;
        }, error -> Unit.INSTANCE));
        runUntil(() -> answered[0]);
        return paid;
    }

    /** Destroys the activities that have finished, as the system does. */
    public static void destroyFinished() {
        for (ActivityController<?> controller : launched) {
            // Robolectric does not destroy a finished activity on its own, so this does it and the
            // app's onDestroy code runs.
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Runs the main looper for the given (virtual) time, letting server answers arrive. */
    public static void run(long millis) {
        // Advances in steps of 50 ms of virtual time, rounded up, so run(120) idles 150 ms. The 5
        // ms real sleep gives network threads time to post their replies.
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(5);
        }
    }

    /** Runs the main looper until the condition holds, for up to 10 s of real time. */
    public static void runUntil(BooleanSupplier condition) {
        // The limit is wall-clock time. Each round advances the looper 50 ms and sleeps 10 ms of
        // real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
        }
    }

    /** The next activity the app started, from an activity or from the application. */
    protected static Intent nextStarted(Activity from) {
        // Starts made with the application context are queued on the application, so that queue is
        // checked second.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            Application app = RuntimeEnvironment.getApplication();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /** Runs until the app starts another of its activities, and returns its intent. */
    public static Intent awaitStarted(Activity from) {
        Intent[] started = new Intent[1];
        // Intents without a component, such as the installer's or a browser's, are consumed and
        // skipped; only a start of one of the app's activities ends the wait.
        runUntil(() -> (started[0] = nextStarted(from)) != null && started[0].getComponent() != null);
        return started[0];
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) throws ClassNotFoundException {
        // The intent must name a component whose class is on the test classpath.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // A singleTask activity that is alive is brought back with the intent, as on a device.
        try {
            android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0);
            // Only singleTask activities are reused; any other launch mode always gets a new
            // controller.
            if (info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (ActivityController<?> alive : launched) {
                    if (cls.isInstance(alive.get()) && !alive.get().isFinishing() && !alive.get().isDestroyed()) {
                        // The live instance receives onNewIntent and is not added to launched a
                        // second time.
                        return (ActivityController<T>) alive.newIntent(intent);
                    }
                }
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
            // Not in the manifest: started as a new activity below.
        }
        // setup() takes the activity through create, start, postCreate, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        launched.add(controller);
        return controller;
    }

    /** A tap on a link of the main frame. */
    public static final class LinkRequest implements WebResourceRequest {
        private final Uri url;

        public LinkRequest(Uri url) {
            this.url = url;
        }

        @Override
        public Uri getUrl() {
            return url;
        }

        /**
         * Always true, so the error counts as one for the page itself and not for a sub-resource.
         */
        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return true;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
