/*
 * Robolectric tests of the list screen and the download that LongThread runs at launch. Before
 * launch each test sets FILES_URL in the "PREFS" preferences to one of three targets: a loopback
 * port with no server, a FileHost server over a folder, or a server that breaks mid-transfer.
 * launch starts the activity from the launcher intent. awaitDownload polls the log for
 * LongThread's end marker, then drains the main looper. The remaining helpers read the shown rows,
 * tap them and type into the search box.
 */
package com.telnotix.thegreatindians;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import filehost.FileHost;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Enough height for every row to be laid out as a child, which shown relies on, since it reads
 * only laid-out children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AmListActivityTest {
    /**
     * The built-in people in display order, with no fetched person among them.
     */
    private static final List<String> ALL = Arrays.asList("Mahatma Gandhi", "Subhas Chandra Bose",
            "C. V. Raman", "A. P. J. Abdul Kalam", "Rabindranath Tagore", "Milkha Singh");
    private HttpServer host;
    private AmListActivity activity;

    @Before
    public void nothingListens() {
        // Runs before each test; a test that serves files overwrites it before calling launch.
        filesUrl("http://127.0.0.1:1/uc?id=");
    }

    @After
    public void stopHost() {
        // Stops the server of a test that started one, so its port and thread do not carry into
        // the next test.
        if (host != null) host.stop(0);
    }

    private void filesUrl(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE)
                .edit().putString("FILES_URL", url).commit();
    }

    private void serve(File folder) throws Exception {
        serve(FileHost.start(0, folder));
    }

    private void serve(HttpServer server) {
        host = server;
        // Both kinds of server are bound to port 0, so the OS picks a free port and it must be
        // read back here.
        filesUrl("http://127.0.0.1:" + host.getAddress().getPort() + "/uc?id=");
    }

    private void launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        activity = (AmListActivity) Robolectric.buildActivity(AmListActivity.class, launcher).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until LongThread has sent its outcome (it logs after sending), then handles it. */
    private static void awaitDownload() throws InterruptedException {
        // Polls every 20 ms for up to 20 s; on timeout it goes on, and the assertions that follow
        // fail instead of the test hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!downloadEnded() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        idle();
    }

    private static boolean downloadEnded() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AM_LongThread")) {
            // Any entry under that tag that starts with the marker counts as the end of the
            // download.
            if (item.msg.startsWith("Thread Completed")) return true;
        }
        return false;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private List<String> shown(int viewId) {
        List<String> texts = new ArrayList<>();
        // A hidden list reads as no rows, which is how the no-match state shows up here.
        if (list().getVisibility() != View.VISIBLE) return texts;
        for (int i = 0; i < list().getChildCount(); i++) {
            texts.add(((TextView) list().getChildAt(i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    private void tapRow(int index) {
        View row = list().getChildAt(index);
        // A point 5 px inside the row's top-left corner stays on that row; the down and up 10 ms
        // apart make a tap.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        list().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list().dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void search(String text) {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(text, false);
        idle();
    }

    @Test
    public void listFiltersAndOpensAPerson() throws Exception {
        launch();
        awaitDownload();
        assertEquals(ALL, shown(R.id.name));
        assertEquals("1869 - 1948", shown(R.id.lifespan).get(0));
        assertEquals(Arrays.asList("Freedom Fighters", "Freedom Fighters", "Scientists", "Scientists",
                "Writers", "Sportspersons"), shown(R.id.tag));

        Spinner spinner = activity.findViewById(R.id.list_spinner);
        // Position 2 is the tag that leaves only the two scientists, and position 0 brings back
        // all six.
        spinner.setSelection(2);
        idle();
        assertEquals(Arrays.asList("C. V. Raman", "A. P. J. Abdul Kalam"), shown(R.id.name));
        spinner.setSelection(0);
        idle();
        assertEquals(ALL, shown(R.id.name));

        spinner.setSelection(2);
        idle();
        search("RAN"); // typing resets the tag to "All" and keeps the typed filter
        assertEquals(Arrays.asList("Rabindranath Tagore"), shown(R.id.name));
        assertEquals(0, spinner.getSelectedItemPosition());
        search("zzz");
        // With no match the list is hidden and no_item shown; an empty query reverses both.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_item).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
        search("");
        assertEquals(View.GONE, activity.findViewById(R.id.no_item).getVisibility());
        assertEquals(ALL, shown(R.id.name));

        tapRow(2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), started.getComponent().getClassName());
        // A built-in row passes an asset path, while a fetched row passes only its file name, as
        // the next test shows.
        assertEquals("details_en/raman.json", started.getStringExtra("filepath"));
    }

    @Test
    public void fetchedPersonComesFirstAndOpens() throws Exception {
        serve(new File("stubs/files"));
        // Threads alive before launch are recorded, so only those started for the download are
        // checked afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        launch();
        awaitDownload();
        assertEquals("Srinivasa Ramanujan", shown(R.id.name).get(0));
        assertEquals(7, shown(R.id.name).size());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Each pool- thread started during the download must end within 5 s of it, or the
            // assertion names the thread still alive.
            if (!before.contains(thread) && thread.getName().startsWith("pool-")) {
                thread.join(5000);
                assertFalse(thread.getName() + " outlives its download", thread.isAlive());
            }
        }

        tapRow(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The fetched person is opened by the bare file name, which SummaryActivity finds in
        // imageDir before trying assets.
        assertEquals("ramanujan", started.getStringExtra("filepath"));
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, started).setup().get();
        assertEquals("Srinivasa Ramanujan", ((TextView) summary.findViewById(R.id.summary_name)).getText().toString());
        // The two rows come from the served file's summary array, not from an asset.
        assertEquals(2, ((ListView) summary.findViewById(R.id.summary_list)).getCount());
    }

    @Test
    public void missingRemoteFileLeavesTheList() throws Exception {
        // An empty folder makes FileHost answer 404 for every id, and the list must stay as built
        // in.
        serve(Files.createTempDirectory("empty").toFile());
        launch();
        awaitDownload();
        assertEquals(ALL, shown(R.id.name));
    }

    @Test
    public void brokenTransferKeepsNoFile() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Length 0 starts a body of unknown length; part of a JSON object is flushed and then
            // the handler throws, cutting the transfer short.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("{\"name\": \"Sri".getBytes());
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        server.start();
        serve(server);
        launch();
        awaitDownload();
        assertEquals(ALL, shown(R.id.name));
        // No partial file may remain in imageDir, because SummaryActivity would open such a file
        // in place of an asset.
        assertFalse(new File(activity.getDir("imageDir", Context.MODE_PRIVATE), "ramanujan").exists());
    }
}
