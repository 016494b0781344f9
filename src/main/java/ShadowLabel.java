import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ShadowLabel
{
   private String text;
   private Font font;

   public ShadowLabel()
   {
      this.text="Trò chơi bị tạm dừng";
		this.font = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );
   }

   /**
    * Four black copies offset by one pixel, with white on top, outline the text. Every copy starts
    * at x = 120 minus two glyph widths, one font height above row 160.
    */
   public final void drawShadow( Graphics g )
   {
      g.setFont( this.font );
		g.setColor( 0x00000000 );
		g.drawString( this.text, ( ( 240 >> 1 ) - ( this.font.charWidth( '游' ) << 1 ) + 1 ), ( 320 >> 1 ) - this.font.getHeight(), 20 );
		g.drawString( this.text, ( ( 240 >> 1 ) - ( this.font.charWidth( '游' ) << 1 ) - 1), (320 >> 1) - this.font.getHeight(), 20 );		
		g.drawString( this.text, ( ( 240 >> 1 ) - ( this.font.charWidth( '游' ) << 1 )), (320 >> 1)  - this.font.getHeight() + 1, 20 );
		g.drawString( this.text, ( ( 240 >> 1 ) - ( this.font.charWidth( '游' ) << 1 )), (320 >> 1)  - this.font.getHeight() - 1, 20 );
		g.setColor( 0x00FFFFFF );
		g.drawString( this.text, ( ( 240 >> 1 ) - ( this.font.charWidth( '游' ) << 1 )), (320 >> 1)  - this.font.getHeight(), 20 );
   }
}
