/*
 * Shows splash images one at a time over a filled background colour, each scaled to a centred
 * square 60% of the shorter screen side. A splash advances after accumulated update time exceeds
 * SPLASH_TIME_INTERVAL, on a touch press or on a key release. Once currentSplash passes the last
 * image, the screen deletes the first texture, clears the current screen and calls
 * ApplicationData.showLoadingSplash. images and backgroundColors are indexed together and must be
 * the same length.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

public class SplashScreens extends UIScreen {
    private static final float SPLASH_TIME_INTERVAL = 3.0f;
    private CGAndroidTexture[] images = new CGAndroidTexture[1];
    private int[] backgroundColors = new int[]{-1};
    float time = 0.0f;
    private int currentSplash;
    private float imageSize;

    public SplashScreens() {
        this.images[0] = TextureManager.CreateAndroidTexture("/splash_1.png");
        this.time = 0.0f;
        this.currentSplash = 0;
        int smaller;
        if (ApplicationData.screenWidth >= ApplicationData.screenHeight) {
            smaller = ApplicationData.screenHeight;
        } else {
            smaller = ApplicationData.screenWidth;
        }
        // Example: an 800x480 screen gives a 288-pixel square.
        this.imageSize = ((float) smaller) * 0.6f;
    }

    public void draw() {
        Graphic2D.SetColor(this.backgroundColors[this.currentSplash]);
        Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
        if (this.images[this.currentSplash] != null) {
            Graphic2D.DrawImage(this.images[this.currentSplash], ApplicationData.screenWidth / 2, ApplicationData.screenHeight / 2, (int) this.imageSize, (int) this.imageSize, 3);
        }
    }

    public void drawWindowBackground() {
    }

    public void drawWindowForeground() {
    }

    public boolean keyTouchEvent(TouchCommand command) {
        // Only the press part of a touch advances; any other touch returns false.
        if (command.onPressed) {
            this.time = 0.0f;
            this.currentSplash++;
            if (this.currentSplash >= this.images.length) {
                this.readyForClose = true;
                if (this.images[0] != null) {
                    TextureManager.DeleteAndroidTexture(this.images[0]);
                }
                UIScreen.SetCurrentScreen(null);
                ApplicationData.showLoadingSplash();
            }
            return true;
        }
        return false;
    }

    public boolean keyEvent(KeyCommand command) {
        // Keys advance on release, and every key event returns true.
        if (!command.pressed) {
            this.time = 0.0f;
            this.currentSplash++;
            if (this.currentSplash >= this.images.length) {
                this.readyForClose = true;
                if (this.images[0] != null) {
                    TextureManager.DeleteAndroidTexture(this.images[0]);
                }
                UIScreen.SetCurrentScreen(null);
                ApplicationData.showLoadingSplash();
            }
        }
        return true;
    }

    /**
     * time is reset on each advance, so a touch or key also restarts the interval for the next
     * image.
     */
    public void onUpdate(float deltaMS) {
        this.time += deltaMS;
        if (this.time > SPLASH_TIME_INTERVAL) {
            this.time = 0.0f;
            this.currentSplash++;
            if (this.currentSplash >= this.images.length) {
                this.readyForClose = true;
                if (this.images[0] != null) {
                    TextureManager.DeleteAndroidTexture(this.images[0]);
                }
                UIScreen.SetCurrentScreen(null);
                ApplicationData.showLoadingSplash();
            }
        }
    }
}
