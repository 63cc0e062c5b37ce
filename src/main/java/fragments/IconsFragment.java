/*
 * Shows every icon of the pack in an auto-fitting grid. It loads the icon list synchronously on
 * first use, then draws each cell from IconsLoader's parallel ids array by position. A tap hands
 * the icon back only while a launcher is picking one.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import icons.IconPickerState;
import icons.IconsLoader;
import picker.IconPicker;

public class IconsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IconsLoader.load(requireContext());
        // Converts 72 dp to pixels: at density 2.0 this gives 144, which serves as both the column
        // width and the cell size.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        GridView grid = new GridView(getContext());
        grid.setColumnWidth(size);
        grid.setNumColumns(GridView.AUTO_FIT);
        // The layout id 0 is never inflated because getView builds each cell itself. The names
        // array only supplies the item count.
        grid.setAdapter(new ArrayAdapter<String>(requireContext(), 0, IconsLoader.names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView icon = new ImageView(getContext());
                icon.setLayoutParams(new AbsListView.LayoutParams(size, size));
                icon.setImageResource(IconsLoader.ids[position]);
                return icon;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // When no pick is in progress, a tap does nothing.
            if (IconPickerState.isPicking()) IconPicker.pickIcon(requireActivity(), IconsLoader.ids[position]);
        });
        return grid;
    }
}
