package calsalio.core_gui;

import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.core.Utils;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.wrap.ObjectsCache;

import java.util.Vector;

/**
 * Base of every menu screen. One screen is current at a time; ApplicationData.Step sizes, updates
 * and paints it each frame and hands it the queued keys and touches, which it turns into the hooks
 * that screens override:
 * - soft keys: press leftSelectSoftButton / rightSelectSoftButton, release leftSoftButton /
 *   rightSoftButton;
 * - fire, left, right: press select*Action, release on*Action; up, down: release on*Action;
 * - touches on a soft button as the soft keys; on a button (or a list row, id 1000 + row):
 *   actionSoftButton(id, true) on press and actionSoftButton(id, false) on release.
 * A screen that sets readyForClose is replaced by its parent.
 */
public class UIScreen
{
    /** Graphic2D anchors. */
    public static final int ANCHOR_CENTER = Graphic2D.HCENTER | Graphic2D.VCENTER;
    public static final int ANCHOR_TOP_LEFT = Graphic2D.TOP | Graphic2D.LEFT;

    /** Ids of the soft buttons among a screen's buttons: the codes of the soft keys. */
    public static final int SOFT_BUTTON_LEFT_ID = -6;
    public static final int SOFT_BUTTON_RIGHT_ID = -7;

    /** findIDAt's answer when nothing is under the point. */
    protected static final int NO_ID = Integer.MIN_VALUE;

    private static UIScreen currentScreen = null;

    public int positionX = 0, positionY = 0;
    public int width, height;
    public int clientAreaX, clientAreaY, clientAreaWidth, clientAreaHeight;
    public int YScrollOffset = 0;
    public boolean showScrollbars = false;
    /** Seconds since the screen was made, advanced by onUpdate. */
    public float lifeTime = 0.0f;
    public boolean readyForClose = false;
    public UIScreen parentScreen = null;

    protected String caption = null;
    protected Vector<UIButton> buttons = new Vector<UIButton>();
    protected UIButton softButtonLeft = null;
    protected UIButton softButtonRight = null;

    public UIScreen()
    {
        width = ApplicationData.screenWidth;
        height = ApplicationData.screenHeight;
    }

    public static UIScreen GetCurrentScreen()
    {
        return currentScreen;
    }

    public static void SetCurrentScreen(UIScreen screen)
    {
        currentScreen = screen;
    }

    public UIScreen getParent()
    {
        return parentScreen;
    }

    public void setParent(UIScreen parent)
    {
        parentScreen = parent;
    }

