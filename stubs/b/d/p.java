// Stand-in for the 3D renderer's model file types.
package b.d;

public enum p {
    OBJ, MD2
}
