package com.calnolor.bigbash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.CacheDispatcher;
import com.calnolor.bigbash.Activity.MainActivity;
import com.calnolor.bigbash.Model.MenuItem;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BigBashServer;

/**
 * Starts the stand-in server for each test class and points the JVM's proxy at it, so the app's
 * requests for Webservice.BaseUrl reach it; helpers drive the app as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BigBashServer server;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BigBashServer(0, Paths.get("stubs/server/data.tsv"));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Starts the app and waits for the home menu. */
    protected MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForList(activity, R.id.gridView);
        return activity;
    }

    /** Keeps the main looper moving with real time until the condition holds, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    protected <T extends Fragment> T waitForFragment(Class<T> type) {
        waitFor(() -> type.isInstance(shown()));
        return type.cast(shown());
    }

    /** The list or grid with this id once it has rows. */
    protected static AdapterView<?> waitForList(Activity activity, int id) {
        AdapterView<?> list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    protected AdapterView<?> waitForList(int id) {
        return waitForList(activity, id);
    }

    protected void tapMenu(String name) {
        GridView grid = activity.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((MenuItem) grid.getItemAtPosition(i)).getMenu_name().equals(name)) {
                tapRow(grid, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + name);
    }

    protected static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, position);
        shadowOf(getMainLooper()).idle();
    }

    /** The row view the adapter binds for this position. */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The shown texts of a view and its children, joined by "|". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Rebuilds the shown screen's view on the same fragment, as a return from the back stack does. */
    protected void rebuildShownView() {
        Fragment fragment = shown();
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /** The width of the picture shown: the stand-in's images are 64 pixels wide, the app's no_image 48. */
    protected static int width(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    /** Volley request queues started so far: each keeps its one cache dispatcher thread alive. */
    protected static long requestQueues() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
