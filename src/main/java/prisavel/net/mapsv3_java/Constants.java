/*
 * Names the preferences file and the key holding the version code saved after a map load.
 */
package prisavel.net.mapsv3_java;

public class Constants {
    public static final String MAIN_SHARED_PREF = "net.prisavel.antananarivo_madagascar.offline.navigation_KEY";
    public static final String LAST_MAP_UPDATED_APP_VERSION = "LAST_MAP_UPDATED_APP_VERSION";
}
