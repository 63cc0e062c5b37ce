// Stand-in for an outside navigation-drawer library: the profile shown in the header.
package l6;

public class k_2 {
    public String name;

    public k_2 M(String name) {
        this.name = name;
        return this;
    }
}
