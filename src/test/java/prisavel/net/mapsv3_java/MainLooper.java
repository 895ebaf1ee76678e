package prisavel.net.mapsv3_java;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

/** TaskRunner and Room deliver on the main looper from background threads: run it until done. */
public final class MainLooper {
    private MainLooper() {
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("waited 10 s in vain", condition.getAsBoolean());
    }
}
