/*
 * Shows a 4×7 on-screen letter grid for entering a short nickname into editableText, with a
 * blinking cursor. Each cell is a check button with ID 1000 + row*7 + column, so a button ID maps
 * back to a grid cell. Direction actions move the checked cell with wrap-around. Touch or
 * soft-button presses arrive through actionSoftButton, and fire through onFireAction; both append
 * the cell's letter or, on the bottom-right cell, delete. The letter table is static and shared,
 * and is font-encoded in place once by the first instance.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UICheckButton;
import calsalio.quadbikespro.wrap.ObjectsCache;
import calsalio.quadbikespro.wrap.Platform;

public class EditNickScreen extends MainScreen {

    /**
     * Runs the one-time encode before createButtons, because each button caption is taken from the
     * qwerty table.
     */
    public EditNickScreen(String editableText) {
        this.editableText = editableText;
        // The table is overwritten in place, so this static guard keeps each caption from going
        // through the encoder more than once across screens.
        if (!qwertyEncoded) {
            qwertyEncoded = true;
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 7; j++) {
                    qwerty[i][j] = ApplicationData.defaultFont.encodeDynamicString(qwerty[i][j]);
                }
            }
        }
        createButtons();

        currentX = 0;
        currentY = 0;
        uncheckAllButtons();
        // Starts with the top-left cell (ID 1000) checked, matching currentX = currentY = 0.
        UIButton b = findByID(START_BUTTON_ID + currentY * 7 + currentX);
        if (b != null) {
            b.setCheck(true);
        }
    }

    /**
     * Appends only while the text is shorter than editTextMaxLength (7); further letters are
     * dropped silently.
     */
    private void addChar(String s) {
        if (editableText.length() < editTextMaxLength) {
            editableText = editableText + s;
        }
    }

    private void createButtons() {
        // Centres a strip of width BASE_BACKGROUND_WIDTH on the screen.
        int start_x = ApplicationData.screenWidth / 2 - Platform.BASE_BACKGROUND_WIDTH / 2;
        // Row pitch is 1.5 key heights, using integer arithmetic; a 20-pixel key gives 20*3/2 =
        // 30.
        int dist_y = ObjectsCache.keyboard_std.GetHeight() * 3 / 2;
        // Places the top row five pitches above the footer: four rows of keys, plus room below for
        // the text line drawn by draw.
        int start_y = ApplicationData.screenHeight - Platform.MENU_FOOTER_HEIGHT - dist_y * 5;
        int id = START_BUTTON_ID;

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 7; j++) {
                // Column pitch is BASE_BACKGROUND_WIDTH/7 with integer division, plus half a key
                // width; for a 240-pixel base that is 34 per column.
                int x = start_x + Platform.BASE_BACKGROUND_WIDTH / 7 * j + ObjectsCache.keyboard_std.GetWidth() / 2;
                UICheckButton b = new UICheckButton(x, start_y + dist_y * i,
                        ObjectsCache.keyboard_std, ObjectsCache.keyboard_hgh, ObjectsCache.keyboard_std, id);
                b.setCaption(qwerty[i][j]);
                addButton(b);
                id++;
                // Hides the cell at row 3, column 5 (the space). The id still advances, so the
                // ID-to-cell mapping stays contiguous.
                if (i == 3 && j == 5) {
                    b.setVisible(false);
                }
            }
        }

    }

    /**
     * Lets the parent screen handle the press first and stops if it declines. IDs below 1000 fall
     * through and return true.
     */
    public boolean actionSoftButton(int buttonID, boolean isTouch) {
        if (!super.actionSoftButton(buttonID, isTouch)) {
            return false;
        }

        if (buttonID >= START_BUTTON_ID) {

            long currTime = ApplicationData.getAppTime();

            // ignore repeated key presses within 400 ms
            if (currTime - lastKeyPressedTime < 400) {
                return false;
            }

            // Example: ID 1020 becomes 20, so x = 20 % 7 = 6 and y = 20 / 7 = 2, which is "U". ID
            // 1027 becomes x = 6, y = 3, which is the delete cell.
            buttonID -= START_BUTTON_ID;
            currentX = buttonID % 7;
            currentY = buttonID / 7;

            if (currentX == 6 && currentY == 3) {
                lastKeyPressed = -1;
                numPresses = 0; // delete

                // On the very first key, delete clears the whole prefilled text instead of
                // removing one character.
                if (firstTime) {
                    editableText = "";
                } else if (editableText.length() > 0) {
                    editableText = editableText.substring(0, editableText.length() - 1);
                }
                lastKeyPressedTime = ApplicationData.getAppTime();

            } else {
                addChar(qwerty[currentY][currentX]);
                lastKeyPressedTime = ApplicationData.getAppTime();
            }
            uncheckAllButtons();
            UIButton b = findByID(buttonID + START_BUTTON_ID);
            if (b != null) {
                b.setCheck(true);
            }
            firstTime = false;
        }
        return true;
    }

    /*
    **
    ** Autosize
    **
     */
    public void autoSize() {

        // Makes the client area the full screen size at the origin, with no margins.
        clientAreaX = 0;
        clientAreaWidth = 0 + width + 0;

        clientAreaY = 0;
        clientAreaHeight = 0 + height + 0;
    }

    /*
    ** 
    ** override draw
    */
    public void draw() {

        // The cursor alternates between space and underscore as the integer part of lifeTime
        // changes parity.
        int blink = (int) lifeTime % 2;

        String blinker = ApplicationData.defaultFont.encodeDynamicString(blink == 0 ? " " : "_");

        String r = editableText + blinker;

        // Draws the text half a key height above the footer, below the keyboard rows.
        int ycen = ApplicationData.screenHeight - Platform.MENU_FOOTER_HEIGHT - ObjectsCache.keyboard_std.GetHeight() / 2;
        Utils.drawString(r, ApplicationData.screenWidth >> 1, ycen, 33, 0);
    }

    /**
     * Rows wrap: moving down from row 3 returns to row 0. The same applies to the other three
     * direction methods.
     */
    public boolean onDownAction() {
        currentY++;
        if (currentY > 3) {
            currentY = 0;
        }
        uncheckAllButtons();
        UIButton b = findByID(START_BUTTON_ID + currentY * 7 + currentX);
        if (b != null) {
            b.setCheck(true);
        }
        return true;
    }

    /**
     * Same delete/append logic as actionSoftButton, but without the 400 ms debounce and without
     * updating lastKeyPressedTime.
     */
    public boolean onFireAction() {

        if (currentX == 6 && currentY == 3) {

            lastKeyPressed = -1;
            numPresses = 0; // delete

            if (firstTime) {
                editableText = "";
            } else if (editableText.length() > 0) {
                editableText = editableText.substring(0, editableText.length() - 1);
            }



        } else {
            addChar(qwerty[currentY][currentX]);
        }
        firstTime = false;
        return true;
    }

    public boolean onLeftAction() {
        currentX--;
        if (currentX < 0) {
            currentX = 6;
        }
        uncheckAllButtons();
        UIButton b = findByID(START_BUTTON_ID + currentY * 7 + currentX);
        if (b != null) {
            b.setCheck(true);
        }
        return true;
    }

    public boolean onRightAction() {
        currentX++;
        if (currentX > 6) {
            currentX = 0;
        }
        uncheckAllButtons();
        UIButton b = findByID(START_BUTTON_ID + currentY * 7 + currentX);
        if (b != null) {
            b.setCheck(true);
        }

        return true;
    }

    public boolean onUpAction() {
        currentY--;
        if (currentY < 0) {
            currentY = 3;
        }
        uncheckAllButtons();
        UIButton b = findByID(START_BUTTON_ID + currentY * 7 + currentX);
        if (b != null) {
            b.setCheck(true);
        }
        return true;
    }

    /**
     * Returns false, leaving the select-fire case unhandled by this screen.
     */
    public boolean selectFireAction() {
        return false;
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //
    // Members
    //
    ////////////////////////////////////////////////////////////////////////////
    private final int START_BUTTON_ID = 1000;
    public static int cellSize = 20;
    private static boolean qwertyEncoded = false;
    /**
     * The last cell of row 3 is the delete key, and the cell before it is the hidden space.
     */
    private static String[][] qwerty = {
        {"A", "B", "C", "D", "E", "F", "G"},
        {"H", "I", "J", "K", "L", "M", "N"},
        {"O", "P", "Q", "R", "S", "T", "U"},
        {"V", "W", "X", "Y", "Z", " ", "#"}};
    private final int DEFAULT_EDIT_TEXT_LENGTH = 7;
    private int editTextMaxLength = DEFAULT_EDIT_TEXT_LENGTH;
    private int currentX = 0;
    private int currentY = 0;
    /**
     * True until the first key is accepted; it makes the first delete wipe the whole initial text.
     */
    private boolean firstTime = true;
    private long lastKeyPressedTime = 0;
    int lastKeyPressed = -1;
    int numPresses = 0;
    long timeOfLastPress = 0;
    String previewChar = "";
    boolean flash = true;
    protected String editableText;
}
