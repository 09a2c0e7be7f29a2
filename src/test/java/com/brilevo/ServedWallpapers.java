package com.brilevo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the screens' tests, which begin behind the splash's package check: three solid-colour
 * PNGs served from 127.0.0.1 fill iOSplashIuJDi.wallpapers, as the splash would from its JSON, and
 * AdHelper starts from its initial state. Closing the gate holds the images back.
 */
public abstract class ServedWallpapers {
    /**
     * Opaque red, green and blue. Entry i is served at /i.png, and colourOf reads it back from the
     * middle pixel.
     */
    static final int[] COLOURS = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
    /**
     * The gate is open by default. A test that sets a new latch of 1 before opening a screen holds
     * the images back.
     */
    CountDownLatch gate = new CountDownLatch(0);
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 picks a free port, and the URLs below read it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Takes the digit after the slash, so /1.png gives 1. A path outside /0 to /2 throws
            // in the handler.
            int index = exchange.getRequestURI().getPath().charAt(1) - '0';
            BufferedImage image = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 40; x++) {
                for (int y = 0; y < 60; y++) image.setRGB(x, y, COLOURS[index]);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            try {
                // The await gives up after ten seconds and the image is served anyway, so a gate
                // left closed cannot hang a test.
                gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        server.start();
        iOSplashIuJDi.wallpapers = new ArrayList<>();
        for (int i = 0; i < COLOURS.length; i++) {
            iOSplashIuJDi.wallpapers.add(new WallpaperItem("http://127.0.0.1:" + server.getAddress().getPort() + "/" + i + ".png"));
        }
        // AdHelper's state is static and outlives each test, so it is reset here.
        AdHelper.interstitialCounter = 0;
        AdHelper.setCounter = 0;
        AdHelper.interstitialAd = null;
        AdHelper.rewardedAd = null;
        AdHelper.nativeAd = null;
    }

    @After
    public void stop() {
        // Releases any request still waiting before the server stops at once.
        gate.countDown();
        server.stop(0);
        // Glide keeps a singleton across tests. Tearing it down drops cached images, so each test
        // loads from its own server.
        Glide.tearDown();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms sleep make the ten-second bound.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The colour at the middle of the bitmap, or 0 when there is none. */
    static int colourOf(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int colourOf(ImageView view) {
        // Any drawable that is not a BitmapDrawable, or no drawable at all, gives 0.
        return view.getDrawable() instanceof BitmapDrawable ? colourOf(((BitmapDrawable) view.getDrawable()).getBitmap()) : 0;
    }
}
