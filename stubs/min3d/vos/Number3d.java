// Stand-in for min3d's three-number value (positions, rotations): setAllFrom copies another.
package min3d.vos;

public class Number3d {
    public float x, y, z;

    public Number3d() {
    }

    public Number3d(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setAllFrom(Number3d other) {
        x = other.x;
        y = other.y;
        z = other.z;
    }
}
