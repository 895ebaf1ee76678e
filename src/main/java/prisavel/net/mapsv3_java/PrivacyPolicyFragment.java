/*
 * Builds a fixed privacy statement as one string when the view is created and puts it into the
 * layout's TextView, while the support action bar is shown with the title "Privacy Policy" as long
 * as the fragment is started and hidden on stop. The lifecycle gives the order: onCreateView
 * inflates the layout, onViewCreated fills the text, onStart shows the bar, onStop hides it. The
 * text is static; nothing is read from storage or the network.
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

public class PrivacyPolicyFragment extends DialogFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The layout must hold a TextView with id textView, which onViewCreated looks up; if it
        // were missing, the setText call would throw a NullPointerException.
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }

    // this event is triggered soon after onCreateView().
    // but note that this is before onViewStateRestored()
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tv = view.findViewById(R.id.textView);
        // The title ends with a single newline, so the heading follows on the very next line,
        // while later sections are separated by doubled newlines that leave a blank line.
        String privacyPolicyText = "Antananarivo Offline Map Data Usage Privacy Policy\n";

        privacyPolicyText += "Application Privacy Statement";
        privacyPolicyText += "\n\n";
        privacyPolicyText += "Summary : This app DOES NOT COLLECT ANY DATA. This is an offline app.";
        privacyPolicyText += "\n\n\n";
        // Adjacent literals joined with + form one paragraph with no line breaks inside it; the
        // space at the end of each literal keeps the sentences apart.
        privacyPolicyText += "This privacy statement (“Privacy Statement”) applies " +
                "to the treatment of personally identifiable information submitted by, or otherwise obtained from, you in connection with the associated application (“Application”). " +
                "The Application is provided by \"Sample Studio\" (and may be provided by \"Sample Studio\" " +
                "on behalf of a \"Sample Studio\" licensor or partner (“Application Partner”). By using or otherwise accessing the Application, you acknowledge that you accept the practices and " +
                "policies outlined in this Privacy Statement.";
        privacyPolicyText += "\n\n";
        // Headings are appended as separate strings, each followed by a doubled newline before its
        // body paragraph.
        privacyPolicyText += "WHAT PERSONAL INFORMATION DOES \"Sample Studio\" COLLECT?";
        privacyPolicyText += "\n\n";
        privacyPolicyText += "This application works as an offline app. This app does not send any data to a developer backend. " +
                "All the location data collected from the app are only saved inside the app. " +
                "Thus, \"Sample Studio\" does not collect any data from this application. " +
                "Every data collected from user ( your location, your places search queries) are only saved inside the application. " +
                "All these data will be deleted when you uninstall the application.";
        privacyPolicyText += "\n\n";
        privacyPolicyText += "APPLICATION PARTNER TREATMENT OF PERSONAL INFORMATION.";
        privacyPolicyText += "\n\n";
        privacyPolicyText += "\"Sample Studio\" will not provide personal information to the applicable Application Partner.";
        privacyPolicyText += "\n\n";
        privacyPolicyText += "WILL \"Sample Studio\" SHARE ANY OF THE PERSONAL INFORMATION IT RECEIVES?";
        privacyPolicyText += "\n\n";
        privacyPolicyText += "\"Sample Studio\" will not provide any personal information it receives.";
        privacyPolicyText += "\n\n";
        privacyPolicyText += "THIRD PARTY APPLICATIONS/WEBSITES.";
        privacyPolicyText += "\n\n";
        privacyPolicyText += "The Application will not permit you to link to other applications or websites.";
        privacyPolicyText += "\n\n";
        privacyPolicyText += "CHANGES TO THIS PRIVACY STATEMENT.";
        privacyPolicyText += "\n\n";
        privacyPolicyText += "\"Sample Studio\" may amend this Privacy Statement from time to time. " +
                "Use of information we collect now is subject to the Privacy Statement in effect at the time such information is used. " +
                "If we make changes in the way we use personal information, we will notify you by posting an announcement on our Site. " +
                "Users are bound by any changes to the Privacy Statement when he or she uses or otherwise accesses the Application after such changes have been first posted.";
        privacyPolicyText += "\n\n";
        privacyPolicyText += "QUESTIONS OR CONCERNS.";
        privacyPolicyText += "\n\n";
        privacyPolicyText += "If you have any questions or concerns regarding privacy on our Website, please send us a detailed message at " +
                "privacy@studio.example. We will make every effort to resolve your concerns.";
        privacyPolicyText += "\n\n";

        // The date line is appended last with no trailing newline, so it is the final line of the
        // text.
        String effectiveDateStr = "May 10, 2019";
        privacyPolicyText += "Effective Date: " + effectiveDateStr;

        // Assigning the whole text in one call replaces whatever the layout placed in the view.
        tv.setText(privacyPolicyText);
    }


    /**
     * Casts the host to AppCompatActivity and uses its support action bar directly, so the host
     * must be one and must have a bar; the title set here stays until something else changes it.
     */
    @Override
    public void onStart() {
        super.onStart();

        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Privacy Policy");
    }

    /**
     * Hiding on stop pairs with showing on start, so the bar is shown only while this screen is
     * started.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
    }
}
