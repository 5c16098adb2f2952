package testsupport;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/**
 * Starts the backend stand-in (stubs/backend) at the address app.server names (pom.xml's surefire settings), fresh
 * for each test, and waits for the app's answers on the main looper.
 */
public final class TestBackend {

    private static Backend backend;

    private TestBackend() {
    }

    public static Backend start() {
        // A backend left running by an earlier test is stopped before the port is bound again.
        stop();
        try {
            backend = new Backend();
            // The port comes from app.server. Without that property, URI.create is given null and
            // throws a NullPointerException.
            backend.start(URI.create(System.getProperty("app.server")).getPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return backend;
    }

    public static void stop() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    public interface Condition {
        boolean holds();
    }

    /**
     * Runs the main looper, with the clock going on as it waits, until the condition holds (the app's requests
     * answer on other threads); fails after 30 s.
     */
    public static void waitFor(Condition condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            // idleFor moves Robolectric's clock, so delayed posts run too. The sleep below gives
            // the server's threads time to answer.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            if (condition.holds()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that holds on the last
            // poll still passes.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
