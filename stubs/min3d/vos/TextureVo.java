// Stand-in for min3d's texture reference: holds the texture id.
package min3d.vos;

public class TextureVo {
    public final String textureId;

    public TextureVo(String textureId) {
        this.textureId = textureId;
    }
}
