import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Loops the background music, /music.mid. isPlaying() stays true while the music is on, also
 * when hideNotify has stopped the player, so the game can resume it.
 */
public final class MusicPlayer
{
	Player player;
	private static boolean playing;

	/**
	 * Starts the music, loading it the first time. A failure is only printed.
	 */
	public final void resume()
	{
		try
		{
			if( this.player == null )
			{
				this.player = Manager.createPlayer( getClass().getResourceAsStream( "/music.mid" ), "audio/midi" );
				this.player.setLoopCount( -1 );
			}
			this.player.start();
			playing = true;
		}
		catch( Exception error )
		{
			error.printStackTrace();
		}
	}

	public final void stop()
	{
		playing = false;
		try
		{
			if( this.player != null )
				this.player.stop();
		}
		catch( Exception error )
		{
			error.printStackTrace();
		}
	}

	public static boolean isPlaying()
	{
		return playing;
	}
}
