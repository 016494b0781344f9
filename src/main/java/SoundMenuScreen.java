/*
 * Asks whether to play music. paint draws a title with two corner labels, and update turns sound
 * on for mask 0x8000 or off for mask 0x10000 before going on to screen 2 through GameManager.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SoundMenuScreen implements GameScreen
{
   private Font font;
   private int textX;
   private int textY;

   public SoundMenuScreen()
   {
      this.font = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE );
		// The title starts one width of a fixed glyph left of column 120, so it is not centred on
		// its own width.
		this.textX = ( ( 240 >> 1 ) - this.font.charWidth( '游' ) );
		// The title sits one font height above row 160.
		this.textY = ( 320 >> 1 ) - this.font.getHeight();
   }

   public final void paint( Graphics g )
   {
      g.setFont( this.font );
		g.setColor( 0x00000000 );
		g.fillRect( 0, 0, 240, 320 );
		g.setColor( 0x00ffffff );
		g.drawString( "Âm nhạc", this.textX, this.textY, 20 );
		g.drawString( "M\u01a1\u0309", 0, 320 - this.font.getHeight(), 20 );		
		// The right label starts two widths of a fixed glyph in from the right edge.
		g.drawString( "Đóng", 240 - ( this.font.charWidth( '开' ) << 1 ), 320 - this.font.getHeight(), 20 );
	}

   public final void update()
   {
      // The left key turns the music on and the right one turns it off. Either one then leaves for screen 2.
      if( ( GameCanvas.keyState & 0x8000 ) != 0 )
			GameManager.soundOn();
      if( ( GameCanvas.keyState & 0x10000 ) != 0 )
			GameManager.soundOff();
      if( ( GameCanvas.keyState & 0x8000 ) != 0 || ( GameCanvas.keyState & 0x10000 ) != 0 )
		{
			GameManager.commitScreen();
			GameManager.setScreen( 2 );
		}
   }
}
