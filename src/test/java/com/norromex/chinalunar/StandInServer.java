package com.norromex.chinalunar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.ApiServer;

/** The stand-in server, started once for the tests, with the app pointed at it. */
public final class StandInServer {

    private static ApiServer server;

    public static synchronized ApiServer start() {
        if (server == null) {
            try {
                server = new ApiServer(0, Paths.get("stubs/server/data")).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("chinalunar.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            // Advances the main looper's clock too, so that animations (pull to refresh) run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
