package prisavel.net.mapsv3_java;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as Android does: the application and the launcher
 * activity come from the manifest. Prints what the main screen shows, before and after the map is
 * loaded. Not a test (surefire leaves it out): run it with mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity activity;
        // The map copy reads the assets through this AssetManager, which it locks: holding it keeps
        // the copy waiting, so the screen shows as it is while the map loads, however fast the copy.
        synchronized (app.getAssets()) {
            activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("Application " + app.getClass().getName() + ", launcher "
                    + launcher.getName());
            print("Started", activity);
        }

        TextView text = activity.findViewById(R.id.text_home);
        MainLooper.idleUntil(() -> text.getVisibility() == View.GONE);
        print("Map loaded", activity);
    }

    private static void print(String heading, AppCompatActivity activity) {
        System.out.println(heading + ": action bar "
                + (activity.getSupportActionBar().isShowing() ? "shown" : "hidden"));
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof Button)
            System.out.println("  [" + ((Button) view).getText() + "]");
        else if (view instanceof TextView)
            System.out.println("  " + ((TextView) view).getText());
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
