import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable
{
	public static int keyState = 0;
	public static int releasedKeys = 0;
	public static int heldKeys = 0;
	private int pressedMask = 0;
	private int releasedMask = 0;
	private GameManager game;
	public static MainMIDlet midlet;
	private boolean paused;
	private int frameDelay = 50;

	/**
	 * Key events only OR bits into pending masks. updateKeys on the game thread turns them into
	 * per-frame state, so a press and a release inside one frame are both seen.
	 */
	protected final synchronized void keyPressed( int keyCode )
	{
		pressedMask |= KeyMapper.toMask( keyCode );
	}

	protected final synchronized void keyReleased( int keyCode )
	{
		releasedMask |= KeyMapper.toMask( keyCode );
	}

	/**
	 * Afterwards keyState holds keys pressed since the last frame, releasedKeys holds keys released,
	 * and heldKeys holds keys still down. The press bits are added before the release bits are
	 * removed, so a key tapped within one frame does not stay held.
	 */
	private synchronized void updateKeys()
	{
		keyState = pressedMask;
		releasedKeys = releasedMask;
		heldKeys |= pressedMask;
		heldKeys &= ~releasedMask;
		// Clearing the pending masks means each press is reported for one frame only.
		pressedMask = 0;
		releasedMask = 0;
	}
	
	public final void paint( Graphics graphics )
	{
		if( !paused )
		{
			graphics.setColor(255,255,0);
			graphics.fillRect( 0, 0, getWidth(), getHeight() );
			this.game.paint( graphics );
		}

		if( paused )
		{
			// Any key in this frame's presses resumes the game. The overlay below is still drawn
			// once on the resuming frame.
			if( keyState != 0 )
			{
				paused = false;
				// With all bits set, heldKeys is emptied here, and the next updateKeys reports
				// every key as released through releasedKeys.
				releasedMask = -1;
				heldKeys &= ~releasedMask;
				if (MusicPlayer.isPlaying())
				GameManager.music.resume();
			}
			// Anchor 17 (top, horizontal centre) centres the title and the hint on x 120. The hint
			// sits textH below row 160.
			int textH = GraphicsUtil.getFontSize()[1];
            graphics.setColor(0x000000);
			graphics.fillRect(0, 0, 240, 320);
			
			// Four copies offset by one pixel in 0xff, then one in 0xffff on top, give an outlined
			// label.
			GraphicsUtil.drawText(graphics, "Trò chơi bị tạm dừng", 120, 160, 17, 0xffff, 0xff);
			GraphicsUtil.drawText(graphics, "Nhấn phím bất kỳ để tiếp tục", 120, textH + 160, 17, 0xffff, 0xff);
		}
	}

    public final void hideNotify() {
		// Hiding the canvas drops every held key and reports all keys as released.
		releasedKeys = -1;
		heldKeys = 0;
		releasedMask = -1;
		MusicPlayer music = GameManager.music;
        try {
        if( music.player != null )
            music.player.stop();
    } catch( Exception e ) {
        e.printStackTrace();
	}
		// The pause screen is used only when the midlet is no longer active. Otherwise the loop
		// keeps running.
		if(!GameCanvas.midlet.isActive())
		paused = true;		
	}
	
    public final void showNotify() {
	}
	
	public GameCanvas( MainMIDlet midlet )
	{
		this.setFullScreenMode( true );
		GameCanvas.midlet = midlet;
		this.game = new GameManager();
		new Thread( this ).start();
	}

	/**
	 * The loop never exits. A paused frame only refreshes keys and repaints, so a key press can
	 * resume the game.
	 */
	public final void run()
	{
		do
		{
			long startTime = System.currentTimeMillis();
			if( paused )
			{
				this.updateKeys();
				this.repaint();
			}
			
			if( !paused )
			{
				this.updateKeys();
				game.update();
				
				// The frame budget is 1 ms while the midlet is active and 50 ms otherwise.
				if (GameCanvas.midlet.isActive())
				frameDelay = 1;
				else 
				frameDelay = 50;
				this.repaint();
				// This blocks until the frame is painted, so update and paint do not overlap.
				this.serviceRepaints();
			}
			// Only the rest of the budget is slept. For example, a 20 ms frame with frameDelay 50
			// sleeps 30 ms, and a 60 ms frame does not sleep.
			int elapsed = (int)( System.currentTimeMillis() - startTime );
			if( elapsed < frameDelay )
			{
				try
				{
					Thread.sleep( frameDelay - elapsed );
				}
				catch( Exception error )
				{
					error.printStackTrace();
				}
			}
		}
		while( true );
	}

	public static void resetKeys()
	{
		releasedKeys = -1;
		heldKeys = 0;
	}
}
