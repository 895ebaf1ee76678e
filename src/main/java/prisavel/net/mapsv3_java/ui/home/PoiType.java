package prisavel.net.mapsv3_java.ui.home;

/**
 * The kind of points of interest that HomeViewModel.getFixedSearchForBoundingBox searches for.
 */
public enum PoiType {
    TOURISM, SHOP, TOURISM_ONLY, HIGHWAY_ONLY, RAILWAY_ONLY, AMENITY
}
