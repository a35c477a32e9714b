/*
 * Shared Robolectric helpers. prepare() grants storage permissions and reports GL ES 2. start()
 * builds an activity from an intent and runs pending main-looper work. waitFor() polls a condition
 * while advancing the looper clock. Online screens reach a ContentServer over stubs/content via
 * the JVM's HTTP proxy properties; dropFullImages moves the proxy port to a socket that cuts full
 * images short, and startContentServer points it back. The rest assert what a finished picker
 * returns and how an editor's save fails.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;

import contentserver.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, as a device would do it: storage permissions granted, OpenGL ES 2 reported,
 * activities started from the intents the app sends; the content server for the online screens.
 */
public class Host {

    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower,
        // so 0x20000 reads as 2.0.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    /**
     * Static so one server is shared by all tests in the JVM; later calls only repoint the proxy.
     */
    private static ContentServer server;

    /** Starts the content server over stubs/content once and points the JVM's HTTP proxy at it. */
    public static void startContentServer() throws IOException {
        if (server == null) {
            server = new ContentServer(new File("stubs/content"), 0);
        }
        // Both properties are set on every call, so a test that changed the port, to cut the
        // network or drop images, gets the server's port back.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /**
     * Points the JVM's HTTP proxy at a server over the same data whose connection drops halfway
     * through every full image (thumbnails come whole); startContentServer() points it back.
     */
    public static void dropFullImages() throws IOException {
        // Port 0 on loopback with a backlog of 5: the system picks a free port, read back with
        // getLocalPort below.
        ServerSocket drop = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread serve = new Thread(() -> {
            // Serves one connection at a time until accept or any step throws, which ends the
            // thread.
            while (true) {
                try (Socket s = drop.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Through a proxy the request line holds the method, an absolute URI and the
                    // version, so the URI's host and path name a file under stubs/content.
                    URI uri = URI.create(in.readLine().split(" ")[1]);
                    // Reads and drops headers up to the blank line; a stream that ends first gives
                    // null and the exception ends the thread.
                    while (!in.readLine().isEmpty()) {
                    }
                    byte[] body = Files.readAllBytes(new File("stubs/content/" + uri.getHost() + uri.getPath()).toPath());
                    boolean whole = uri.getPath().contains("/thumb/");
                    // Content-Length always states the full size, so a client reading a full image
                    // gets fewer bytes than promised.
                    s.getOutputStream().write(("HTTP/1.1 200 OK\r\nConnection: close\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes());
                    // Thumb paths are sent whole and all others only half: 1000 bytes promised,
                    // 500 written.
                    s.getOutputStream().write(body, 0, whole ? body.length : body.length / 2);
                    s.getOutputStream().flush();
                    if (!whole) {
                        // The pause lets the half body reach the client before the close.
                        Thread.sleep(200);
                        // Linger on with a zero timeout makes close send a reset, so the client
                        // sees a dropped connection rather than a clean end.
                        s.setSoLinger(true, 0);
                    }
                } catch (Exception e) {
                    return;
                }
            }
        });
        // Daemon so the endless loop does not keep the JVM alive after the tests.
        serve.setDaemon(true);
        serve.start();
        System.setProperty("http.proxyPort", String.valueOf(drop.getLocalPort()));
    }

    /** Lets background work finish: short sleeps while the main looper's clock moves on, until done (at most 20 s). */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 50 ms make the 20 s cap. The real sleep lets background threads run, and
        // idleFor moves the main looper's clock on so delayed posts run.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        // Checked once more after the loop so success on the last round passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("still waiting after 20 s");
        }
    }

    /** The cake or poster picker finished with a download: the served file's bytes, its thumbnail beside them. */
    public static File downloadedResult(Activity picker, String served) throws IOException {
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // A download result must have fromAsset true and isasset false.
        assertTrue(result.getBooleanExtra("fromAsset", false));
        assertFalse(result.getBooleanExtra("isasset", true));
        File full = new File(result.getStringExtra("mainString"));
        assertEquals(new File(served).getName(), full.getName());
        assertArrayEquals(Files.readAllBytes(new File(served).toPath()), Files.readAllBytes(full.toPath()));
        // The thumb must exist under thumb in the full image's grandparent folder, with the same
        // file name.
        assertTrue(new File(full.getParentFile().getParentFile(), "thumb/" + full.getName()).isFile());
        return full;
    }

    /** Save from an editor while a file stands where its Downloads folder goes: an error toast, no next screen. */
    public static void saveFailsWhereTheFolderCantBeWritten(Activity editor) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Photo On Birthdate Cake/Birthday Cake");
        // Parents are created so createNewFile can put a plain file where the Birthday Cake folder
        // goes; the assertion fails if something already stands there.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        // The count is taken before saving so waitFor can tell a new toast from earlier ones.
        int toasts = ShadowToast.shownToastCount();
        editor.findViewById(R.id.saveimageView22).performClick();
        // Confirms the save dialog with its yes button.
        ShadowDialog.getLatestDialog().findViewById(R.id.yess).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Some Thing Went Wrong Please try again.. :)", ShadowToast.getTextOfLatestToast());
        // peek leaves the queue of started activities as it is while checking that nothing was
        // started.
        assertNull(shadowOf(editor).peekNextStartedActivity());
        assertTrue(folder.delete());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component; with the unchecked cast, a T that differs
        // from it fails only where the result is used.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Then runs work posted during startup so views and dialogs are ready when the test goes
        // on.
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
