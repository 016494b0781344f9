/*
 * Checks that the exit question returns on the left soft key and opens the game channel on the
 * right one, and that the channel page's left soft key asks the device to open the channel address
 * and ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

public class ExitTest extends GameHarness
{
	@Test
	public void exitAsksThenGameChannelOpensAddressAndEnds()
	{
		Vector<String> messages = new Vector<>();
		// MicroEmulator reports platformRequest as a message, so the test collects each message
		// text.
		Message.addListener( ( level, title, text, error ) -> messages.add( text ) );
		home();
		press( UP, CENTRE, LEFT_SOFT );
		menu();
		press( CENTRE, RIGHT_SOFT );
		assertTrue( GameManager.screen instanceof GameChannelScreen );
		press( RIGHT_SOFT );
		menu();
		press( CENTRE, RIGHT_SOFT );
		// The game's loop stops once the MIDlet has ended, so this press is not waited for.
		canvas.keyPressed( LEFT_SOFT );
		// The MIDlet counts as ended once MicroEmulator's current MIDlet is no longer it.
		waitFor( () -> MIDletBridge.getCurrentMIDlet() != GameCanvas.midlet );
		assertFalse( GameCanvas.midlet.isActive() );
		waitFor( () -> messages.contains( "MIDlet requests that the device handle the following URL: http://portal.example/channel" ) );
		assertEquals( 12, GameManager.screenId );
	}
}
