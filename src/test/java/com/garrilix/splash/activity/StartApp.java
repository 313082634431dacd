package com.garrilix.splash.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.calendar.CalendarProviderStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the app as Android would (README: mvn -Pstart test): the stand-in server on loopback, the
 * launcher activity, the main looper running. For each activity that comes to the front it prints
 * the class and the texts shown and writes target/screens/N-Class.png. It plays the system's part
 * (starting activities, answering permission requests with a grant) and taps only the texts given
 * in -Dapp.tap (comma-separated), in their order, as a user would; the calendar provider is a stand-in.
 * -Dapp.mode=store|feed picks the server config's
 * mode. The app is launched twice, its data kept, to show the path after the first run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {
    /**
     * With no -Dapp.tap the list holds one empty string, which matches nothing, since empty texts
     * and empty link texts are never tapped. -Dapp.tap=OK,Skip gives [OK, Skip].
     */
    private final List<String> taps = new ArrayList<>(Arrays.asList(
            System.getProperty("app.tap", "").split(",")));
    /**
     * Kept by identity: the shadow returns the same last request on every poll, and each request
     * object is answered once.
     */
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final String ASSETS = "file:///android_asset/";
    private int screens;
    /**
     * Toasts counted so far; only a rise in the count prints one.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        // Store mode only for app.mode=store; the default and envelopes both run the feed mode.
        startServer("store".equals(System.getProperty("app.mode", "feed")));
        // -Dapp.mode=envelopes: the feed with the red-envelope group's tab.
        server.setRedEnvelopeTab("envelopes".equals(System.getProperty("app.mode")));
        // The system's calendar provider, which Robolectric lacks.
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
        // The server, the provider and the app's data stay between the launches; screens keeps
        // counting, so the file numbers run on across both.
        for (int launchNo = 1; launchNo <= 2; launchNo++) {
            System.out.println("=== launch " + launchNo);
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), HomeSplashActivity.class.getName());
            walk(launch(launcher).get());
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router")) {
            System.out.println("Router: " + item.msg);
        }
    }

    private void walk(Activity activity) throws Exception {
        while (activity != null) {
            // Lets the new activity settle before its first screen is shown.
            run(1500);
            show(activity);
            Activity next = null;
            boolean idle = false;
            // waited grows by 500 per pass even when the looper ran 1500, so this is at most 120
            // passes. If no activity is started by then, next stays null and the walk ends.
            for (int waited = 0; waited < 60_000 && next == null; waited += 500) {
                grantPermissions(activity);
                boolean tapped = tap(activity, idle);
                // After a pass without a tap, the next tap first shows the screen again.
                idle = !tapped;
                run(tapped ? 1500 : 500);
                destroyFinished();
                Intent intent = nextStarted(activity);
                if (tapped && intent == null) {
                    // A tap that opens no activity still changes the screen: it is shown again.
                    show(activity);
                }
                // An intent with no component is not started; the wait goes on.
                if (intent != null && intent.getComponent() != null) {
                    next = launch(intent).get();
                }
            }
            activity = next;
        }
    }

    private void grantPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && answered.add(request)) {
            // Granted in the application's shadow first, so a later permission check agrees with
            // the result delivered below; every permission asked for is granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    private boolean tap(Activity activity, boolean idle) throws Exception {
        // The texts are tapped in their order: the next one once it is shown.
        String next = taps.isEmpty() ? "" : taps.get(0);
        WebView web = webView(activity.getWindow().getDecorView());
        if (web != null && web.getUrl() != null && web.getUrl().startsWith(ASSETS)) {
            // The page's links, as the WebView would show them: a tap on one goes to its client.
            String html = new String(activity.getAssets().open(web.getUrl().substring(ASSETS.length()))
                    .readAllBytes(), StandardCharsets.UTF_8);
            // Only anchors written exactly as <a href="...">text</a> are found; a matching link is
            // tapped before any view is looked at.
            Matcher link = Pattern.compile("<a href=\"([^\"]+)\">([^<]+)</a>").matcher(html);
            while (link.find()) {
                if (link.group(2).equals(next)) {
                    taps.remove(0);
                    System.out.println("  (user taps the link \"" + link.group(2) + "\")");
                    Uri url = Uri.parse(link.group(1));
                    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new LinkRequest(url));
                    return true;
                }
            }
        }
        // Only the topmost window takes touches.
        List<View> roots = roots(activity);
        // roots lists the activity's window first and the latest dialog last, so this is the
        // topmost.
        View root = roots.get(roots.size() - 1);
        for (TextView view : textViews(root, new ArrayList<>())) {
            String text = view.getText().toString();
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            // The centre of the text. It is tapped only if the topmost shown view at this point is
            // the text itself; when no view there takes clicks, the text gets the click.
            int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
            // The user sees the text when nothing (a popup, an ad) is drawn over it.
            if (view.isShown() && !text.isEmpty() && text.equals(next) && under(root, x, y, false) == view) {
                taps.remove(0);
                if (idle) {
                    // The screen changed while the user waited for this text: shown as it is now.
                    show(activity);
                }
                System.out.println("  (user taps \"" + text + "\")");
                // A touch goes to the topmost view under the finger that takes clicks, as on a device.
                View target = under(root, x, y, true);
                (target != null ? target : view).performClick();
                return true;
            }
        }
        return false;
    }

    /** The last-drawn shown view (that takes clicks, if asked) containing the point, or null. */
    private static View under(View view, int x, int y, boolean clickable) {
        if (!view.isShown()) {
            return null;
        }
        View found = null;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The right and bottom edges are outside: a 100-wide view at x 0 holds x 0 to 99.
        if ((view.isClickable() || !clickable) && x >= at[0] && x < at[0] + view.getWidth() && y >= at[1] && y < at[1] + view.getHeight()) {
            found = view;
        }
        // Later and deeper views overwrite the match, giving the one drawn last; a hidden view
        // hides its whole subtree.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = under(group.getChildAt(i), x, y, clickable);
                if (inner != null) {
                    found = inner;
                }
            }
        }
        return found;
    }

    private void show(Activity activity) throws Exception {
        System.out.println("--> " + activity.getClass().getName());
        // When several toasts came since the last show, only the latest text is printed.
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("    [toast] " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        for (View root : roots(activity)) {
            for (TextView view : textViews(root, new ArrayList<>())) {
                if (view.isShown() && view.getText().length() > 0) {
                    System.out.println("    " + view.getText());
                }
            }
        }
        // A page of the server shows its text (Robolectric's WebView draws none).
        WebView web = webView(activity.getWindow().getDecorView());
        if (web != null && web.getUrl() != null && web.getUrl().startsWith(server.url())) {
            System.out.println("    [page " + web.getUrl() + "] " + pageText(web.getUrl()));
        }
        View decor = activity.getWindow().getDecorView();
        // Before layout the window has no size: no screenshot is taken and the counter does not
        // advance.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Drawn in roots order, so dialogs land over the activity; each is drawn from the
            // canvas origin and clipped to the activity window's size.
            for (View root : roots(activity)) {
                root.draw(canvas);
            }
            File file = new File("target/screens/" + (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("    [screenshot " + file + "]");
        }
    }

    /** The activity's window and the windows of the dialogs its fragments (and theirs) show. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            dialogs(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), roots);
        }
        // A plain dialog the app shows (the captcha, a confirmation) lies on top.
        Dialog plain = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The contains check keeps a fragment's dialog, already listed, from being added twice;
        // only the latest plain dialog is seen.
        if (plain != null && plain.isShowing() && !roots.contains(plain.getWindow().getDecorView())) {
            roots.add(plain.getWindow().getDecorView());
        }
        return roots;
    }

    private static void dialogs(List<Fragment> fragments, List<View> roots) {
        for (Fragment fragment : fragments) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
            // getChildFragmentManager throws for a fragment that is not attached.
            if (fragment.isAdded()) {
                dialogs(fragment.getChildFragmentManager().getFragments(), roots);
            }
        }
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<TextView> textViews(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                textViews(group.getChildAt(i), found);
            }
        }
        return found;
    }
}
