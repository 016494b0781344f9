/*
 * Asks the player to confirm leaving, drawing a centred image, a prompt and two soft-key labels.
 * The update method sends the right soft key to screen 12 and the left soft key to screen 2. The
 * image is loaded once, in the constructor.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExitScreen implements GameScreen {

	private Font font;

	private Image exitImage;
	public ExitScreen() {
		font = Font.getDefaultFont();
		// load resource
		if (exitImage == null) {
			try {
				exitImage = Image.createImage("/last.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public final void paint(Graphics g) {

		g.setFont(font);
		// vẽ nền.
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		g.setColor(255, 255, 255);
		g.drawImage(exitImage, 240 / 2, 320 / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		// draw menu info
		g.drawString("Bạn có muốn thoát khỏi không?", 240 / 2
				- (font.charWidth('是') << 1), 320 / 2
				- font.getHeight(), Graphics.TOP | Graphics.LEFT);

		g.drawString("Không", 5, 320 - font.getHeight(),
				Graphics.TOP | Graphics.LEFT);
		// The right label starts one character's width plus 5 pixels in from the right edge.
		g.drawString("Co\u0301", 240 - font.charWidth('是') - 5,
				320 - font.getHeight(), Graphics.TOP
						| Graphics.LEFT);
	}

	public final void update() {
		// right soft key: go to the game channel screen
		if ((GameCanvas.keyState & 0x10000) != 0) {
			GameManager.setScreen(12);
		}
		// left soft key: back to the menu
		if ((GameCanvas.keyState & 0x8000) != 0) {
			GameManager.setScreen(2);
		}
	}
}
