/*
 * Lets the user tick installed launcher apps and mail their labels and component names as an icon
 * request. The app list is read from the package manager each time the view is built. On Send the
 * checked rows are formatted, passed to the callback, emailed through BaseActivity, and then the
 * callback is told the request went out.
 */
package fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lornetro.viby.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

public class RequestFragment extends Fragment {
    public interface Callback {
        void onRequestBuilt(StringBuilder response);

        void onRequestSent();
    }

    private Callback callback;

    /**
     * Needed so the system can recreate the fragment; in that case the callback is taken from the
     * activity in onCreateView.
     */
    public RequestFragment() {
    }

    public RequestFragment(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a callback from the constructor, the host activity must implement Callback or
        // this cast throws.
        if (callback == null) callback = (Callback) requireActivity();
        PackageManager pm = requireContext().getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        List<String> labels = new ArrayList<>();
        // labels is filled in the same order as apps, so one list position indexes both.
        for (ResolveInfo app : apps) labels.add(app.loadLabel(pm).toString());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, labels));
        Button send = new Button(getContext());
        send.setText("Send");
        send.setOnClickListener(v -> {
            StringBuilder request = new StringBuilder();
            for (int i = 0; i < apps.size(); i++) {
                if (list.isItemChecked(i)) {
                    // Each checked app adds its label, then package/class, then a blank line. A
                    // checked row Clock with package p and class p.Main adds Clock, a newline,
                    // p/p.Main and two newlines.
                    request.append(labels.get(i)).append('\n').append(apps.get(i).activityInfo.packageName).append('/')
                            .append(apps.get(i).activityInfo.name).append("\n\n");
                }
            }
            // The callback gets the live builder before the email is built, so anything it appends
            // ends up in the mailed text.
            callback.onRequestBuilt(request);
            ((BaseActivity) requireActivity()).sendEmail(getString(R.string.app_email), getString(R.string.drawer_request), request.toString());
            callback.onRequestSent();
        });
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(send);
        return layout;
    }
}
