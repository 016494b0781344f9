import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GraphicsUtil
{
	/**
	 * If loading fails, the error is only printed and null is returned.
	 */
	public static Image loadImage( String path )
	{
		try
		{
			return Image.createImage( path );
		}
		catch( IOException error )
		{
			error.printStackTrace();
			return null;
		}
	}

	public static void drawText( Graphics g, String text, int x, int y, int anchor, int color )
	{
		g.setColor( color );
		g.drawString( text, x, y, anchor );
	}

	/**
	 * Four copies in the outline colour, offset by one pixel, then the text in its colour on top.
	 */
	public static void drawText( Graphics g, String text, int x, int y, int anchor, int color, int outline )
	{
		drawText( g, text, x + 1, y, anchor, outline );
		drawText( g, text, x - 1, y, anchor, outline );
		drawText( g, text, x, y + 1, anchor, outline );
		drawText( g, text, x, y - 1, anchor, outline );
		drawText( g, text, x, y, anchor, color );
	}

	/**
	 * The glyph width and the height of the default font, as { width, height }.
	 */
	public static int[] getFontSize()
	{
		Font font = Font.getDefaultFont();
		return new int[] { font.charWidth( '游' ), font.getHeight() };
	}
}
