/*
 * Node of the wallpaper tree, serializable so it can go into bundles. Its name is the text that
 * list adapters display.
 */
package core;

import java.io.Serializable;
import java.util.ArrayList;

public class WallpaperNode implements Serializable {
    public String name;
    public String image;
    public ArrayList<WallpaperNode> wallpapers = new ArrayList<>();

    @Override
    public String toString() {
        return name;
    }
}
