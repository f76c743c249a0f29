// The parts of a device that Robolectric's host leaves out or keeps between tests, for the start and
// the tests: external storage holding the public Pictures folder, FileProvider's roots taken afresh,
// the MediaStore stand-in, a VM that Retrofit takes for Android's, and a main looper that is run until the app's
// work is done.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

public final class Device {
    private Device() {
    }

    /** Call before the app starts: each test has new storage folders, FileProvider caches the old ones. */
    public static void setUp() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        retrofitOnAndroid();
    }

    /**
     * Call before the app builds its Retrofit: Retrofit picks its platform once, from java.vm.name, and only on
     * "Dalvik" (a device) does it hand callbacks to the main thread; the name is lent to it for that moment only.
     */
    public static void retrofitOnAndroid() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform"); // its static init reads the name
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper (its clock too, for layout passes and delays) until done, 10 s at most. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        return waitFor(done, 10_000);
    }

    public static boolean waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        boolean held;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        } while (!(held = done.getAsBoolean()) && System.currentTimeMillis() < end);
        return held; // done may take what it checks, so it is asked once a turn
    }
}
