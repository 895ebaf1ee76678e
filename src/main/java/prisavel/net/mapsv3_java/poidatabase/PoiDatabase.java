/*
 * Room database of the poi table at version 1; poiDao() returns the generated query object.
 */
package prisavel.net.mapsv3_java.poidatabase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Poi.class}, version = 1, exportSchema = false)
public abstract class PoiDatabase extends RoomDatabase {
    public abstract PoiDao poiDao();
}
