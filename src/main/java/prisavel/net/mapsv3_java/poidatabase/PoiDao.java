/*
 * Finds points of interest inside a latitude and longitude box, for one tag kind. Room builds each
 * query by joining three parts: SELECT, one kind clause, and one box clause. Each method returns
 * LiveData that Room fills off the main thread and refreshes when the poi table changes. The
 * caller picks the family whose bound order matches its box, since SQL BETWEEN matches nothing
 * when its bounds come reversed.
 */
package prisavel.net.mapsv3_java.poidatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Points of interest inside a box, by kind (method suffix) and by the order of the box's edges
 * (method stem). The swapped families read their bounds the other way round, so a box whose
 * edges came in swapped finds the same points.
 */
@Dao
public interface PoiDao {
    /**
     * Opens a parenthesis that every BOX constant closes, so a kind clause with OR is grouped and
     * the box bounds both alternatives. Without it, AND binds tighter than OR and would bound only
     * the second term.
     */
    String SELECT = "SELECT * FROM poi WHERE (";

    /**
     * Parameters bind by name. A null argument makes its equality unknown in SQL, so that
     * alternative matches no row.
     */
    String TOURISM = "tourism = :query OR tourism = :tourismQuery";
    String SHOP = "shop = :query";
    /**
     * Matches the amenity tag or, as a second alternative, the tourism tag, so one search returns
     * both kinds, for example restaurants together with museums.
     */
    String AMENITY = "amenity = :query OR tourism = :tourismQuery";
    /**
     * The three *_ONLY clauses take no query: any row where that tag is present matches.
     */
    String TOURISM_ONLY = "tourism IS NOT NULL";
    String HIGHWAY_ONLY = "highway IS NOT NULL";
    String RAILWAY_ONLY = "railway IS NOT NULL";

    /**
     * BETWEEN is inclusive and needs its lower bound first. With -18.95 and -18.87, lat BETWEEN
     * -18.95 AND -18.87 keeps -18.90, while BETWEEN -18.87 AND -18.95 keeps nothing.
     */
    String BOX = ") AND lat BETWEEN :minLatitude AND :maxLatitude"
            + " AND lon BETWEEN :minLongitude AND :maxLongitude";
    /**
     * Reads maxLongitude as the low end, for a box whose minLongitude holds the larger value.
     */
    String BOX_LONGITUDES_SWAPPED = ") AND lat BETWEEN :minLatitude AND :maxLatitude"
            + " AND lon BETWEEN :maxLongitude AND :minLongitude";
    /**
     * Reverses latitude only: minLatitude -18.87 and maxLatitude -18.95 become lat BETWEEN -18.95
     * AND -18.87.
     */
    String BOX_LATITUDES_SWAPPED = ") AND lat BETWEEN :maxLatitude AND :minLatitude"
            + " AND lon BETWEEN :minLongitude AND :maxLongitude";
    /**
     * Reverses both axes; the four box constants cover all four orders of the two edge pairs.
     */
    String BOX_BOTH_SWAPPED = ") AND lat BETWEEN :maxLatitude AND :minLatitude"
            + " AND lon BETWEEN :maxLongitude AND :minLongitude";

    /**
     * Tourism search: query and tourismQuery are two accepted values of the same tag.
     */
    @Query(SELECT + TOURISM + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBox(
            String query, String tourismQuery,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    /**
     * Takes a single String, since SHOP uses only :query.
     */
    @Query(SELECT + SHOP + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxShop(
            String query,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    /**
     * The kind-only methods take just the four bounds, with nothing to bind for the tag.
     */
    @Query(SELECT + TOURISM_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxTourismOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + HIGHWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxHighwayOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + RAILWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxRailwayOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    /**
     * Needs both strings: query for amenity, tourismQuery for tourism.
     */
    @Query(SELECT + AMENITY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxAmenity(
            String query, String tourismQuery,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    /**
     * Same SQL as getFixedSearchForBoundingBox: this family expects both minimums to be the
     * smaller values.
     */
    @Query(SELECT + TOURISM + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonW(
            String query, String tourismQuery,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + SHOP + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWShop(
            String query,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + TOURISM_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWTourismOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + HIGHWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWHighwayOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + RAILWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWRailwayOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + AMENITY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWAmenity(
            String query, String tourismQuery,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    /**
     * Latitudes in order, longitudes reversed: for a box whose west longitude holds the larger
     * value.
     */
    @Query(SELECT + TOURISM + BOX_LONGITUDES_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonE(
            String query, String tourismQuery,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + SHOP + BOX_LONGITUDES_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEShop(
            String query,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + TOURISM_ONLY + BOX_LONGITUDES_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonETourismOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + HIGHWAY_ONLY + BOX_LONGITUDES_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEHighwayOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + RAILWAY_ONLY + BOX_LONGITUDES_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonERailwayOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + AMENITY + BOX_LONGITUDES_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEAmenity(
            String query, String tourismQuery,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    /**
     * Latitudes reversed, longitudes in order.
     */
    @Query(SELECT + TOURISM + BOX_LATITUDES_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonW(
            String query, String tourismQuery,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + SHOP + BOX_LATITUDES_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWShop(
            String query,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + TOURISM_ONLY + BOX_LATITUDES_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWTourismOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + HIGHWAY_ONLY + BOX_LATITUDES_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWHighwayOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + RAILWAY_ONLY + BOX_LATITUDES_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWRailwayOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + AMENITY + BOX_LATITUDES_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWAmenity(
            String query, String tourismQuery,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    /**
     * Both axes reversed. When a minimum equals its maximum, as in a one-latitude line, every
     * family matches the same rows on that axis.
     */
    @Query(SELECT + TOURISM + BOX_BOTH_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonE(
            String query, String tourismQuery,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + SHOP + BOX_BOTH_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonEShop(
            String query,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + TOURISM_ONLY + BOX_BOTH_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonETourismOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + HIGHWAY_ONLY + BOX_BOTH_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonEHighwayOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    @Query(SELECT + RAILWAY_ONLY + BOX_BOTH_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonERailwayOnly(
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);

    /**
     * With normal-order edges this family returns nothing unless each minimum equals its maximum,
     * because both BETWEENs then get their bounds reversed.
     */
    @Query(SELECT + AMENITY + BOX_BOTH_SWAPPED)
    LiveData<List<Poi>> getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonEAmenity(
            String query, String tourismQuery,
            double minLatitude, double maxLatitude, double minLongitude, double maxLongitude);
}
