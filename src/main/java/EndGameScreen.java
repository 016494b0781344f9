/*
 * Draws a fixed end-of-game message centred on a 240 by 320 screen as white text with a one-pixel
 * black outline, plus a back image along the bottom edge. The constructor works out the text
 * position and loads the image once, so paint only draws.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class EndGameScreen
{
    private String message;
    private int textX;
    private int textY;    
    private Image backImage;
    private Font font;

    public EndGameScreen()
    {
        this.message="Sự kết thúc của trò chơi";
        this.font = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE );
	    // The message is centred on its own width. The outline copies in paint use the same place.
	    this.textX = ( 240 - this.font.stringWidth( this.message ) )/2;
	    // A font 20 pixels high gives textY = (320 - 20) / 2 = 150.
	    this.textY = ( 320 - this.font.getHeight() )/2;        
        this.backImage = GraphicsUtil.loadImage( "/img_back.png" );
    }
    
    public final void paint( Graphics g )
    {
        g.setColor( 0x00000000 );
        g.fillRect( 0, 0, 240, 320 );
		g.setFont( this.font );
		g.setColor( 0x00000000 );
		g.drawString( this.message, ( this.textX + 1 ), this.textY, 20 );
		g.drawString( this.message, ( this.textX - 1 ), this.textY, 20 );
		g.drawString( this.message, this.textX, ( this.textY + 1 ), 20 );
		g.drawString( this.message, this.textX, ( this.textY - 1 ), 20 );
		g.setColor( 0x00ffffff );
		g.drawString( this.message, this.textX, this.textY, 20 );
		g.setClip( 0, 0, 240, 320 );
		// Anchor 20 is top-left, so y = 320 minus the image height puts the image's bottom edge on
		// the last screen row.
		g.drawImage( this.backImage, 0, ( 320 - this.backImage.getHeight() ), 20 );
    }
}
