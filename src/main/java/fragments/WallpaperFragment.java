/*
 * Lists one level of the wallpaper tree passed in its arguments, and WallpaperState decides what a
 * tap does. In apply mode the tapped picture is downloaded and set as the system wallpaper, then
 * the activity returns RESULT_OK and finishes. Otherwise the nested Full fragment shows the
 * picture through MainActivity.
 */
package fragments;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lornetro.viby.MainActivity;
import com.lornetro.viby.data.DatabaseObserver;
import com.lornetro.viby.data.RemoteRepository;

import java.util.ArrayList;

import core.WallpaperNode;
import state.WallpaperState;

public class WallpaperFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold a serialized list of nodes under WallpaperFrag_data. Each row
        // shows its node's name through toString.
        ArrayList<WallpaperNode> wallpapers = (ArrayList<WallpaperNode>) requireArguments().getSerializable("WallpaperFrag_data");
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, wallpapers));
        list.setOnItemClickListener((parent, view, position, id) -> open(wallpapers.get(position)));
        return list;
    }

    private void open(WallpaperNode wallpaper) {
        Activity activity = requireActivity();
        if (WallpaperState.isApplyMode()) {
            // Downloads in the background and applies the bitmap on the main thread. If the
            // download fails, the error is only logged and the activity stays open.
            RemoteRepository.getImage(wallpaper.image).subscribe(bitmap -> {
                WallpaperManager.getInstance(activity).setBitmap(bitmap);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }, DatabaseObserver.getErrorSubscriber());
        } else {
            Fragment full = new Full();
            Bundle args = new Bundle();
            // The node goes into the bundle under wallpaper, the key Full reads back.
            args.putSerializable("wallpaper", wallpaper);
            full.setArguments(args);
            ((MainActivity) activity).replaceFragment(full, "wallpaperfull", false, wallpaper.name);
        }
    }

    /* The picture full screen under transparent bars; MainActivity restores the bars */
    public static class Full extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            WallpaperNode wallpaper = (WallpaperNode) requireArguments().getSerializable("wallpaper");
            ImageView image = new ImageView(getContext());
            RemoteRepository.getImage(wallpaper.image).subscribe(image::setImageBitmap, DatabaseObserver.getErrorSubscriber());
            // Sets the fullscreen flag before clearing the toolbar, status bar and navigation bar
            // colours. The flag stays set until other code clears it.
            WallpaperState.setFullscreen(true);
            MainActivity activity = (MainActivity) requireActivity();
            MainActivity.toolbar.setBackgroundColor(Color.TRANSPARENT);
            activity.drawer.setStatusBarBackgroundColor(Color.TRANSPARENT);
            activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
            return image;
        }
    }
}
