import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Reads sprites. An .anu file is text: each line is one animation, and every seven numbers on a
 * line are one frame, { image, region x, region y, width, height, offset x, offset y }.
 */
public final class FrameLoader
{
	/**
	 * names holds the .anu path first, then the PNGs that its image numbers count from 0.
	 */
	public final FrameSet createFrames( Vector names )
	{
		FrameSet frames = new FrameSet();
		frames.images = new Image[names.size() - 1];
		for( int i = 1; i < names.size(); i++ )
		{
			frames.images[i - 1] = GraphicsUtil.loadImage( (String)names.elementAt( i ) );
		}
		Vector animations = new Vector();
		Vector numbers = new Vector();
		try
		{
			InputStream in = getClass().getResourceAsStream( (String)names.elementAt( 0 ) );
			int value = 0;
			int sign = 1;
			boolean digits = false;
			int c;
			do
			{
				c = in.read();
				if( c >= '0' && c <= '9' )
				{
					value = value * 10 + c - '0';
					digits = true;
				}
				else if( c == '-' )
				{
					sign = -1;
				}
				else
				{
					if( digits )
						numbers.addElement( new Integer( sign * value ) );
					value = 0;
					sign = 1;
					digits = false;
					if( ( c == '\n' || c == -1 ) && numbers.size() > 0 )
					{
						int[][] animation = new int[numbers.size() / 7][7];
						for( int i = 0; i < animation.length * 7; i++ )
							animation[i / 7][i % 7] = ( (Integer)numbers.elementAt( i ) ).intValue();
						animations.addElement( animation );
						numbers.removeAllElements();
					}
				}
			}
			while( c != -1 );
			in.close();
		}
		catch( IOException error )
		{
			error.printStackTrace();
		}
		frames.animations = new int[animations.size()][][];
		animations.copyInto( frames.animations );
		return frames;
	}
}
