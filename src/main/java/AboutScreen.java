/*
 * Paints a fixed about page on a black 240x320 area and returns to screen 2 when update sees the
 * centre or right soft key bit in the shared GameCanvas.keyState. Drawing and input handling are
 * separate calls that share no fields.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen implements GameScreen{

	public final void paint(Graphics g) {
		
		// vẽ nền.
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		
		g.setColor(255, 255, 255);
	
		Font font  = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(font);
		// Each line's top is a whole multiple of the font height (1, 2, 3 and 4 times, using
		// shifts for 2 and 4), so a height of 16 puts the lines at 16, 32, 48 and 64.
		g.drawString("Vấn đề: Palm Strip" , 5, font.getHeight(), Graphics.TOP | Graphics.LEFT);
		g.drawString("Dịch vụ khách hàng Điện thoại:", 5, font.getHeight() << 1, Graphics.TOP | Graphics.LEFT);
		g.drawString("0123-45678900", 5, font.getHeight() * 3, Graphics.TOP | Graphics.LEFT);
		g.drawString("Email: support@mail.example", 5, font.getHeight() << 2, Graphics.TOP | Graphics.LEFT);
		
		// The label starts twice one character's width in from the right edge. Its top is one font
		// height above the bottom, so the text ends at the screen edge.
		g.drawString("Quay trở lại", 240 - 2 * font.charWidth('\u996d'), 320
				- font.getHeight(), Graphics.TOP | Graphics.LEFT);

	}

	public final void update() {
		// centre or right soft key
		if ((GameCanvas.keyState & 0x4000) != 0 || (GameCanvas.keyState & 0x10000) != 0) {
			
			// back to the menu
			GameManager.setScreen(2);
		}
	}
	
}
