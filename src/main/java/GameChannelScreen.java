/*
 * Asks whether to open a channel address and quit the game. The paint method draws a centred image
 * with the prompt lines over it, plus the two soft-key labels. In update, the left soft key passes
 * str_url to platformRequest and then exits the MIDlet. The right soft key returns to screen 2.
 * The font is static, so every instance shares it.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameChannelScreen implements GameScreen {

	private static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private Image exitImage;

	private String str_url;

	public GameChannelScreen() {
		str_url = "http://portal.example/channel";// channel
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
		String str[] = {
				"Bạn có chắc chắn bạn muốn truy cập các kênh trò chơi",
				"Và bỏ các trò chơi", "" };
		g.setFont(font);
		// vẽ nền.
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);

		// draw exit image
		g.setColor(0xFFFFFF);
		g
				.drawImage(exitImage, 240 / 2,
						320 / 2, Graphics.HCENTER
								| Graphics.VCENTER);

		for (int i = 0; i < str.length; i++) {
			// Line i has its top at 106 + i * (height + 4). A height of 16 puts the three lines at
			// 106, 126 and 146, and the third line is empty.
			g.drawString(str[i], 240 / 2, 106
					+ i * (font.getHeight() + 4), Graphics.TOP
					| Graphics.HCENTER);
		}
		g.setColor(0xFFFFFF);
		// Both labels are anchored at the BOTTOM, 2 pixels above the edge. The right label uses a
		// RIGHT anchor, so its width never has to be measured.
		g.drawString("Xác định", 3, 320 - 2, Graphics.BOTTOM
				| Graphics.LEFT);
		g.drawString("Quay trở lại", 240 - 3, 320
				- 2, Graphics.BOTTOM | Graphics.RIGHT);
	}

	public final void update() {
		// right soft key: back to the menu
		if ((GameCanvas.keyState & 0x10000) != 0) {
			// This branch does not return, so with both keys set the left-key branch below still
			// runs and exits.
			GameManager.setScreen(2);
		}
		// left soft key
		if ((GameCanvas.keyState & 0x8000) != 0) {
			// open url
			try {
				GameCanvas.midlet.platformRequest(str_url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// exit game
			GameCanvas.midlet.exit();
		}
	}
}
