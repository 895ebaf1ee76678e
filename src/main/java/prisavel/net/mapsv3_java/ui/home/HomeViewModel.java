/*
 * Holds the loading state for a map screen and picks point-of-interest queries. loadMap runs an
 * AssetCopyingTask through a TaskRunner, choosing its boolean flag by comparing the build's
 * version code with the one saved after the last completed run; it then saves the current version
 * and sets isMapLoaded to true, or puts the error message into the text LiveData.
 * getFixedSearchForBoundingBox reads the four edges of a BoundingBox and picks one DAO query from
 * a grid of edge ordering and POI type, returning that query's LiveData unchanged. Callers observe
 * getText and getIsMapLoaded, which only the constructor and loadMap's callbacks write.
 */
package prisavel.net.mapsv3_java.ui.home;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import prisavel.net.mapsv3_java.AssetCopyingTask;
import prisavel.net.mapsv3_java.BuildConfig;
import prisavel.net.mapsv3_java.Constants;
import prisavel.net.mapsv3_java.MapsApplication;
import prisavel.net.mapsv3_java.TaskRunner;
import prisavel.net.mapsv3_java.poidatabase.Poi;

import java.util.List;

import org.oscim.core.BoundingBox;

public class HomeViewModel extends ViewModel {
    /**
     * Shared by both branches of loadMap, and each branch submits a new AssetCopyingTask to it.
     */
    TaskRunner taskRunner = new TaskRunner();

    /**
     * Status text that starts as a loading message and is replaced by an exception's message if
     * the task fails; success does not change it.
     */
    private MutableLiveData<String> mText;
    /**
     * Becomes true once the task completes; nothing in this class sets it back to false, and a
     * failure leaves it false.
     */
    private MutableLiveData<Boolean> isMapLoaded;

    public HomeViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Loading map...");

