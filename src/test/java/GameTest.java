/*
 * Plays the game through GameHarness key presses and checks the main menu, its new game or
 * continue choice, the story, the sound, help and about pages, pausing, the in-game menu and the
 * saved level. The helpers at the end read fields by reflection, paint the canvas into a 240 by
 * 320 image to look for coloured pixels, and read or write record 1 of the "level" record store.
 * All tests share one running MIDlet, so a test starts wherever the last one left off, which
 * home() and menu() allow for.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class GameTest extends GameHarness
{
	@Test
	public void menuMovesWrapsAtBothEndsAndOpensItem()
	{
		MainMenuScreen menu = home();
		AnimatedSprite sprite = (AnimatedSprite)field( menu, "menu" );
		// Each pair is a key and the index it must give, starting from 0: UP wraps to 4, DOWN
		// wraps back to 0, key 8 moves down to 1, DOWN to 2, and key 2 moves up to 1.
		int[][] steps = { { UP, 4 }, { DOWN, 0 }, { KEY_8, 1 }, { DOWN, 2 }, { KEY_2, 1 } };
		for( int[] step : steps )
		{
			press( step[0] );
			assertEquals( step[1], field( menu, "selectedIndex" ) );
			// The menu sprite's frame must follow the selected index.
			assertEquals( step[1], sprite.currentFrame() );
		}
		// DOWN moves from 1 to 2, and key 5 opens item 2, the help page.
		press( DOWN, KEY_5 );
		assertTrue( GameManager.screen instanceof HelpScreen );
		press( CENTRE );
		menu();
	}

	@Test
	public void newGameOrContinueSwitchesWrapsAndGoesBack()
	{
		MainMenuScreen menu = home();
		// Centre on item 0 opens the new game or continue choice, screenState 2, where subIndex
		// has only the values 0 and 1.
		press( CENTRE );
		assertEquals( 2, field( menu, "screenState" ) );
		int first = (Integer)field( menu, "subIndex" );
		press( DOWN );
		assertEquals( 1 - first, field( menu, "subIndex" ) );
		press( DOWN );
		assertEquals( first, field( menu, "subIndex" ) );
		// noSavedGame must match a saved level of zero.
		assertEquals( SaveData.getInstance().getLockValue() == 0, field( menu, "noSavedGame" ) );
		press( LEFT_SOFT );
		assertEquals( 1, field( menu, "screenState" ) );
	}

	@Test
	public void newGameZeroesSavedLevelAndPlaysStoryToTheEnd()
	{
		// A saved level of 3 proves that a new game zeroes the record and still plays level 1.
		writeLevel( 3 );
		newGame();
		assertEquals( 0, readLevel() );
		assertEquals( 1, GameManager.getUnlockedLevel() );
		assertEquals( 0, GameManager.gameState );
		press( CENTRE );
		StoryScreen story = (StoryScreen)field( GameManager.class, "story" );
		waitFor( () -> (Integer)field( story, "state" ) == 1 );
		Vector<?> lines = (Vector<?>)field( StoryScreen.class, "lines" );
		// Key 5 turns one page until linePending is set, and the loop fails if it takes more
		// presses than there are lines.
		for( int page = 0; !(Boolean)field( story, "linePending" ); page++ )
		{
			assertTrue( page < lines.size() );
			press( KEY_5 );
		}
		// The last page holds only the lines that are left.
		int left = lines.size() % 3 == 0 ? 3 : lines.size() % 3;
		assertEquals( lines.size(), field( story, "endLine" ) );
		assertEquals( lines.size() - left, field( story, "startLine" ) );
		press( KEY_5 );
		assertTrue( StoryScreen.isFinished() );
		// Centre after the story has finished leads to gameState 2, where the story field is
		// cleared.
		press( CENTRE );
		waitFor( () -> GameManager.gameState == 2 );
		assertNull( field( GameManager.class, "story" ) );
		// The white end text must be centred within rows 140 to 180.
		assertCentred( 0xffffff, 140, 180 );
		press( KEY_2 );
		// The game released the old menu, so the new one opens on its start picture, screenState
		// 0.
		assertEquals( 0, field( menu(), "screenState" ) );
	}

	@Test
	public void continueIsRefusedWithoutSaveAndStartsAtSavedLevel()
	{
		newGame();
		leaveGame();
		home();
		// Continue with the level zeroed by the new game leaves the main menu showing, screen 2.
		press( CENTRE, DOWN, CENTRE );
		assertEquals( 2, GameManager.screenId );
		press( UP, CENTRE );
		assertEquals( 11, GameManager.screenId );
		// The level is written while the game runs, so the next Continue finds 3.
		writeLevel( 3 );
		leaveGame();
		home();
		press( CENTRE, DOWN, CENTRE );
		assertEquals( 11, GameManager.screenId );
		assertEquals( 3, GameManager.getUnlockedLevel() );
		leaveGame();
	}

	@Test
	public void soundPageTurnsMusicOnAndOff()
	{
		home();
		press( DOWN, CENTRE );
		assertTrue( GameManager.screen instanceof SoundMenuScreen );
		// The left soft key on the sound page turns the music on.
		press( LEFT_SOFT );
		menu();
		assertTrue( MusicPlayer.isPlaying() );
		assertEquals( Player.STARTED, GameManager.music.player.getState() );
		// The menu still selects the sound item, so centre opens the page again and the right soft
		// key turns the music off.
		press( CENTRE, RIGHT_SOFT );
		menu();
		assertFalse( MusicPlayer.isPlaying() );
		// A stopped player goes back to PREFETCHED.
		assertEquals( Player.PREFETCHED, GameManager.music.player.getState() );
	}

	@Test
	public void helpPageGoesBackOnCentreOrEitherSoftKey()
	{
		home();
		press( DOWN, DOWN );
		for( int key : new int[] { CENTRE, LEFT_SOFT, RIGHT_SOFT } )
		{
			press( CENTRE );
			assertTrue( GameManager.screen instanceof HelpScreen );
			// The back label is whole, in the bottom-right corner.
			Font font = Font.getFont( 0, 0, Font.SIZE_SMALL );
			// The leftmost white pixel in the bottom font-height rows must lie far enough left for
			// the whole label to fit.
			assertTrue( columns( 0xffffff, 320 - font.getHeight(), 320 )[0] <= 243 - font.stringWidth( "Quay trở lại" ) );
			press( key );
			menu();
		}
	}

	@Test
	public void aboutPageGoesBackOnCentreOrRightSoftKey()
	{
		home();
		press( DOWN, DOWN, DOWN );
		for( int key : new int[] { CENTRE, RIGHT_SOFT } )
		{
			press( CENTRE );
			assertTrue( GameManager.screen instanceof AboutScreen );
			press( key );
			menu();
		}
	}

	@Test
	public void leftSoftKeyPausesGameUnderShadowLabelUntilAnyKey()
	{
		newGame();
		press( LEFT_SOFT );
		// The shadow label paints white in rows 140 to 160 while paused.
		assertTrue( GameManager.paused );
		assertTrue( hasColour( 0xffffff, 140, 160 ) );
		// updateGame tests paused before the soft keys, so this key only ends the pause and does
		// not open the menu.
		press( RIGHT_SOFT );
		assertFalse( GameManager.paused );
		assertFalse( GameManager.menuOpen );
		assertFalse( hasColour( 0xffffff, 140, 160 ) );
		leaveGame();
	}

	@Test
	public void rightSoftKeyOpensGameMenuOnFirstRow()
	{
		newGame();
		press( RIGHT_SOFT );
		assertTrue( GameManager.menuOpen );
		// Each opening resets the menu to its first row.
		assertEquals( 0, field( MenuScreen.class, "selection" ) );
		press( CENTRE );
		assertFalse( GameManager.menuOpen );
		press( RIGHT_SOFT, DOWN, CENTRE );
		assertEquals( 2, field( MenuScreen.class, "state" ) );
		press( RIGHT_SOFT, DOWN, CENTRE );
		assertEquals( 6, field( MenuScreen.class, "state" ) );
		press( RIGHT_SOFT );
		assertEquals( 0, field( MenuScreen.class, "state" ) );
		press( CENTRE, LEFT_SOFT );
		menu();
	}

	@Test
	public void gameMenuSaveWritesLevelAndDeleteWritesZeroToRecordOne()
	{
		newGame();
		writeLevel( 7 );
		// UP from the first row wraps to the save row; the record gets the current level 1, not
		// the 7 written before.
		press( RIGHT_SOFT, UP, CENTRE );
		assertEquals( 4, field( MenuScreen.class, "state" ) );
		assertEquals( 1, readLevel() );
		press( RIGHT_SOFT );
		assertEquals( 0, field( MenuScreen.class, "state" ) );
		// After the right soft key returns to state 0, two more UP presses reach the delete row,
		// which writes 0.
		press( UP, UP, CENTRE );
		assertEquals( 3, field( MenuScreen.class, "state" ) );
		assertEquals( 0, readLevel() );
		press( RIGHT_SOFT, UP, CENTRE, LEFT_SOFT );
		menu();
	}

	@Test
	public void systemPauseStopsMusicAndShowsPauseScreenUntilAnyKey()
	{
		home();
		// The sound page turns the music on, so the system pause has a running player to stop.
		press( DOWN, CENTRE, LEFT_SOFT );
		GameCanvas.midlet.pauseApp();
		// As on the phone, the game runs a frame of the paused MIDlet before the canvas is hidden.
		waitFor( () -> (Integer)field( canvas, "frameDelay" ) == 50 );
		// hideNotify must stop the player and show the pause screen, whose cyan text is centred in
		// rows 150 to 200.
		canvas.hideNotify();
		assertEquals( Player.PREFETCHED, GameManager.music.player.getState() );
		assertTrue( (Boolean)field( canvas, "paused" ) );
		assertCentred( 0x00ffff, 150, 200 );
		// Any key ends the pause and starts the music again.
		press( KEY_5 );
		assertFalse( (Boolean)field( canvas, "paused" ) );
		assertEquals( Player.STARTED, GameManager.music.player.getState() );
		GameCanvas.midlet.startApp();
		// The sound item is still selected, so this turns the music off and leaves the next test
		// silent.
		press( CENTRE, RIGHT_SOFT );
		assertFalse( MusicPlayer.isPlaying() );
	}

	/** New game, from the main menu's list. */
	private static void newGame()
	{
		MainMenuScreen menu = home();
		press( CENTRE );
		// subIndex 0 is the new game choice.
		while( (Integer)field( menu, "subIndex" ) != 0 )
			press( UP );
		press( CENTRE );
		assertEquals( 11, GameManager.screenId );
	}

	/** "Trở lại menu", then "Có", from the game. */
	private static void leaveGame()
	{
		// The third row is the way back to the menu, and the left soft key answers yes.
		press( RIGHT_SOFT, DOWN, DOWN, CENTRE, LEFT_SOFT );
		menu();
	}

	/** Whether the canvas paints the colour anywhere in rows top to bottom. */
	private static boolean hasColour( int colour, int top, int bottom )
	{
		for( int pixel : rows( top, bottom ) )
			if( ( pixel & 0xffffff ) == colour )
				return true;
		return false;
	}

	/** The first and last columns where the canvas paints a pixel that shares a channel with the colour, in rows top to bottom. */
	private static int[] columns( int colour, int top, int bottom )
	{
		int[] rgb = rows( top, bottom );
		// With no matching pixel, the result stays { 240, -1 }.
		int[] span = { 240, -1 };
		for( int i = 0; i < rgb.length; i++ )
			if( ( rgb[i] & colour ) != 0 )
			{
				// The rows are 240 pixels wide, so i % 240 is the column.
				span[0] = Math.min( span[0], i % 240 );
				span[1] = Math.max( span[1], i % 240 );
			}
		return span;
	}

	/** The pixels that the canvas paints in rows top to bottom. */
	private static int[] rows( int top, int bottom )
	{
		Image image = Image.createImage( 240, 320 );
		canvas.paint( image.getGraphics() );
		// Rows 140 to 180 give 240 times 40, or 9600 pixels.
		int[] rgb = new int[240 * ( bottom - top )];
		image.getRGB( rgb, 0, 240, 0, top, 240, bottom - top );
		return rgb;
	}

	/** The colour's text is on screen, with margins that differ by a few pixels at most. */
	private static void assertCentred( int colour, int top, int bottom )
	{
		int[] span = columns( colour, top, bottom );
		// A span of 100 to 139 leaves margins of 100 and 100, which differ by 0.
		assertTrue( span[0] > 0 && span[1] < 239 && Math.abs( span[0] - ( 239 - span[1] ) ) <= 4 );
	}

	private static void writeLevel( int level )
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream( bytes ).writeInt( level );
			RecordStore store = RecordStore.openRecordStore( "level", true );
			// If the store already holds a record, record 1 is overwritten; otherwise the first
			// record added gets id 1.
			if( store.getNumRecords() > 0 )
				store.setRecord( 1, bytes.toByteArray(), 0, 4 );
			else
				store.addRecord( bytes.toByteArray(), 0, 4 );
			store.closeRecordStore();
		}
		catch( Exception error )
		{
			throw new AssertionError( error );
		}
	}

	/** Record 1 of the "level" store, which must be a 4-byte int. */
	private static int readLevel()
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore( "level", false );
			byte[] data = store.getRecord( 1 );
			store.closeRecordStore();
			// A record of any other length could not be read as the saved level.
			assertEquals( 4, data.length );
			return new DataInputStream( new ByteArrayInputStream( data ) ).readInt();
		}
		catch( Exception error )
		{
			throw new AssertionError( error );
		}
	}
}
