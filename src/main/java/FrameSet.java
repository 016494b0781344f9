import javax.microedition.lcdui.Image;

/**
 * The images and animations of one sprite, as FrameLoader reads them. animations[a][f] is frame f
 * of animation a: { image, region x, region y, width, height, offset x, offset y }.
 */
public final class FrameSet
{
	Image[] images;
	int[][][] animations;
}
