// Stand-in for the 3D renderer's three-number value (positions, rotations): a(k) copies another.
package b.e;

public class k {
    public float a, b, c;

    public k() {
    }

    public k(float a, float b, float c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public void a(k other) {
        a = other.a;
        b = other.b;
        c = other.c;
    }
}
