// Stand-in for an outside dialog library's theme: light or dark AppCompat dialogs.
package k1;

public enum p_2 {
    LIGHT, DARK
}
