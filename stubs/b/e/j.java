// Stand-in for the 3D renderer's light: holds its position.
package b.e;

public class j {
    public final k c = new k();
}
