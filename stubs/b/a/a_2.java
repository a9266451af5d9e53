// Stand-in for the 3D renderer's animated (MD2) object: a() restarts its animation.
package b.a;

import b.b.e;

public class a_2 extends e {
    public int restarts;

    public void a() {
        restarts++;
    }
}
