package calsalio.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.AppActivity;
import calsalio.quadbikespro.wrap.Platform;

import java.util.Hashtable;

/**
 * A font read from a .fte asset, which holds a TrueType face. Its size follows
 * Platform.defaultFontHeight (the small red and grey fonts are three quarters of it) and its colour
 * its role. Each character is drawn once into a texture of its own, and strings are drawn glyph by
 * glyph through Graphic2D.
 */
public class CustomFont
{
    private final String name;
    private final Paint paint;
    private final int ascent;
    private final int height;
    private final int spacing;
    private final Hashtable<Character, CGAndroidTexture> glyphs = new Hashtable<Character, CGAndroidTexture>();

    private CustomFont(String name, Typeface typeface, int size, int color)
    {
        this.name = name;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setColor(color);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        ascent = -metrics.ascent;
        height = metrics.descent - metrics.ascent;
        spacing = Math.max(1, height / 8);
    }

    public static CustomFont getFont(String name)
    {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(AppActivity.context.getAssets(), name.substring(name.charAt(0) == '/' ? 1 : 0));
        } catch (RuntimeException e) {
            Log.DEBUG_LOG(4, "CustomFont: cannot read " + name);
            typeface = Typeface.DEFAULT;
        }
        boolean red = name.equals(Platform.smallRedFont);
        boolean grey = name.equals(Platform.smallGreyFont);
        int size = (red || grey) ? Platform.defaultFontHeight * 3 / 4 : Platform.defaultFontHeight;
        int color = red ? 0xFFE02020 : grey ? 0xFFB0B0B0 : 0xFFFFFFFF;
        return new CustomFont(name, typeface, size, color);
    }

    /** Height of one line of text in pixels. */
    public int getFontHeight()
    {
        return height;
    }

    /** Gap between two lines of text in pixels. */
    public int getFontSpacing()
    {
        return spacing;
    }

    /**
     * The string in this font's own coding. A TrueType face draws any character, so the text
     * stays as it is; texts that join a translated one and a literal one pass through here.
     */
    public String encodeDynamicString(String text)
    {
        return text;
    }

    public int charWidth(char c)
    {
        return (int) Math.ceil(paint.measureText(String.valueOf(c)));
    }

    public int stringWidth(String text)
    {
        int width = 0;
        for (int i = 0; i < text.length(); i++)
            width += charWidth(text.charAt(i));
        return width;
    }

    /** Draws text at (x, y) placed by a Graphic2D anchor (0 means TOP | LEFT). */
    public void drawString(String text, int x, int y, int anchor)
    {
        int width = stringWidth(text);
        if ((anchor & Graphic2D.HCENTER) != 0)
            x -= width / 2;
        else if ((anchor & Graphic2D.RIGHT) != 0)
            x -= width;
        if ((anchor & Graphic2D.VCENTER) != 0)
            y -= height / 2;
        else if ((anchor & Graphic2D.BOTTOM) != 0)
            y -= height;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            CGAndroidTexture glyph = getGlyph(c);
            if (glyph != null)
                Graphic2D.DrawImage(glyph, x, y, Graphic2D.TOP | Graphic2D.LEFT);
            x += charWidth(c);
        }
    }

    private CGAndroidTexture getGlyph(char c)
    {
        CGAndroidTexture glyph = glyphs.get(c);
        if (glyph == null && c != ' ') {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, charWidth(c)), Math.max(1, height), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawText(String.valueOf(c), 0, ascent, paint);
            glyph = TextureManager.CreateAndroidTexture(name + "#" + (int) c, bitmap);
            if (glyph != null)
                glyphs.put(c, glyph);
        }
        return glyph;
    }
}