        isMapLoaded = new MutableLiveData<>();
        isMapLoaded.setValue(false);
    }

    /**
     * Exposed as read-only LiveData, so only this class can set values.
     */
    public LiveData<String> getText() {
        return mText;
    }

    public LiveData<Boolean> getIsMapLoaded() {
        return isMapLoaded;
    }

    /**
     * The Context is used both for getSharedPreferences and for AssetCopyingTask. The callbacks
     * write LiveData with setValue, which the lifecycle library only allows on the main thread, so
     * TaskRunner has to deliver them there.
     */
    public void loadMap(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                Constants.MAIN_SHARED_PREF, Context.MODE_PRIVATE);
        // Defaults to 0 when nothing has been saved yet, so a first run always takes the true
        // branch: with VERSION_CODE 332, 332 > 0 passes true; after success 332 is saved, and on
        // the next run 332 > 332 is false, so it passes false.
        int last_map_updated_app_version =
                sharedPref.getInt(Constants.LAST_MAP_UPDATED_APP_VERSION, 0);

        // Only a saved version lower than this build's selects true; an equal or higher saved
        // value, say 340, selects false.
        if (BuildConfig.VERSION_CODE > last_map_updated_app_version) {
            taskRunner.executeAsync(new AssetCopyingTask(context, true), new TaskRunner.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    // The version is stored only on completion, and apply() writes in the
                    // background; if the task fails, the old value stays, so the next call again
                    // passes true.
                    sharedPref.edit().putInt(Constants.LAST_MAP_UPDATED_APP_VERSION,
                            BuildConfig.VERSION_CODE).apply();
                    isMapLoaded.setValue(true);
                }

                @Override
                public void onError(Exception e) {
                    // The message replaces the loading text, while isMapLoaded stays false and the
                    // saved version is left as it was; getMessage() can return null, and then null
                    // becomes the value.
                    mText.setValue(e.getMessage());
                }
            });
        }
        else {
            // Completion rewrites the saved value to this build's code, which changes nothing when
            // the two were equal but lowers a higher one, e.g. 340 becomes 332.
            taskRunner.executeAsync(new AssetCopyingTask(context, false), new TaskRunner.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    sharedPref.edit().putInt(Constants.LAST_MAP_UPDATED_APP_VERSION,
                            BuildConfig.VERSION_CODE).apply();
                    isMapLoaded.setValue(true);
                }

                @Override
                public void onError(Exception e) {
                    mText.setValue(e.getMessage());
                }
            });
        }
    }

    /**
     * Returns the LiveData of the chosen DAO query with no filtering here. query and tourismQuery
     * go only to the variants that take them: TOURISM and the amenity fallback get both, SHOP gets
     * query alone, and the three *_ONLY types get neither. Every variant receives the edges in the
     * same order: min latitude, max latitude, min longitude, max longitude.
     */
    public LiveData<List<Poi>> getFixedSearchForBoundingBox(String query, String tourismQuery,
                                                             BoundingBox bb, PoiType poiType) {
        // The edges are read once as plain doubles and forwarded as read, never swapped, whichever
        // branch is taken.
        double minLatitude = bb.getMinLatitude();
        double maxLatitude = bb.getMaxLatitude();

        double minLongitude = bb.getMinLongitude();
        double maxLongitude = bb.getMaxLongitude();

        // The query variant is chosen by how the box's max and min edges compare.
        if (maxLatitude > minLatitude && maxLongitude > minLongitude) {
            // Usual case, e.g. minLat -19.0, maxLat -18.8, minLon 47.4, maxLon 47.6: both max
            // edges are larger, so this block runs; poiType is compared with ==, so a null or
            // unlisted type falls through to the final amenity query.
            if (poiType == PoiType.TOURISM)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonW(query, tourismQuery,
                                minLatitude, maxLatitude,
                                minLongitude, maxLongitude);
            else if (poiType == PoiType.SHOP)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWShop(query,
                                minLatitude, maxLatitude,
                                minLongitude, maxLongitude);
            else if (poiType == PoiType.TOURISM_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWTourismOnly(
                                minLatitude, maxLatitude, minLongitude, maxLongitude);
            else if (poiType == PoiType.HIGHWAY_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWHighwayOnly(
                                minLatitude, maxLatitude, minLongitude, maxLongitude);
            else if (poiType == PoiType.RAILWAY_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWRailwayOnly(
                                minLatitude, maxLatitude, minLongitude, maxLongitude);
            else // search all amenities
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWAmenity(query,
                                tourismQuery,
                                minLatitude, maxLatitude,
                                minLongitude, maxLongitude);
        }
        else if (maxLatitude > minLatitude && maxLongitude < minLongitude) { // opposite longitude query
            // Max longitude below min longitude, e.g. minLon 179.5 and maxLon -179.5, picks the
            // variants named for that ordering; the reversed pair is still passed in the usual
            // argument positions.
            if (poiType == PoiType.TOURISM)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonE(query, tourismQuery,
                                minLatitude, maxLatitude,
                                minLongitude, maxLongitude);
            else if (poiType == PoiType.SHOP)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEShop(query,
                                minLatitude, maxLatitude,
                                minLongitude, maxLongitude);
            else if (poiType == PoiType.TOURISM_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonETourismOnly(
                                minLatitude, maxLatitude, minLongitude, maxLongitude);
            else if (poiType == PoiType.HIGHWAY_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEHighwayOnly(
                                minLatitude, maxLatitude, minLongitude, maxLongitude);
            else if (poiType == PoiType.RAILWAY_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonERailwayOnly(
                                minLatitude, maxLatitude, minLongitude, maxLongitude);
            else
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEAmenity(query,
                                tourismQuery,
                                minLatitude, maxLatitude,
                                minLongitude, maxLongitude);
        }
        else if (maxLatitude < minLatitude && maxLongitude > minLongitude) { // opposite latitude query
            // Latitude pair reversed while longitude is in order; the values again go through
            // unswapped.
            if (poiType == PoiType.TOURISM)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonW(query, tourismQuery,
                                minLatitude, maxLatitude,
                                minLongitude, maxLongitude);
            else if (poiType == PoiType.SHOP)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWShop(query,
                                minLatitude, maxLatitude,
                                minLongitude, maxLongitude);
            else if (poiType == PoiType.TOURISM_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWTourismOnly(
                                minLatitude, maxLatitude, minLongitude, maxLongitude);
            else if (poiType == PoiType.HIGHWAY_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWHighwayOnly(
                                minLatitude, maxLatitude, minLongitude, maxLongitude);
            else if (poiType == PoiType.RAILWAY_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWRailwayOnly(
                                minLatitude, maxLatitude, minLongitude, maxLongitude);
            else // search all amenities
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWAmenity(query,
                                tourismQuery,
                                minLatitude, maxLatitude,
                                minLongitude, maxLongitude);
        }
        else if (maxLatitude < minLatitude && maxLongitude < minLongitude) { // both opposites
            // Both pairs reversed, e.g. minLat 10, maxLat 5, minLon 20, maxLon 15, selects this
            // family of queries.
            if (poiType == PoiType.TOURISM)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonE(query, tourismQuery,
                                minLatitude, maxLatitude,
                                minLongitude, maxLongitude);
            else if (poiType == PoiType.SHOP)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonEShop(query,
                                minLatitude, maxLatitude,
                                minLongitude, maxLongitude);
            else if (poiType == PoiType.TOURISM_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonETourismOnly(
                                minLatitude, maxLatitude, minLongitude, maxLongitude);
            else if (poiType == PoiType.HIGHWAY_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonEHighwayOnly(
                                minLatitude, maxLatitude, minLongitude, maxLongitude);
            else if (poiType == PoiType.RAILWAY_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonERailwayOnly(
                                minLatitude, maxLatitude, minLongitude, maxLongitude);
            else // search all amenities
                return MapsApplication.Companion.getPoiDatabase().poiDao()
                        .getFixedSearchForBBLatNSLargerThanLatNLonWLargerThanLonEAmenity(query,
                                tourismQuery,
                                minLatitude, maxLatitude,
                                minLongitude, maxLongitude);
        }
        else {
            // Reached when some axis has no strict ordering: an equal pair such as maxLatitude ==
            // minLatitude, which is a box with no height, or a NaN edge, because every comparison
            // with NaN is false. These cases use the plain bounding-box queries.
            if (poiType == PoiType.TOURISM)
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBox(
                        query, tourismQuery, minLatitude, maxLatitude, minLongitude, maxLongitude);
            else if (poiType == PoiType.SHOP)
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxShop(
                        query, minLatitude, maxLatitude, minLongitude, maxLongitude);
            else if (poiType == PoiType.TOURISM_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxTourismOnly(
                        minLatitude, maxLatitude, minLongitude, maxLongitude);
            else if (poiType == PoiType.HIGHWAY_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxHighwayOnly(
                        minLatitude, maxLatitude, minLongitude, maxLongitude);
            else if (poiType == PoiType.RAILWAY_ONLY)
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxRailwayOnly(
                        minLatitude, maxLatitude, minLongitude, maxLongitude);
            else // search all amenities
                return MapsApplication.Companion.getPoiDatabase().poiDao().getFixedSearchForBoundingBoxAmenity(
                        query, tourismQuery, minLatitude, maxLatitude, minLongitude, maxLongitude);
        }
    }
}
