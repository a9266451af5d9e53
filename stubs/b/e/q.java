// Stand-in for the 3D renderer's texture reference: holds the texture id.
package b.e;

public class q {
    public final String a;

    public q(String id) {
        a = id;
    }
}
