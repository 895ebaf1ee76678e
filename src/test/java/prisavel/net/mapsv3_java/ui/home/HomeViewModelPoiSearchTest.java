/*
 * Loads the shipped map, then runs HomeViewModel.getFixedSearchForBoundingBox for each PoiType and
 * for a null type, collecting the names found. Each kind must return the same set whichever order
 * the box edges come in. A box of zero height on one latitude must find exactly the one named
 * point of that kind.
 */
package prisavel.net.mapsv3_java.ui.home;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.core.BoundingBox;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import prisavel.net.mapsv3_java.MainLooper;
import prisavel.net.mapsv3_java.poidatabase.Poi;

@RunWith(RobolectricTestRunner.class)
public class HomeViewModelPoiSearchTest {
    /** Holds the shipped POIs but one of each kind. */
    private static final BoundingBox BOX = new BoundingBox(-18.95, 47.48, -18.87, 47.56);

    /**
     * Rebuilt before each test with a freshly loaded map.
     */
    private HomeViewModel model;

    @Before
    public void loadMap() throws InterruptedException {
        model = new HomeViewModel();
        model.loadMap(RuntimeEnvironment.getApplication());
        // Searches need the copied poi.db, which Room opens at its first query, so setup waits for
        // the load.
        MainLooper.idleUntil(() -> model.getIsMapLoaded().getValue());
    }

    private Set<String> search(String query, String tourismQuery, BoundingBox box, PoiType type)
            throws InterruptedException {
        // Room's LiveData runs its query only while observed, so an empty observer is attached
        // until the first value arrives, then removed.
        LiveData<List<Poi>> pois = model.getFixedSearchForBoundingBox(query, tourismQuery, box, type);
        Observer<List<Poi>> observer = found -> { };
        pois.observeForever(observer);
        MainLooper.idleUntil(() -> pois.getValue() != null);
        pois.removeObserver(observer);
        // A set of names ignores row order and repeated names.
        return pois.getValue().stream().map(poi -> poi.name).collect(Collectors.toSet());
    }

    @Test
    public void findsTheTourismPointsInTheBox() throws InterruptedException {
        // Either value of the tourism tag matches.
        assertEquals(Set.of("Rova Viewpoint", "Anosy Lake Museum"),
                search("viewpoint", "museum", BOX, PoiType.TOURISM));
    }

    /** One kind of search, with a latitude that one of the POIs it finds in BOX lies on. */
    private record Kind(PoiType type, String query, String tourismQuery, Set<String> inBox,
                        int latitudeE6, String onLatitude) {
    }

    @Test
    public void everyKindFindsItsPointsWhicheverWayTheBoxEdgesCome() throws InterruptedException {
        // The null type must find the same names as AMENITY. Kinds with no tag query pass null
        // strings.
        List<Kind> kinds = List.of(
                new Kind(PoiType.TOURISM, "viewpoint", "museum",
                        Set.of("Rova Viewpoint", "Anosy Lake Museum"), -18924000, "Rova Viewpoint"),
                new Kind(PoiType.SHOP, "supermarket", null,
                        Set.of("Isoraka Supermarket"), -18912000, "Isoraka Supermarket"),
                new Kind(PoiType.AMENITY, "restaurant", "museum",
                        Set.of("Isoraka Restaurant", "Anosy Lake Museum"), -18913000, "Isoraka Restaurant"),
                new Kind(null, "restaurant", "museum",
                        Set.of("Isoraka Restaurant", "Anosy Lake Museum"), -18915000, "Anosy Lake Museum"),
                new Kind(PoiType.TOURISM_ONLY, null, null,
                        Set.of("Rova Viewpoint", "Anosy Lake Museum", "Analakely Hotel"), -18905000,
                        "Analakely Hotel"),
                new Kind(PoiType.HIGHWAY_ONLY, null, null,
                        Set.of("Analakely Bus Stop", "Anosy Crossing"), -18906000, "Analakely Bus Stop"),
                new Kind(PoiType.RAILWAY_ONLY, null, null,
                        Set.of("Soarano Station", "Ankorondrano Halt"), -18903000, "Soarano Station"));
        // BOX, then the same edges with the longitudes, the latitudes, and both swapped: one box
        // for each PoiDao family.
        List<BoundingBox> boxes = List.of(BOX,
                new BoundingBox(-18.95, 47.56, -18.87, 47.48),
                new BoundingBox(-18.87, 47.48, -18.95, 47.56),
                new BoundingBox(-18.87, 47.56, -18.95, 47.48));

        for (Kind kind : kinds) {
            for (BoundingBox box : boxes)
                assertEquals(kind.type() + " in " + box, kind.inBox(),
                        search(kind.query(), kind.tourismQuery(), box, kind.type()));
            // The int constructor takes microdegrees: -18924000 is -18.924, and 47480000 to
            // 47560000 spans BOX's longitudes. Minimum and maximum latitude are equal, so the
            // inclusive BETWEEN keeps only points on that latitude.
            BoundingBox line = new BoundingBox(kind.latitudeE6(), 47480000, kind.latitudeE6(), 47560000);
            // Each such line holds one point of the kind, so the result is a set of one name.
            assertEquals(kind.type() + " on " + line, Set.of(kind.onLatitude()),
                    search(kind.query(), kind.tourismQuery(), line, kind.type()));
        }
    }
}
