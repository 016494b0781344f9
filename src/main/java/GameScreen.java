import javax.microedition.lcdui.Graphics;

/**
 * A screen that GameManager shows: update() runs once a frame, then paint.
 */
public interface GameScreen
{
	void paint( Graphics g );

	void update();
}
