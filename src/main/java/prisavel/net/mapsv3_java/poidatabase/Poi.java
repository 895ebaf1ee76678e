package prisavel.net.mapsv3_java.poidatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A point of interest of the map's database, with its OSM tags (null where it has no such tag).
 */
@Entity(tableName = "poi")
public class Poi {
    @PrimaryKey
    public long id;
    public String name;
    public double lat;
    public double lon;
    public String amenity;
    public String tourism;
    public String shop;
    public String highway;
    public String railway;
}
