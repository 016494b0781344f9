import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows the one GameCanvas. isActive() is true from startApp until pauseApp or
 * destroyApp.
 */
public final class MainMIDlet extends MIDlet
{
	private GameCanvas canvas;
	private boolean active;

	protected final void startApp()
	{
		this.active = true;
		if( this.canvas == null )
		{
			this.canvas = new GameCanvas( this );
		}
		Display.getDisplay( this ).setCurrent( this.canvas );
	}

	protected final void pauseApp()
	{
		this.active = false;
	}

	protected final void destroyApp( boolean unconditional )
	{
		this.active = false;
	}

	public final boolean isActive()
	{
		return this.active;
	}

	public final void exit()
	{
		destroyApp( true );
		notifyDestroyed();
	}
}
