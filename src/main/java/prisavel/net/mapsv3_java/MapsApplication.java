package prisavel.net.mapsv3_java;

import android.app.Application;

import androidx.room.Room;

import java.io.File;

import prisavel.net.mapsv3_java.poidatabase.PoiDatabase;

/**
 * Builds the POI database on filesDir/map/poi.db, the file that HomeViewModel.loadMap copies from
 * the assets. Room opens the file at its first query.
 */
public class MapsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Companion.poiDatabase = Room.databaseBuilder(this, PoiDatabase.class,
                new File(getFilesDir(), "map/poi.db").getAbsolutePath()).build();
    }

    public static class Companion {
        private static PoiDatabase poiDatabase;

        public static PoiDatabase getPoiDatabase() {
            return poiDatabase;
        }
    }
}