    public boolean isReadyForClose()
    {
        return readyForClose;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    /** Soft button images, normal and pressed; a null image leaves that soft button out. */
    public void setSoftButtonImage(CGAndroidTexture left, CGAndroidTexture leftActive, CGAndroidTexture right, CGAndroidTexture rightActive)
    {
        softButtonLeft = left == null ? null : new UIButton(0, 0, left, leftActive, left, SOFT_BUTTON_LEFT_ID);
        softButtonRight = right == null ? null : new UIButton(0, 0, right, rightActive, right, SOFT_BUTTON_RIGHT_ID);
    }

    public void addButton(UIButton button)
    {
        if (button.screen == null)
            button.setScreen(this);
        buttons.addElement(button);
    }

    /** The button with that id, soft buttons included, or null. */
    public UIButton findByID(int id)
    {
        if (softButtonLeft != null && softButtonLeft.id == id)
            return softButtonLeft;
        if (softButtonRight != null && softButtonRight.id == id)
            return softButtonRight;
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.elementAt(i).id == id)
                return buttons.elementAt(i);
        }
        return null;
    }

    public void unselectAllButtons()
    {
        for (int i = 0; i < buttons.size(); i++)
            buttons.elementAt(i).setSelect(false);
    }

    public void uncheckAllButtons()
    {
        for (int i = 0; i < buttons.size(); i++)
            buttons.elementAt(i).setCheck(false);
    }

    /** Id of the touchable thing at (x, y), soft buttons aside, or NO_ID. */
    protected int findIDAt(int x, int y)
    {
        for (int i = buttons.size() - 1; i >= 0; i--) {
            if (buttons.elementAt(i).contains(x, y))
                return buttons.elementAt(i).id;
        }
        return NO_ID;
    }

    /** Soft buttons sit in the bottom corners of the screen. */
    private void placeSoftButtons()
    {
        if (softButtonLeft != null) {
            softButtonLeft.x = 0;
            softButtonLeft.y = ApplicationData.screenHeight - softButtonLeft.texNormal.GetHeight();
        }
        if (softButtonRight != null) {
            softButtonRight.x = ApplicationData.screenWidth - softButtonRight.texNormal.GetWidth();
            softButtonRight.y = ApplicationData.screenHeight - softButtonRight.texNormal.GetHeight();
        }
    }

    //------------------------------------------------------------------ input

    public boolean keyEvent(KeyCommand command)
    {
        int key = command.keyCode;
        if (key == ApplicationData.SoftButton1_Code) {
            if (command.pressed)
                return leftSelectSoftButton();
            if (softButtonLeft != null)
                softButtonLeft.setSelect(false);
            return leftSoftButton();
        }
        if (key == ApplicationData.SoftButton2_Code) {
            if (command.pressed)
                return rightSelectSoftButton();
            if (softButtonRight != null)
                softButtonRight.setSelect(false);
            return rightSoftButton();
        }
        if (command.pressed) {
            switch (key) {
                case ApplicationData.FIRE: return selectFireAction();
                case ApplicationData.LEFT: return selectLeftAction();
                case ApplicationData.RIGHT: return selectRightAction();
            }
            return false;
        }
        switch (key) {
            case ApplicationData.FIRE: return onFireAction();
            case ApplicationData.LEFT: return onLeftAction();
            case ApplicationData.RIGHT: return onRightAction();
            case ApplicationData.UP: return onUpAction();
            case ApplicationData.DOWN: return onDownAction();
        }
        return false;
    }

    public boolean keyTouchEvent(TouchCommand command)
    {
        int x = command.areaX, y = command.areaY;
        placeSoftButtons();
        if (!command.onPressed) {
            if (softButtonLeft != null)
                softButtonLeft.setSelect(false);
            if (softButtonRight != null)
                softButtonRight.setSelect(false);
        }
        if (softButtonLeft != null && softButtonLeft.contains(x, y))
            return command.onPressed ? leftSelectSoftButton() : leftSoftButton();
        if (softButtonRight != null && softButtonRight.contains(x, y))
            return command.onPressed ? rightSelectSoftButton() : rightSoftButton();
        int id = findIDAt(x, y);
        if (id == NO_ID)
            return false;
        return actionSoftButton(id, command.onPressed);
    }

    /**
     * A touch on the button or row with that id: on press a button shows pressed (a check button
     * gets checked) and true is returned; the release is left to the screen (false).
     */
    public boolean actionSoftButton(int id, boolean pressed)
    {
        UIButton button = findByID(id);
        if (button == null || !pressed)
            return false;
        if (button instanceof UICheckButton)
            button.setCheck(true);
        else
            button.setSelect(true);
        return true;
    }

    public boolean leftSelectSoftButton()
    {
        if (softButtonLeft == null)
            return false;
        softButtonLeft.setSelect(true);
        return true;
    }

    public boolean rightSelectSoftButton()
    {
        if (softButtonRight == null)
            return false;
        softButtonRight.setSelect(true);
        return true;
    }

    public boolean leftSoftButton() { return false; }

    public boolean rightSoftButton() { return false; }

    public boolean selectFireAction() { return false; }

    public boolean onFireAction() { return false; }

    public boolean selectLeftAction() { return false; }

    public boolean selectRightAction() { return false; }

    public boolean onLeftAction() { return false; }

    public boolean onRightAction() { return false; }

    public boolean onUpAction() { return false; }

    public boolean onDownAction() { return false; }

    //------------------------------------------------------------------ frame

    /** Called when a child screen closed and this one is current again. */
    public void onFocusBack()
    {
    }

    public void updateSize()
    {
    }

    /** The client area is the whole screen rectangle. */
    public void autoSize()
    {
        clientAreaX = positionX;
        clientAreaY = positionY;
        clientAreaWidth = width;
        clientAreaHeight = height;
    }

    public void onUpdate(float deltaSeconds)
    {
        lifeTime += deltaSeconds;
    }

    /** Background, the screen's own drawing, its buttons, foreground, caption and soft buttons. */
    public void paint()
    {
        drawWindowBackground();
        draw();
        drawContent();
        drawWindowForeground();
        if (caption != null) {
            int y = ObjectsCache.topMenuBar != null ? ObjectsCache.topMenuBar.GetHeight() / 2 : ApplicationData.defaultFont.getFontHeight();
            Utils.drawString(caption, ApplicationData.screenWidth / 2, y, ANCHOR_CENTER, 0);
        }
        placeSoftButtons();
        if (softButtonLeft != null)
            softButtonLeft.draw();
        if (softButtonRight != null)
            softButtonRight.draw();
    }

    /** The buttons; list screens add their rows. */
    protected void drawContent()
    {
        for (int i = 0; i < buttons.size(); i++)
            buttons.elementAt(i).draw();
    }

    public void draw()
    {
    }

    public void drawWindowBackground()
    {
    }

    public void drawWindowForeground()
    {
    }
}
