package prisavel.net.mapsv3_java;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import prisavel.net.mapsv3_java.ui.home.HomeViewModel;

/**
 * The launcher screen: shows the loading text until the map is loaded, and opens the credits and
 * privacy policy dialogs. The action bar stays hidden but while a dialog shows.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        HomeViewModel homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        TextView textView = findViewById(R.id.text_home);
        homeViewModel.getText().observe(this, textView::setText);
        homeViewModel.getIsMapLoaded().observe(this,
                isMapLoaded -> textView.setVisibility(isMapLoaded ? View.GONE : View.VISIBLE));
        if (savedInstanceState == null)
            homeViewModel.loadMap(this);

        findViewById(R.id.button_credits).setOnClickListener(
                v -> new CreditsFragment().show(getSupportFragmentManager(), "credits"));
        findViewById(R.id.button_privacy_policy).setOnClickListener(
                v -> new PrivacyPolicyFragment().show(getSupportFragmentManager(), "privacy_policy"));
    }
}
