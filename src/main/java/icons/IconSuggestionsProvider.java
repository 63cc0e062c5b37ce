/*
 * Read-only content provider that answers search queries from the icon list, which IconsLoader
 * builds on the first query. It matches names either by substring or exactly and returns rows in
 * the columns the search framework expects. Insert, update, delete and getType do nothing.
 */
package icons;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

/* Suggestions for the search text (search_suggest_query/TEXT), or the one icon of icon/NAME */
public class IconSuggestionsProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        IconsLoader.load(getContext());
        List<String> path = uri.getPathSegments();
        // Only the second path segment is matched, after lowercasing: search_suggest_query/CLO
        // gives clo, which matches icon_clock by substring. With fewer than two segments the text
        // is empty, and substring mode then matches every icon.
        String text = path.size() > 1 ? path.get(1).toLowerCase() : "";
        boolean exact = !path.isEmpty() && path.get(0).equals("icon");
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_ICON_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA});
        for (int i = 0; i < IconsLoader.names.length; i++) {
            String name = IconsLoader.names[i];
            if (exact ? name.equals(text) : name.contains(text)) {
                // The row id is the icon's index, the icon column holds its drawable id, and the
                // intent data is an icon/NAME URI on the same authority, so picking a suggestion
                // queries here again in exact mode.
                cursor.addRow(new Object[]{i, name, IconsLoader.ids[i], "content://" + uri.getAuthority() + "/icon/" + name});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
