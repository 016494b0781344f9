/*
 * Checks that the main menu opens on its start picture, state 0, and that key 7 turns it into the
 * five-item list.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends GameHarness
{
	@Test
	public void opensOnStartPictureAndAnyKeyShowsFiveItemMenu()
	{
		MainMenuScreen menu = menu();
		assertEquals( 0, field( menu, "screenState" ) );
		press( KEY_5 + 2 );
		assertEquals( 1, field( menu, "screenState" ) );
		assertEquals( 5, ( (AnimatedSprite)field( menu, "menu" ) ).frameCount() );
	}
}
