/*
 * Robolectric tests of HomeViewModel.loadMap against the shipped assets. The first copy stores the
 * app's version code. The stored version decides whether an existing file is replaced. A copy that
 * fails leaves its error message as the text and stores no version. The tests expect each run to
 * start without the stored version.
 */
package prisavel.net.mapsv3_java.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import prisavel.net.mapsv3_java.AssetCopyingTask;
import prisavel.net.mapsv3_java.BuildConfig;
import prisavel.net.mapsv3_java.Constants;
import prisavel.net.mapsv3_java.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeViewModelLoadMapTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            app.getSharedPreferences(Constants.MAIN_SHARED_PREF, Context.MODE_PRIVATE);
    private final File mapDir = new File(app.getFilesDir(), "map");
    private final File poiDb = new File(mapDir, "poi.db");

    /**
     * Waits until the map is loaded or the loading text was replaced, so the failing case, which
     * shows its error instead, ends without the full wait.
     */
    private HomeViewModel loadMap() throws InterruptedException {
        HomeViewModel model = new HomeViewModel();
        model.loadMap(app);
        MainLooper.idleUntil(() -> model.getIsMapLoaded().getValue()
                || !"Loading map...".equals(model.getText().getValue()));
        return model;
    }

    /**
     * The shipped asset, for byte-by-byte comparison with the copy.
     */
    private byte[] asset() throws IOException {
        try (InputStream in = app.getAssets().open("map/poi.db")) {
            return in.readAllBytes();
        }
    }

    @Test
    public void firstLaunchCopiesTheMapAndStoresTheVersion() throws Exception {
        HomeViewModel model = loadMap();

        assertEquals(true, model.getIsMapLoaded().getValue());
        // Equal counts show every asset file was copied into the folder.
        assertEquals(app.getAssets().list("map").length, mapDir.list().length);
        assertArrayEquals(asset(), Files.readAllBytes(poiDb.toPath()));
        // The default 0 tells a missing key apart from the stored version code.
        assertEquals(BuildConfig.VERSION_CODE, prefs.getInt(Constants.LAST_MAP_UPDATED_APP_VERSION, 0));
    }

    @Test
    public void storedVersionDecidesWhetherACopiedFileIsReplaced() throws Exception {
        // Three bytes unlike the asset, so comparing bytes shows whether the file was replaced.
        byte[] old = {1, 2, 3};
        mapDir.mkdirs();
        Files.write(poiDb.toPath(), old);
        // commit() writes synchronously, so the value is in place before loadMap reads it.
        prefs.edit().putInt(Constants.LAST_MAP_UPDATED_APP_VERSION, BuildConfig.VERSION_CODE).commit();
        loadMap();
        assertArrayEquals("kept with the version stored", old, Files.readAllBytes(poiDb.toPath()));

        // Same stored version, but the file is gone: a missing target is never skipped, so it is
        // copied.
        poiDb.delete();
        loadMap();
        assertArrayEquals("a missing file is copied", asset(), Files.readAllBytes(poiDb.toPath()));

        Files.write(poiDb.toPath(), old);
        // One below the current version code stands for an app update, after which the existing
        // file is replaced.
        prefs.edit().putInt(Constants.LAST_MAP_UPDATED_APP_VERSION, BuildConfig.VERSION_CODE - 1).commit();
        loadMap();
        assertArrayEquals("replaced after an update", asset(), Files.readAllBytes(poiDb.toPath()));
        assertEquals(BuildConfig.VERSION_CODE, prefs.getInt(Constants.LAST_MAP_UPDATED_APP_VERSION, 0));
    }

    @Test
    public void failedCopyShowsTheMessageAndStoresNothing() throws Exception {
        app.getFilesDir().mkdirs();
        // A plain file named map makes isDirectory false and mkdirs fail, so the copy throws its
        // folder IOException.
        Files.write(mapDir.toPath(), new byte[0]);
        IOException error =
                assertThrows(IOException.class, () -> new AssetCopyingTask(app, true).call());

        HomeViewModel model = loadMap();

        assertEquals(error.getMessage(), model.getText().getValue());
        assertEquals(false, model.getIsMapLoaded().getValue());
        // No version is stored after a failed copy.
        assertFalse(prefs.contains(Constants.LAST_MAP_UPDATED_APP_VERSION));
    }
}
