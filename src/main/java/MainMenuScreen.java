/*
 * Runs the title, main menu and new-or-continue sub-menu as three values of screenState. State 0
 * shows a start image with a blinking key prompt, state 1 shows an animated menu sprite whose
 * frame follows selectedIndex, and state 2 shows two text entries chosen by subIndex. The
 * constructor loads images and the sprite while reporting load progress, then reads the saved lock
 * to set noSavedGame. Each frame update reads GameCanvas.keyState to change state or ask
 * GameManager for another screen, and paint draws the current state; cleanup drops the images and
 * releases the sprite.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuScreen implements GameScreen
{
   /**
    * Holds the animation data file and its two images, in the order createFrames receives them.
    */
   private Vector menuItems;
   private AnimatedSprite menu;
   private Image backImage;    
   private Image startImage;
   private Image keyImage;
   private Font font;
	/**
	 * 0 is the title, 1 the main menu and 2 the sub-menu.
	 */
	private int screenState;
   /**
    * Ranges over 0 to 4 and wraps at both ends.
    */
   private int selectedIndex;
   /**
    * Lets update change the sprite frame only on frames where the selection moved.
    */
   private int lastSelected;
   private int subIndex;
	/**
	 * Horizontal offset of the scrolling line, moved 2 pixels left on each draw.
	 */
	private int scrollX;
	private boolean noSavedGame=false;

   public MainMenuScreen()
   {
	  this.menuItems = new Vector();
	  this.screenState=0;
	
	  font = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );
	  
	  GameManager.setLoadProgress( 0 );
	  
	  this.menuItems.addElement( "/mnum.anu" );          
	  this.menuItems.addElement( "/mnum_1.png" );         
	  this.menuItems.addElement( "/mnum_2.png" );
	  this.backImage = GraphicsUtil.loadImage( "/back_1.png" );
	  this.startImage = GraphicsUtil.loadImage( "/start_game.png" );
		
		GameManager.setLoadProgress( 30 );
	  
	  // Frame i of animation 0 shows menu entry i highlighted, so setFrame(0) matches the starting
	  // selection.
	  this.menu = new AnimatedSprite( GameManager.frames.createFrames( this.menuItems ), 0, 0 );
	  this.menu.setAnimation( 0 );
	  this.menu.setFrame( 0 );
		this.menu.setX( 83 );
		this.menu.setY( 76 );
		
		GameManager.setLoadProgress( 50 );
	  
	  this.selectedIndex = 0;
	  
	  this.lastSelected = this.selectedIndex;
	  
	  this.keyImage = GraphicsUtil.loadImage( "/key_img.png" );
		
		GameManager.setLoadProgress( 100 );
		
		// A lock value of 0 marks noSavedGame. That changes the scrolling line shown and blocks the
		// second sub-menu entry.
		SaveData.getInstance().loadLock();
        if( SaveData.getInstance().lockValue == 0 ) {
			noSavedGame=true;
		}
		else {
			noSavedGame=false;
		}
   }

   public final void paint( Graphics g )
   {
      if( this.screenState == 0 )
      {
     	g.setClip( 0, 0, 240, 320 );
        g.drawImage( this.startImage, 0, 0, 20 );
        g.setColor( 0x00000000 );
        // blink the key prompt
        if( System.currentTimeMillis() / 500 % 2 == 0 )
        {        	 
         	 // The prompt is centred on column 120 and sits on the bottom edge; an image 100
         	 // pixels wide is drawn at x 70. It shows for 500 ms, then hides for 500 ms.
         	 g.drawImage( this.keyImage, ( ( 240 >> 1 ) - ( this.keyImage.getWidth() >> 1 ) ), ( 320 - this.keyImage.getHeight() ), 20 );
        }
      }
      if( screenState == 1 )
      {
		g.setColor( 0x00000000 );
		g.fillRect( 0, 0, 240, 320 );
		g.drawImage( this.backImage, 0, 0, 20 );
		this.menu.paint( g );
      }
	 	if( screenState == 2 )
	 	{
	  		g.setColor(0x00000000);
	  		g.fillRect( 0, 0, 240, 320 );
	  		g.drawImage( this.backImage, 0, 0, 20 );
			
			// The highlighted entry uses yellow with red, the other cyan with blue; the second
			// entry sits one font height below row 160.
			if(subIndex==0)
			{
				GraphicsUtil.drawText( g, "Trò chơi mới" , (240>>1), (320>>1), Graphics.BOTTOM | Graphics.HCENTER, 0xffff00, 0xff0000);
				GraphicsUtil.drawText( g, "Để tiếp tục trò chơi" , (240>>1), (320>>1)+font.getHeight(), Graphics.BOTTOM | Graphics.HCENTER, 0x00ffff, 0x0000ff);
				if(!noSavedGame){
				// This line shows only when a saved game exists, and the line at subIndex 1 only
				// when none does.
				drawScrollingText( g, "Ba\u0309n quy\u00ea\u0300n: Tro\u0300 ch\u01a1i co\u0301 ba\u0309n quy\u00ea\u0300n vh b\u01a1\u0309i Gamesite.example",
					(240 >> 1), 160 + ( font.getHeight() << 1 ), Graphics.HCENTER | Graphics.BOTTOM, -1, 0xff0000 );
				}
			}
			if(subIndex==1)
			{
				GraphicsUtil.drawText( g, "Trò chơi mới" , (240>>1), (320>>1), Graphics.BOTTOM | Graphics.HCENTER, 0x00ffff, 0x0000ff);
				GraphicsUtil.drawText( g, "Để tiếp tục trò chơi" , (240>>1), (320>>1)+font.getHeight(), Graphics.BOTTOM | Graphics.HCENTER, 0xffff00, 0xff0000);
				if(noSavedGame)
				drawScrollingText( g, "Ta\u0309i game: \u0110\u0103ng nh\u00e2\u0323p va\u0300o Gamesite.example \u0111\u00ea\u0309 ta\u0309i th\u00eam nhi\u00ea\u0300u game vh h\u01a1n n\u01b0\u0303a !",
					(240 >> 1), 160 + ( font.getHeight() << 1 ), Graphics.HCENTER | Graphics.BOTTOM, -1, 0xff0000 );
			}
			// Anchor top-left puts the back label 5 pixels in, one font height above the bottom
			// edge.
			GraphicsUtil.drawText( g, "Quay trở lại",5,320-font.getHeight(),Graphics.TOP | Graphics.LEFT, 0xffff00, 0xff0000);
	 	}
		
    }
	/**
	 * Each call moves scrollX 2 pixels left, so the text scrolls at paint rate. Starting from 0,
	 * the 121st call reaches -242, which is below -240, so scrollX jumps to 240 and the text
	 * re-enters from the right.
	 */
	private void drawScrollingText( Graphics g, String text, int x, int y, int anchor, int top, int bottom )
	{
		scrollX -= 2;
		if( scrollX < -240 )
    	{
			scrollX = 240;
    	}
		g.setFont( font );
		g.setColor( 0xff0000 );
		g.drawString( text, ( x -1 + scrollX ), y, anchor );
		g.drawString( text, ( x +1 + scrollX ), y, anchor );
		g.drawString( text, ( x + scrollX ), ( y - 1 ), anchor );
		g.drawString( text, ( x + scrollX ), ( y + 1 ), anchor );
		g.setColor( 0xffffff );
		g.drawString( text, ( x + scrollX ), y, anchor );
	}

   
    public final void update()
    {
		// The blocks run for state 2, then 1, then 0, so a key that moves from state 0 to 1 or
		// from 1 to 2 is not read again by the new state in the same frame.
		if( screenState == 2 )
		{
			if( ( GameCanvas.keyState & 0x8000 ) != 0 )
			{
				screenState = 1;
			}
			if( ( GameCanvas.keyState & 0x400 ) != 0 || ( GameCanvas.keyState & 0x4 ) != 0 )
			{
				// Two entries, so stepping back from 0 wraps to 1.
				subIndex--;
				if( subIndex == -1 ) subIndex = 1;				
			}
			if( ( GameCanvas.keyState & 0x800 ) != 0 || ( GameCanvas.keyState & 0x100 ) != 0 )
			{               									
				subIndex++;
				if( subIndex == 0x2 )subIndex = 0;
         }
         if( ( GameCanvas.keyState & 0x4000 ) != 0 || ( GameCanvas.keyState & 0x20  ) != 0 )
			{
			    if( subIndex == 0 )
				{
				  // A new game clears the lock before switching to screen 0x0B.
				  SaveData.getInstance().clearLock();  
				  GameManager.setScreen( 0x0B );
				  GameManager.commitScreen();
				}
				if( subIndex == 1 )
				{
					// Continuing works only when a saved level was found.
					if (!noSavedGame) {					   
					   GameManager.setScreen( 0x0B );
					   GameManager.commitScreen();				   
					}
					
				}
			}
		}
		if( screenState == 1 )
		{
			if( ( GameCanvas.keyState & 0x400 ) != 0 || ( GameCanvas.keyState & 0x4 ) != 0 )
        {
			selectedIndex--;
			if( selectedIndex == -1 )
	    	{
				// Five entries, so stepping back from 0 wraps to 4.
				selectedIndex = 4;
	    	}
		}               
			if( ( GameCanvas.keyState & 0x800 ) != 0 || ( GameCanvas.keyState & 0x100 ) != 0 )
        {               									
			selectedIndex++;
			if( selectedIndex == 5 )
	    	{
				selectedIndex = 0;
	    	}
			}
			if( ( GameCanvas.keyState & 0x4000 ) != 0 || ( GameCanvas.keyState & 0x20  ) != 0 )
      	{
				// Entry 0 opens the sub-menu in place; entries 1 to 4 hand over to screens 0x04,
				// 0x08, 0x09 and 0x0A.
				switch( this.selectedIndex )
				{
          	case 0x00:            		
					screenState = 2;				
				break;
						               
          	case 0x01:
					GameManager.setScreen( 0x04 );
					GameManager.commitScreen();
				break;             
				              
					case 0x02:				   
						GameManager.setScreen( 0x08 );
						GameManager.commitScreen();																										  
				break;								
				case 0x03:      		
					GameManager.setScreen( 0x09 );
					GameManager.commitScreen();
				break;
				case 0x04:      		
					GameManager.setScreen( 0x0A );
					GameManager.commitScreen();
				break;  
				     	}
				}
		}
		if( this.lastSelected != this.selectedIndex )
		{
			// Resetting animation 0 before setFrame keeps the frame index equal to the selected
			// entry.
			this.menu.setAnimation( 0 );
	    	this.menu.setFrame( this.selectedIndex );
			this.lastSelected = this.selectedIndex;
		}
		if( screenState == 0 )
		{
			// Any key pressed this frame leaves the title.
			if (GameCanvas.keyState!=0)          {
	       		screenState=1;    
		    }
		}
     }
     
    public final void cleanup()
    {
        try
        {
            this.keyImage = null;	
    	    this.menuItems = null;
    		// The sprite is released before its reference is dropped; the reference is still
    		// needed for the call.
    		this.menu.release();
    		this.backImage = null;
    		this.startImage = null;
    		this.menu = null;
    		System.gc();
        }
        catch( Exception error )
        {
            error.printStackTrace();
    		System.out.println( "error in clean resource in mnum_screen" );
    	}
    	
    	System.out.println( "clean resource in mnum_screen" );
    }
}
