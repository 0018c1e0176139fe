/*
 * Keeps the app running interactively under Robolectric for a set time. A loop advances the main
 * looper in 16 ms steps alongside real time, opens activities the app starts, and runs commands
 * read from a file. About every 500 ms it prints the screen's texts and the latest toast when they
 * change and redraws a PNG. Opened activities are kept on a stack, and its top receives commands
 * and screenshots; a showing dialog takes the lookups for taps and clicks instead. The server is
 * stopped in finally however the loop ends.
 */
package com.calnolor.bigbash;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnolor.bigbash.Activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.BigBashServer;

/**
 * Runs the app as this machine can: MainActivity under Robolectric, kept moving with real time, with
 * the stand-in server started and the proxy pointed at it (surefire's default includes skip it):
 *   mvn -q test -Dtest=RunApp [-Dapp.seconds=600]
 * The screen is redrawn into target/screen.png; the texts on screen, toasts and dialogs are printed
 * when they change. Commands appended to target/app.cmd, one a line:
 *   tap TEXT        tap the view, list row or dialog button that shows TEXT
 *   click ID [N]    tap the N-th shown view with that id (from 1), e.g. click imgNotFavorite 2
 *   type ID TEXT    type TEXT into a field, or set a SearchView's query (no TEXT clears it)
 *   offline, online switch the device's active network off and on, as flight mode does
 *   back, quit
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    /**
     * Holds the activities opened so far, newest on top; the bottom MainActivity is never popped.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The toast printed most recently, compared by identity to spot a new one.
     */
    private Toast toast;
    private ConnectivityManager connectivity;
    /**
     * The network that was active at start, which the online command restores.
     */
    private NetworkInfo network;

    @Test
    public void run() throws Exception {
        BigBashServer server = new BigBashServer(0, Paths.get("stubs/server/data.tsv"));
        server.start();
        // Java's standard proxy properties send the app's plain-HTTP requests to the local server,
        // whatever host those requests name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        stack.push(Robolectric.buildActivity(MainActivity.class).setup());
        connectivity = (ConnectivityManager) top().getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
        File cmd = new File("target/app.cmd"), png = new File("target/screen.png");
        // Deleting any leftover command file stops commands from an earlier run from being
        // replayed.
        cmd.delete();
        // app.seconds defaults to 600, so the run lasts ten minutes unless it is overridden.
        long end = System.currentTimeMillis() + 1000L * Long.getLong("app.seconds", 600);
        System.out.println("RunApp: screen " + png.getAbsolutePath() + "; commands to " + cmd.getAbsolutePath());
        String shown = "";
        long nextLook = 0;
        try {
            while (System.currentTimeMillis() < end) {
                // Advancing the looper by 16 ms and then sleeping for the same time keeps posted
                // delays roughly in step with wall-clock time.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
                Thread.sleep(16);
                openStartedActivity();
                if (cmd.exists()) {
                    List<String> lines = Files.readAllLines(cmd.toPath());
                    // The file is removed once it has been read, so each command in it runs once.
                    cmd.delete();
                    for (String line : lines) {
                        System.out.println("RunApp> " + line);
                        if (line.trim().equals("quit")) {
                            return;
                        }
                        command(line.trim().split(" ", 3));
                        // Idling after each command lets its clicks and transactions settle before
                        // the next command looks for views.
                        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
                    }
                    // Setting nextLook to zero forces a print and a screenshot right after
                    // commands run.
                    nextLook = 0;
                }
                if (System.currentTimeMillis() >= nextLook) {
                    String now = describe();
                    if (!now.equals(shown)) {
                        System.out.println(now);
                        shown = now;
                    }
                    // Robolectric keeps only the latest toast, so checking for a change of
                    // identity prints each toast once.
                    if (ShadowToast.getLatestToast() != toast) {
                        toast = ShadowToast.getLatestToast();
                        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                    }
                    screenshot(png);
                    nextLook = System.currentTimeMillis() + 500;
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Returns the activity on top of the stack, which commands, descriptions and screenshots all
     * use.
     */
    private Activity top() {
        return stack.peek().get();
    }

    /** A started activity of the app's own is shown on top, as a device would; others are named. */
    private void openStartedActivity() throws ClassNotFoundException {
        // Takes one intent per loop pass from the application's queue of started activities.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return;
        }
        // Only intents that name a component in this package are built; any other intent, such as
        // a share or a link, is printed instead.
        if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(top().getPackageName())) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so it is laid out by
            // the time it is pushed.
            stack.push(Robolectric.buildActivity(type, intent).setup());
            System.out.println("RunApp: opened " + type.getSimpleName());
        } else {
            System.out.println("RunApp: started " + intent + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
        }
    }

    private void command(String[] words) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched instead of the activity beneath it, because on a device the
        // dialog would take the touch.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        switch (words[0]) {
            case "offline":
                shadowOf(connectivity).setActiveNetworkInfo(null);
                break;
            case "online":
                shadowOf(connectivity).setActiveNetworkInfo(network);
                break;
            case "back":
                if (dialog != null && dialog.isShowing()) {
                    // Back closes a showing dialog first and leaves the activity alone.
                    dialog.onBackPressed();
                    break;
                }
                top().onBackPressed();
                // An activity that finishes on back is torn down and popped, but the last one
                // stays so that top() always has an activity.
                if (top().isFinishing() && stack.size() > 1) {
                    stack.pop().pause().stop().destroy();
                }
                break;
            case "tap":
                // split(" ", 3) leaves at most two words after the command, so the text is joined
                // back together; "tap Road to Final" gives "Road" and "to Final".
                View view = find(root, words.length > 2 ? words[1] + " " + words[2] : words[1]);
                if (view == null) {
                    System.out.println("RunApp: nothing shows that text");
                }
                // When nothing matched, the view is null, and tap's loop does nothing.
                tap(view);
                break;
            case "click":
            case "type":
                // Turns an id name such as imgNotFavorite into the app's resource id; an unknown
                // name gives 0.
                int id = top().getResources().getIdentifier(words[1], "id", top().getPackageName());
                List<View> found = new ArrayList<>();
                collect(root, id, found);
                // click's N counts from 1 and becomes an index, while type always uses the first
                // match, because its third word is the text to type.
                int n = words[0].equals("click") && words.length > 2 ? Integer.parseInt(words[2]) - 1 : 0;
                if (n >= found.size()) {
                    System.out.println("RunApp: no shown view " + words[1]);
                } else if (words[0].equals("click")) {
                    tap(found.get(n));
                } else if (found.get(n) instanceof SearchView) {
                    ((SearchView) found.get(n)).setQuery(words.length > 2 ? words[2] : "", false);
                } else {
                    ((TextView) found.get(n)).setText(words.length > 2 ? words[2] : "");
                }
                break;
            default:
                System.out.println("RunApp: commands are tap TEXT, click ID [N], type ID TEXT, offline, online, back, quit");
        }
    }

    /** Clicks the view, or the first parent that takes clicks, or the list row it lies in. */
    private static void tap(View view) {
        // Walks up from the view through its parents until one has a click listener or sits
        // directly inside a list.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            // A list row takes item clicks rather than view clicks, so the row's position and item
            // id are passed to performItemClick.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /**
     * Depth-first search for the first shown TextView whose trimmed text matches, ignoring case; a
     * hidden view's whole subtree is skipped.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gathers every shown view with the id in tree order, so click's N follows the layout order.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.isShown() && view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Appends each shown text, separated by " | ", in tree order. Empty TextViews are skipped.
     * EditTexts always appear as "#id: text", so empty fields show too. Errors are added after the
     * text, so an empty name field with an error prints "#name:  (error: Please Enter Name)". A
     * WebView shows its loaded data or, failing that, its URL.
     */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String text = null;
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            text = field.getText().length() > 0 ? field.getText().toString() : null;
            if (view instanceof EditText) {
                text = "#" + view.getResources().getResourceEntryName(view.getId()) + ": " + (text == null ? "" : text);
            }
            text = field.getError() != null ? text + " (error: " + field.getError() + ")" : text;
        } else if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            text = "web: " + (web.getLastLoadData() != null ? web.getLastLoadData().data
                    : web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : web.getLastLoadedUrl());
        }
        if (text != null) {
            // Newlines are replaced with spaces so that each screen prints as one line.
            out.append(out.length() > 0 ? " | " : "").append(text.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * The activity's class name comes first, and a showing dialog's texts follow on a line of
     * their own.
     */
    private String describe() {
        StringBuilder screen = new StringBuilder();
        texts(top().getWindow().getDecorView(), screen);
        String out = "[" + top().getClass().getSimpleName() + "] " + screen;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder shown = new StringBuilder();
            texts(dialog.getWindow().getDecorView(), shown);
            out += "\n  dialog: " + shown;
        }
        return out;
    }

    /** Draws the activity, and a showing dialog over it, into a PNG. */
    private void screenshot(File png) throws Exception {
        View decor = top().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the qualifiers give a 360 by 640 dp
        // screen at xhdpi, which is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // The dialog is drawn over the centre of the activity, offset by half the difference
            // in size.
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The PNG is written to a temporary file and then renamed, so a viewer never reads a
        // half-written image.
        File tmp = new File(png.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tmp.renameTo(png);
    }
}
