package calsalio.core;

import calsalio.quadbikespro.wrap.FileManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The game's texts, read from a UTF-8 table asset (gameTexts.EEE). The first line names the
 * languages after a leading key column ("KEY en fr de it es pt", tab separated), in the language id
 * order that ApplicationData.Start uses; every further line is a key followed by its text in each
 * language. A "+" inside a text is the line break that Utils.splitText honours.
 */
public class LanguagePack
{
    /** Language id of the pack created last. */
    public static int currentLanguageID = -1;

    private int numLanguages;
    private final Hashtable<String, String[]> texts = new Hashtable<String, String[]>();

    public static LanguagePack create(String path, int languageID)
    {
        LanguagePack pack = new LanguagePack();
        InputStream in = FileManager.OpenFile(path);
        if (in != null) {
            try {
                pack.read(new BufferedReader(new InputStreamReader(in, "UTF-8")));
                in.close();
            } catch (IOException e) {
                Log.DEBUG_LOG(4, "LanguagePack: cannot read " + path);
            }
        }
        currentLanguageID = languageID;
        return pack;
    }

    private void read(BufferedReader reader) throws IOException
    {
        String line = reader.readLine();
        if (line == null)
            return;
        numLanguages = line.split("\t", -1).length - 1;
        while ((line = reader.readLine()) != null) {
            String[] cells = line.split("\t", -1);
            if (cells.length > 1)
                texts.put(cells[0], cells);
        }
    }

    public int getNumLanguages()
    {
        return numLanguages;
    }

    /**
     * The text of key in the given language; the key itself when the table lacks it, so that a
     * missing text shows on screen.
     */
    public String getTranslatedString(int languageID, String key)
    {
        String[] cells = texts.get(key);
        if (cells == null || languageID + 1 >= cells.length || languageID < 0)
            return key;
        return cells[languageID + 1];
    }
}
