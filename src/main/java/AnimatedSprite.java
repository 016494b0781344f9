import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Plays one animation of a FrameSet at x, y. update() steps one frame. At the last frame the
 * animation starts over when the loop is set (-1), and stays there when it is not (0).
 */
public final class AnimatedSprite
{
	private FrameSet frames;
	private int x;
	private int y;
	private int animation;
	private int frame;
	private int loop;

	public AnimatedSprite( FrameSet frames, int x, int y )
	{
		this.frames = frames;
		this.x = x;
		this.y = y;
	}

	/**
	 * Also goes back to the first frame.
	 */
	public final void setAnimation( int animation )
	{
		this.animation = animation;
		this.frame = 0;
	}

	public final void setFrame( int frame )
	{
		this.frame = frame;
	}

	public final void setLoop( int loop )
	{
		this.loop = loop;
	}

	public final void setX( int x )
	{
		this.x = x;
	}

	public final void setY( int y )
	{
		this.y = y;
	}

	public final int currentFrame()
	{
		return this.frame;
	}

	public final int frameCount()
	{
		return this.frames.animations[this.animation].length;
	}

	public final void update()
	{
		if( this.frame < frameCount() - 1 )
			this.frame++;
		else if( this.loop != 0 )
			this.frame = 0;
	}

	public final void paint( Graphics g )
	{
		int[] f = this.frames.animations[this.animation][this.frame];
		g.drawRegion( this.frames.images[f[0]], f[1], f[2], f[3], f[4], Sprite.TRANS_NONE, this.x + f[5], this.y + f[6], Graphics.TOP | Graphics.LEFT );
	}

	public final void release()
	{
		this.frames = null;
	}
}
