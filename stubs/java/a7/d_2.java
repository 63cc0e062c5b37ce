// Plain stand-in for an outside helper that the changelog calls before it shows; it does nothing.
package a7;

public final class d_2 {
    private static final d_2 instance = new d_2();

    public static d_2 k() {
        return instance;
    }

    public void c() {
    }

    public void d() {
    }
}
