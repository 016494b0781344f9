/*
 * Shows an information page with a centred image and three text lines, and lets two soft-key masks
 * leave the application. Mask 0x8000 first asks the platform to open the stored URL and then
 * exits, while 0x10000 exits at once. The image is loaded in the constructor; if loading fails the
 * trace is printed and image stays null.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MoreGamesScreen implements GameScreen
{
   private Image image;
   private static Font font = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );
   private String url;

   public MoreGamesScreen()
   {
		this.url = "Http://gamesite.example";
		if( this.image == null )
		{
			try
			{
				this.image = Image.createImage( "/last.png" );
			}
			catch( IOException err )
			{
				err.printStackTrace();
			}
      }
   }

   public final void paint( Graphics g )
   {
      String[] lines = new String[]{
			"Các trò chơi thú vị hơn",
			"Tốt nhất trong các kênh trò chơi",
			"Gamesite.example",			
		};
		g.setFont( font );
		g.setColor( 0x00000000 );
		g.fillRect( 0, 0, 240, 320 );
		g.setColor( 0x00ffffff );
		g.drawRect( 0, 0, ( 240 - 1 ), ( 320 - 1 ) );
		g.setColor( 0x00ffffff );
		// Anchor 3 centres the image on the screen's centre point.
		g.drawImage( this.image, ( 240 >> 1 ), ( 320 >> 1 ), 3 );
		for( int i = 0; i < lines.length; i++ )
		{
			// Lines start at y 106 and are spaced one font height plus 4; a height of 16 puts them
			// at 106, 126 and 146.
			g.drawString( lines[i], ( 240 >> 1 ), 106 + i * ( font.getHeight() + 4 ), 17 );
		}
		g.setColor( 0x00ffffff );
		// Anchors 36 and 40 pin the two labels to the bottom-left and bottom-right corners, 2
		// pixels above the edge.
		g.drawString( "OK", 3, 320 - 2, 36 );
		g.drawString( "Thoa\u0301t", 240 - 3, 320 - 2, 40 );
   }

   public final void update()
   {
      if( ( GameCanvas.keyState & 0x8000 ) != 0 )
		{
			try
			{
				// Any failure is printed, and exit runs whether or not the request succeeded.
				GameCanvas.midlet.platformRequest( this.url );
			}
			catch( Exception error )
			{
				error.printStackTrace();
			}
			GameCanvas.midlet.exit();
		}
      if( ( GameCanvas.keyState & 0x10000 ) != 0 )
			GameCanvas.midlet.exit();
   }
}
