import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Static help page. The centre key or either soft key leaves it for screen 2.
 */
public final class HelpScreen implements GameScreen {
	
	private Font font;

	public HelpScreen() {
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	public final void paint(Graphics g) {
		
		// vẽ nền.
		g.setFont(font);
		g.setColor(0);
		// Clears the whole screen, which paint treats as a fixed 240x320.
		g.fillRect(0, 0, 240, 320);
		
		g.setColor(255, 255, 255);
		// Row n sits at n font heights, and the shifts are just multiplications. With a 14-pixel
		// font the eight rows fall at y 14, 28, ... 112.
		g.drawString("Phím điều hướng và 2,8,4,6", 5, font.getHeight(), Graphics.TOP
				| Graphics.LEFT);
		g.drawString("Tương ứng lên và xuống", 5, font.getHeight() << 1, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("Sec nhảy Press", 5, font.getHeight() * 3, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("Bấm phím để phòng thủ", 5, font.getHeight() << 2, Graphics.TOP
				| Graphics.LEFT);		
		g.drawString("Các nút / phím giữa tấn công", 5, font.getHeight() * 5, Graphics.TOP
				| Graphics.LEFT);		
		g.drawString("Bảy chính 9 chính phát hành các kỹ năng", 5, font.getHeight() * 6, Graphics.TOP
				| Graphics.LEFT);		
		g.drawString("Đình chỉ các phím mềm bên trái", 5, font.getHeight() * 7, Graphics.TOP
				| Graphics.LEFT);		
		g.drawString("Phím mềm bên phải menu / bắt đầu", 5, font.getHeight() << 3, Graphics.TOP
				| Graphics.LEFT);		
		
		g.setColor(255, 255, 255);
		// Its own width in from the right edge and one font height above the bottom, so the back
		// label lands whole in the bottom-right corner.
		g.drawString("Quay trở lại", 240 - font.stringWidth("Quay trở lại"), 320
				- font.getHeight(), Graphics.TOP | Graphics.LEFT);

	}

	public final void update() {
		// centre, left soft or right soft key
		if ((GameCanvas.keyState & 0x4000) != 0 || (GameCanvas.keyState & 0x8000) != 0 || (GameCanvas.keyState & 0x10000) != 0) {
			
			// back to the menu
			GameManager.setScreen(2);
			// Runs after the screen switch on every exit from this page.
			GameManager.reset();
		}
	}
	
	public final void release() {
		font = null;
		
		System.out.println("clean resource in game_help_screen");
		System.gc();
	}
}
