/*
 * Shows a credits screen: the view inflates a shared text layout and fills its TextView with a
 * fixed list of acknowledgements, and the support action bar is shown with the title "Credits"
 * while the fragment is started, then hidden again on stop.
 */
package prisavel.net.mapsv3_java;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

public class CreditsFragment extends DialogFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Uses the same layout as the privacy policy screen; onViewCreated relies on it containing
        // a TextView with id textView.
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }

    // this event is triggered soon after onCreateView().
    // but note that this is before onViewStateRestored()
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tv = view.findViewById(R.id.textView);
        // Each entry ends with a doubled newline to leave a blank line, and the heading with
        // three; the text is rebuilt every time the view is created.
        String creditsText = "Antananarivo Offline Map Credits \n\n\n";

        creditsText += "Open Street Maps (https://www.openstreetmap.org/)\n\n";
        creditsText += "Open Street Maps Contributors\n\n";
        creditsText += "Graphhopper (https://www.graphhopper.com/)\n\n";
        creditsText += "mapsforge (https://github.com/mapsforge/mapsforge)\n\n";
        creditsText += "MAKI icons (https://labs.mapbox.com/maki-icons/)\n\n";
        creditsText += "Google icons (https://fonts.google.com/icons)\n\n";
        creditsText += "Google fonts (https://fonts.google.com)\n\n";
        creditsText += "Wikivoyage guides (https://www.wikivoyage.org/)\n\n";
        creditsText += "Wikivoyage English editors (https://en.wikivoyage.org/wiki/Special:RecentChanges)\n\n";

        tv.setText(creditsText);
    }


    /**
     * Requires the host to be an AppCompatActivity whose support action bar exists, since both the
     * cast and the bar are used directly.
     */
    @Override
    public void onStart() {
        super.onStart();

        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Credits");
    }

    /**
     * Hides the bar so it is visible only between onStart and onStop of this fragment.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
    }
}
