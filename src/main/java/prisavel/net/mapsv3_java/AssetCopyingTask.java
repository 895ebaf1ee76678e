/*
 * Copies the files under the assets folder "map" into a "map" folder of filesDir when call() runs.
 * A target file that already exists is skipped unless overwrite is set. An IOException from
 * creating the folder, listing the assets, opening one or writing it ends the copy and reaches the
 * caller.
 */
package prisavel.net.mapsv3_java;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Copies each file of the assets folder "map" to filesDir/map. A file already there is replaced
 * only when overwrite is true.
 */
public class AssetCopyingTask implements Callable<Boolean> {
    private static final String MAP_FOLDER = "map";

    private final Context context;
    private final boolean overwrite;

    public AssetCopyingTask(Context context, boolean overwrite) {
        this.context = context;
        this.overwrite = overwrite;
    }

    @Override
    public Boolean call() throws IOException {
        AssetManager assets = context.getAssets();
        File mapDir = new File(context.getFilesDir(), MAP_FOLDER);
        // isDirectory comes first so an existing folder is reused; a plain file at this path, or a
        // folder that cannot be made, makes the copy fail here.
        if (!mapDir.isDirectory() && !mapDir.mkdirs())
            throw new IOException("Cannot create the map folder " + mapDir);

        for (String name : assets.list(MAP_FOLDER)) {
            File target = new File(mapDir, name);
            // With overwrite false, a file already present keeps its contents even when the asset
            // differs.
            if (target.exists() && !overwrite)
                continue;
            try (InputStream in = assets.open(MAP_FOLDER + "/" + name);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                // Writes only the count just read, because the last read usually fills part of the
                // buffer; -1 marks the end of the asset.
                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);
            }
        }
        // Returns true once every listed file is copied or skipped; failures arrive as exceptions,
        // never as false.
        return true;
    }
}
