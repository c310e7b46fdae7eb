/*
 * Full-screen message box with OK and CANCEL soft buttons. The text is split on "+" into lines
 * that fit the screen width, then drawn centred vertically together with an optional image, over a
 * solid background colour and the menu bars. The constructors differ only in where the image comes
 * from: none, one texture file, or numbered animation frames.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.ObjectsCache;

import java.util.Vector;

public class YesNoDialogBox extends MainScreen {

	private Vector textLines = new Vector();
	/**
	 * Index into animation that draw uses to pick the image.
	 */
	private int currentFrame = 0;
	private int backgroundColor;
	private CGAndroidTexture image;

	private CGAndroidTexture[] animation;
	private String captionText;

	public YesNoDialogBox(String caption, String text, int bgColor) {
		// width must be set before init, because splitText wraps the text to it.
		width = ApplicationData.screenWidth;
		height = ApplicationData.screenHeight;
		init(caption, text, bgColor);
	}

	public YesNoDialogBox(String caption, String text, int bgColor,
			String imagePath) {
		width = ApplicationData.screenWidth;
		height = ApplicationData.screenHeight;
		init(caption, text, bgColor);
		// If loading fails it is logged and image stays null, so draw shows only text.
		try {
			image = TextureManager.CreateAndroidTexture(imagePath);
		} catch (Exception e) {
			Log.DEBUG_LOG(16,
					"Could not load entry screeen image");
		}
	}
	public YesNoDialogBox(String caption, String text, int bgColor,
			String imgPath, int noOfAnimFrames, long timeDelay) {
		Log.DEBUG_LOG(16,
				"opening YesNoDialog box");
		width = ApplicationData.screenWidth;
		height = ApplicationData.screenHeight;
		init(caption, text, bgColor);
		if (noOfAnimFrames > 0) {
			animation = new CGAndroidTexture[noOfAnimFrames];

			// Frames are named imgPath + i + ".png". The first load that throws stops the loop and
			// leaves the later frames null.
			for (int i = 0; i < noOfAnimFrames; i++) {
				try {
					Log.DEBUG_LOG(16,
							"Loading anim frame: " + imgPath + i
									+ ".png");

					animation[i] = TextureManager.CreateAndroidTexture(imgPath + i
							+ ".png");
				} catch (Exception e) {
					Log.DEBUG_LOG(16,
							"Could not load entry screeen aimation!");
					break;
				}
			}
			boolean all = true;

			for (int i = 0; i < noOfAnimFrames; i++) {
				if (animation[i] == null) {
					all = false;
					break;
				}
			}
			// fall back to the first frame only if any frame is missing
			if (all == false) {
				animation = new CGAndroidTexture[1];
				animation[0] = TextureManager
						.CreateAndroidTexture(imgPath + 0 + ".png");
			}
			// If frame 0 is still null, draw takes a null image and shows only the text.
			if (animation[0] == null) {
				Log.DEBUG_LOG(16,
						"Could not load simple frame as well!");
			}
		}
	}

	private void init(String caption, String text, int bgColor) {
		Log.DEBUG_LOG(16, "Spliting text");
		backgroundColor = bgColor;
		this.captionText = caption;
		textLines = Utils.splitText(text, "+", width, 0);
		Log.DEBUG_LOG(16, "Done");
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
				ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
	}

	@Override
	public void draw() {
		if (animation != null)
			image = animation[currentFrame];
		int fontH = ApplicationData.defaultFont.getFontHeight();
		// Centres the text block and image together. Example: height 480, 4 lines of 20 and an
		// image 100 high give top (480 - 80 - 100) / 2 = 150.
		int top = 0 + (height - 0 - textLines.size() * fontH - (image != null ? image
				.GetHeight() : 0)) / 2;
		int y = 0;
		for (int i = 0; i < textLines.size(); i++) {
			y = top + i * fontH + 0 + 0;
			Utils.drawString((String) textLines.elementAt(i), width >> 1, y,
					17, 0);
		}
		if (image != null) {
			// The image goes one line height below the last text line, at 230 in the example
			// above. With no text lines, y stays 0 and the image is drawn at fontH.
			Graphic2D.DrawImage(image, width >> 1, y + fontH,
					17);
		}
	}

	@Override
	public void updateSize() {
	}

	@Override
	public void drawWindowBackground() {

		// drawBottom is forced true on every call, so the bottom bar is drawn whenever it is
		// loaded.
		drawBottom = true;
		Graphic2D.SetColor(backgroundColor);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight);
		if (drawTop) {
			if (ObjectsCache.topMenuBar != null) {
				Graphic2D.DrawImage(ObjectsCache.topMenuBar, 0, 0, 20);
			}
			if (ObjectsCache.menuTitle != null) {
				Graphic2D.DrawImage(ObjectsCache.menuTitle, 0, 2, 20);
			}
		}

		if (drawBottom && ObjectsCache.bottomMenuBar != null) {
			// Drawn at y equal to the screen height.
			Graphic2D.DrawImage(ObjectsCache.bottomMenuBar, 0,
					ApplicationData.screenHeight,
					36);
		}
	}
	@Override
	public void drawWindowForeground() {
	}
}
