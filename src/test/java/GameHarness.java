import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Starts MainMIDlet in MicroEmulator inside this JVM (one per test class) and plays it through
 * the keys of its GameCanvas.
 */
public abstract class GameHarness
{
	static final int UP = -1, DOWN = -2, CENTRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, KEY_2 = 50, KEY_5 = 53, KEY_8 = 56;
	static GameCanvas canvas;

	@BeforeClass
	public static void startPhone()
	{
		if( canvas == null )
		{
			Headless.main( new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320", "MainMIDlet" } );
			waitFor( () -> Display.getDisplay( GameCanvas.midlet ).getCurrent() != null );
			canvas = (GameCanvas)Display.getDisplay( GameCanvas.midlet ).getCurrent();
		}
	}

	/** Presses and releases each key, each in a frame of its own, and waits until the game has taken it. */
	static void press( int... keys )
	{
		for( int key : keys )
		{
			canvas.keyPressed( key );
			waitFor( () -> (Integer)field( canvas, "pressedMask" ) == 0 );
			canvas.keyReleased( key );
			waitFor( () -> (Integer)field( canvas, "releasedMask" ) == 0 );
		}
	}

	static void waitFor( BooleanSupplier condition )
	{
		long end = System.currentTimeMillis() + 5000;
		while( !condition.getAsBoolean() )
		{
			assertTrue( "timed out", System.currentTimeMillis() < end );
			Thread.yield();
		}
	}

	static Object field( Object owner, String name )
	{
		try
		{
			Class<?> type = owner instanceof Class ? (Class<?>)owner : owner.getClass();
			Field field = type.getDeclaredField( name );
			field.setAccessible( true );
			return field.get( owner instanceof Class ? null : owner );
		}
		catch( ReflectiveOperationException error )
		{
			throw new AssertionError( error );
		}
	}

	static MainMenuScreen menu()
	{
		waitFor( () -> GameManager.screen instanceof MainMenuScreen && GameManager.screenId == 2 );
		return (MainMenuScreen)GameManager.screen;
	}

	/** The main menu's list with its first item selected. */
	static MainMenuScreen home()
	{
		MainMenuScreen menu = menu();
		if( (Integer)field( menu, "screenState" ) == 0 )
			press( CENTRE );
		while( (Integer)field( menu, "selectedIndex" ) != 0 )
			press( UP );
		assertEquals( 1, field( menu, "screenState" ) );
		return menu;
	}
}
