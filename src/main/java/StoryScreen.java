/*
 * Plays a dialog-frame animation and pages a fixed text through it three lines at a time. State 0
 * waits for the opening animation to reach its last frame, state 1 shows the text and pages it on
 * select keys, and state 2 plays the closing animation and then calls GameManager.close. The
 * constructor splits the text into lines by pixel width and keeps them in a static Vector. The
 * static finished flag is read through isFinished, and release clears both.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class StoryScreen
{
	private int state;
	private int lastState;
	private AnimatedSprite animation;
	private Vector frameNames;
	private static Vector lines;
	private Font font;
	private boolean linePending;
	/**
	 * endLine is exclusive; paint draws lines startLine up to endLine - 1.
	 */
	private int endLine;
	private int startLine;
	private int visibleLines;
	/**
	 * Becomes true on the key press after the last page has been laid out.
	 */
	private static boolean finished;

	public StoryScreen( int level )
	{
		this.font = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL );
		finished = false;
		this.visibleLines = 3;
		this.frameNames = new Vector();
		this.frameNames.addElement( "/talk_frame.anu" );     
		this.frameNames.addElement( "/talk_frame.png" );

		this.animation = new AnimatedSprite( GameManager.frames.createFrames( frameNames ), 0, 320 );
		this.animation.setAnimation( 0 );
		this.animation.setLoop( -1 );
		lines = splitLines(  "Fire Dragon, Wei trong tay giả mạo ACME, bạn phải là từ các nhóm tay sai của mình, ông trở lại ah! Phím điều hướng và 2,8,4,6 phím tương ứng lên và xuống, Sec báo chí có thể nhảy, nhấn một chút phòng thủ, giữa nút / phím tấn công, việc phát hành của 7 trọng điểm 9 kỹ năng quan trọng, các phím mềm trái để đình chỉ softkey bên phải trình đơn" );

		this.linePending = false;
		if ( lines.size() >= this.visibleLines )
		{
			this.startLine = 0;
			this.endLine = 3;
		}
		else
		{
			this.startLine = 0;
			this.endLine = lines.size()-1 ;
		}
	}

	public final void update()
	{
    	switch( this.state )
    	{
	      case 0x00:
	        	// The opening animation must reach its last frame before the text can show.
	        	if ( this.animation.currentFrame() == this.animation.frameCount() - 1 )
	        	{
	            	this.state = 0x01;
	        	}
	        	break;
	      case 0x01:
	        	if ( finished && ( GameCanvas.keyState & 0x4000 ) != 0 )
	        	{
	            	this.state = 0x02;
	        	}
	        	break;

	      case 0x02:
	        	if ( this.animation.currentFrame() == this.animation.frameCount() - 1 )
	        	{
	        	   GameManager.close();
	        	}
	        	break;
    	}
	    // Animations switch only when state changes, so a running animation is not restarted every
	    // frame.
	    if ( this.lastState != this.state )
	    {
	      switch ( this.state )
	      {
	          case 0x00:
	              this.animation.setAnimation( 0 );
	              this.animation.setLoop( -1 );
	              break;

	          case 0x01:
	              this.animation.setAnimation( 1 );
	              break;

	          case 0x02:
	              this.animation.setAnimation( 2 );
	              this.animation.setLoop( -1 );
	        }
	    this.lastState = this.state;
	   }
		this.animation.update();
		if( state == 1 )
		{
			if( ( GameCanvas.keyState & 0x4000 ) != 0|| ( GameCanvas.keyState & 0x20 ) != 0 )
			{
				if ( this.linePending )
				{
					finished = true;
				}
				// This check runs before the page advance below, so setting up the last page and
				// moving on a full page never happen on the same press.
				if ( ( lines.size() - this.endLine ) >= 0 && ( lines.size() - this.endLine ) < this.visibleLines )
				{
					if ( ( ( lines.size() - this.endLine ) == 0 ) && ( linePending == false ) )
					{
						linePending = true;
						// When exactly a full page remains, the window points back at the page
						// already shown and only linePending changes.
						this.startLine = lines.size() - this.visibleLines;
						this.endLine = lines.size();
					}
					if ( ( ( lines.size() - this.endLine ) == 1 ) && ( linePending == false ) )
					{
						linePending = true;
						this.startLine = lines.size() - 1;
						this.endLine = lines.size();

					}
					if ( ( ( lines.size() - this.endLine )  == 2 ) && ( linePending == false ) )
					{
						linePending = true;
						this.startLine =lines.size()- 2;
						this.endLine = lines.size();
					}
				}
				if ( ( lines.size() - this.endLine ) >= this.visibleLines )
				{
					// Moves the window a whole page while at least three lines are left after it.
					this.startLine += this.visibleLines;
					this.endLine += this.visibleLines;
				}
			}
		}
    }

   	/**
   	 * Breaks text wherever the summed glyph widths reach 198 pixels. The character that crosses
   	 * the limit begins the next line, and what is left after the loop becomes the last line; empty
   	 * text gives a single empty line.
   	 */
   	private Vector splitLines( String text )
    {
	    int lineWidth = 198;
	    int startPos = 0;
	    int endPos = 0;
	    int charWidth = 0;
	    Vector lines = new Vector();
	    for ( int i = 0; i < text.length(); ++i )
	    {
	       	++endPos;
	       	charWidth += this.font.charWidth( text.charAt( i ) );
	       	if ( charWidth >= lineWidth )
	       	{
	           	lines.addElement( text.substring( startPos, i ) );
	           	startPos = i;
	           	charWidth = 0;
	       	}
    	}
   		lines.addElement( text.substring( startPos, endPos ) );
	    return lines;
	}

	public final void paint( Graphics g )
    {
		this.animation.paint( g );
		if( state == 1 )
       	{
       		g.setFont( this.font );
			// The clip keeps the text inside the 210 by 75 dialog box, so long lines are cut at
			// its edges.
			g.setClip( 15, 250, 210, 75 );
	   		for ( int i = this.startLine; i < this.endLine; ++i )
	   		{
			    g.setColor( 0x00000000 );
			    g.drawString( this.lines.elementAt( i ).toString(), ( 15 + 1 ), ( this.font.getHeight() * ( i % this.visibleLines ) + 250 ), 20 );
			    g.drawString( this.lines.elementAt( i ).toString(), ( 15 - 1 ), ( this.font.getHeight() * ( i % this.visibleLines ) + 250 ), 20 );
			    g.drawString( this.lines.elementAt( i ).toString(), 15, ( this.font.getHeight() * ( i % this.visibleLines ) + 250 + 1 ), 20 );
			    g.drawString( this.lines.elementAt( i ).toString(), 15, ( this.font.getHeight() * ( i % this.visibleLines ) + 250  - 1 ), 20 );
			    g.setColor( 0x00ffffff );
			    g.drawString( this.lines.elementAt( i ).toString(), 15, ( this.font.getHeight() * ( i % this.visibleLines ) + 250 ), 20 );
	   		}
		}
		// The full-screen clip is restored for drawing that follows.
		g.setClip( 0, 0, 240, 320 );
    }
   public static boolean isFinished()
   {
       return finished;
    }
   /**
    * Clears the static flag and empties the line list so they do not carry over to later use.
    */
   public static void release()
   {
    finished=false;
	lines.removeAllElements();

	lines = null;
	System.gc();
   }
}
