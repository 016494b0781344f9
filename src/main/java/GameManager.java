import javax.microedition.lcdui.Graphics;

/**
 * Shows one screen at a time. GameCanvas makes the one object and drives it; the rest is static.
 * Screen ids: 2 main menu, 4 sound page, 8 help, 9 about, 10 exit question, 11 the game,
 * 12 game channel. The main menu is kept while its pages are open, and cleaned up when the game
 * starts.
 */
public final class GameManager
{
	public static FrameLoader frames = new FrameLoader();
	public static MusicPlayer music = new MusicPlayer();
	static int loadProgress;
	static int screenId;
	static GameScreen screen;
	private static MainMenuScreen menu;
	private static HelpScreen help;

	/**
	 * The game, screen 11. gameState 0 shows the title, 1 the story of the level, 2 the end. The
	 * left soft key pauses it and the right soft key opens its menu.
	 */
	static int gameState;
	private static int level;
	static boolean paused;
	static boolean menuOpen;
	private static TitleScreen title;
	private static StoryScreen story;
	private static EndGameScreen end;
	private static ShadowLabel shadow;
	private static MenuScreen gameMenu;

	public GameManager()
	{
		setScreen( 2 );
	}

	public final void update()
	{
		if( screenId == 11 )
			updateGame();
		else
			screen.update();
	}

	public final void paint( Graphics g )
	{
		if( screenId == 11 )
			paintGame( g );
		else
			screen.paint( g );
	}

	public static void setScreen( int id )
	{
		switch( id )
		{
			case 2:
				if( menu == null )
					menu = new MainMenuScreen();
				screen = menu;
				break;
			case 4:
				screen = new SoundMenuScreen();
				break;
			case 8:
				screen = help = new HelpScreen();
				break;
			case 9:
				screen = new AboutScreen();
				break;
			case 10:
				screen = new ExitScreen();
				break;
			case 11:
				startGame();
				break;
			case 12:
				screen = new GameChannelScreen();
		}
		screenId = id;
	}

	/**
	 * The key that chose the next screen counts as released.
	 */
	public static void commitScreen()
	{
		GameCanvas.resetKeys();
	}

	/**
	 * Frees the help page once it has been left.
	 */
	public static void reset()
	{
		help.release();
		help = null;
	}

	public static void setLoadProgress( int progress )
	{
		loadProgress = progress;
	}

	public static void soundOn()
	{
		music.resume();
	}

	public static void soundOff()
	{
		music.stop();
	}

	/**
	 * A new game has zeroed the saved level and plays level 1; Continue plays the saved one.
	 */
	private static void startGame()
	{
		menu.cleanup();
		menu = null;
		level = SaveData.getInstance().getLockValue();
		if( level == 0 )
			level = 1;
		title = new TitleScreen();
		shadow = new ShadowLabel();
		gameMenu = new MenuScreen();
		gameState = 0;
	}

	private static void updateGame()
	{
		if( menuOpen )
		{
			gameMenu.update();
		}
		else if( paused )
		{
			paused = GameCanvas.keyState == 0;
		}
		else if( ( GameCanvas.keyState & 0x8000 ) != 0 )
		{
			paused = true;
		}
		else if( ( GameCanvas.keyState & 0x10000 ) != 0 )
		{
			MenuScreen.resetState();
			menuOpen = true;
		}
		else if( gameState == 1 )
		{
			story.update();
		}
		else if( GameCanvas.keyState != 0 )
		{
			if( gameState == 0 )
			{
				story = new StoryScreen( level );
				gameState = 1;
			}
			else
			{
				stopGame();
				releaseResources();
				setScreen( 2 );
			}
		}
	}

	private static void paintGame( Graphics g )
	{
		if( menuOpen )
		{
			gameMenu.paint( g );
			return;
		}
		if( gameState == 0 )
			title.paint( g );
		else if( gameState == 1 )
			story.paint( g );
		else
			end.paint( g );
		if( paused )
			shadow.drawShadow( g );
	}

	/**
	 * The story has closed: it is released and the end of the game shows.
	 */
	public static void close()
	{
		StoryScreen.release();
		story = null;
		end = new EndGameScreen();
		gameState = 2;
	}

	public static void resumeGame()
	{
		menuOpen = false;
	}

	public static int getUnlockedLevel()
	{
		return level;
	}

	public static void stopGame()
	{
		menuOpen = false;
		paused = false;
	}

	public static void releaseResources()
	{
		if( story != null )
			StoryScreen.release();
		title = null;
		story = null;
		end = null;
		shadow = null;
		gameMenu = null;
	}
}
