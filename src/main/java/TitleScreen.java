import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TitleScreen {

	/** The displayed string. */
	private String title;

	/** The x and y coordinates where to draw the displayed string. */
	private int textX, textY;

	/** Font used to draw the displayed string. */
	private Font font;

	// background
	private Image backImage;

	public TitleScreen() {
		title = "Trò chơi giải phóng mặt bằng";
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		textX = 85;
		textY = 120;
		backImage = GraphicsUtil.loadImage("/img_back.png");
	}

	public final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		// Draw title string
		g.setFont(font);
		g.setColor(0);
		// Four black copies, each offset one pixel, form an outline. The white copy must be drawn
		// last so it sits on top.
		g.drawString(title, textX + 1, textY, Graphics.TOP | Graphics.LEFT);
		g.drawString(title, textX - 1, textY, Graphics.TOP | Graphics.LEFT);
		g.drawString(title, textX, textY + 1, Graphics.TOP | Graphics.LEFT);
		g.drawString(title, textX, textY - 1, Graphics.TOP | Graphics.LEFT);
		g.setColor(255, 255, 255);
		g.drawString(title, textX, textY, Graphics.TOP | Graphics.LEFT);
		
		//draw background
		g.setClip(0, 0, 240, 320);
		// Bottom-aligned, so y is 320 minus the image height, e.g. 320 - 100 = 220. It is drawn
		// after the title and covers the text where they overlap.
		g.drawImage(backImage, 0, 320 - backImage.getHeight(),  Graphics.TOP | Graphics.LEFT);
		
	}

}
