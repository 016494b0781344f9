import javax.microedition.lcdui.Canvas;

/**
 * Turns a key code into the bit that the screens test in GameCanvas.keyState.
 */
public final class KeyMapper
{
	/**
	 * Digit n gives 1 << n, so '2' (0x4) pairs with up, '5' (0x20) with centre and '8' (0x100)
	 * with down. A key with no bit gives 0.
	 */
	public static int toMask( int keyCode )
	{
		if( keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9 )
		{
			return 1 << ( keyCode - Canvas.KEY_NUM0 );
		}
		switch( keyCode )
		{
			case -1: return 0x400;   // up
			case -2: return 0x800;   // down
			case -3: return 0x1000;  // left
			case -4: return 0x2000;  // right
			case -5: return 0x4000;  // centre
			case -6: return 0x8000;  // left soft key
			case -7: return 0x10000; // right soft key
		}
		return 0;
	}
}
