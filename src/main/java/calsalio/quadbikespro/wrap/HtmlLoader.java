package calsalio.quadbikespro.wrap;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.solsalor.shared.ui.Text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  This is helper class for loading a Html page in a WebView.
 */

public class HtmlLoader {

    private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    private static final String DOCTYPE_HEADER = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML Basic 1.1//EN\" \"http://www.w3.org/TR/xhtml-basic/xhtml-basic11.dtd\">\n";

    /**
     * Matches tokens of exactly six digits in braces, such as ${000123}; characters 2 to 8 are the
     * digits, parsed to 123 for the text lookup.
     */
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\$\\{[0-9]{6}\\}");
    private static final Pattern STORAGE_URI_PATTERN = Pattern.compile("\\$\\{PRIVATE_STORAGE_URI\\}");
    private final AppModule activityProvider;
    private final ResourceLookup resourceLookup;

    /**
     * Constructor of the class
     * @param activityProvider is the activity of the game.
     * @param resourceLookup is the resource lookup.
     */
    public HtmlLoader(AppModule activityProvider, ResourceLookup resourceLookup) {
        this.activityProvider = activityProvider;
        this.resourceLookup = resourceLookup;
    }

    void requestFocus(WebView webView) {
        webView.requestFocus(View.FOCUS_DOWN);
    }

    final void loadBaseHtml(WebView webView, String data) {
        webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
    }

    final void loadHtml(WebView webView, String data) {
        webView.loadData(data, "text/html;charset=UTF-8", null);
    }

    String resolveResources(String overlayData) {
        Matcher matcher = PLACEHOLDER_PATTERN.matcher(overlayData);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps any $ or backslash in the looked-up text literal instead of
            // reading it as a group reference; appendReplacement copies the text between matches
            // and appendTail copies what follows the last one.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(
                    resourceLookup.findText(Integer.valueOf(matcher.group().substring(2, 8)), Text.EMPTY2).getText()
            ));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Load the HTML content on the UI thread.
     *
     * @param webView    - where the data will be loaded
     * @param htmlData   - html content
     * @param dataLoad   - flag indicating if the data is loaded directly as data or base url
     */
    public void loadContent(WebView webView, String htmlData, boolean dataLoad) {


        // Encoding runs before placeholders and the storage path are substituted, so the inserted
        // text and path are not percent-encoded.
        htmlData = encodeInsideTags(htmlData);

        String data = htmlData;
        if (!dataLoad) {
            data = resolveResources(data);
            String baseUrl = "file://" + this.activityProvider.getContext().getFilesDir().getAbsolutePath();
            Matcher matcher = STORAGE_URI_PATTERN.matcher(data);
            data = XML_HEADER + DOCTYPE_HEADER + matcher.replaceAll(baseUrl);
        }

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            requestFocus(webView);
            if (dataLoad) {
                loadHtml(webView, data);
            } else {
                loadBaseHtml(webView, data);
            }
        } else {
            // Off the main thread, focus and load are posted as separate tasks, focus first, so
            // the UI thread runs them in that order.
            this.activityProvider.getActivity().runOnUiThread(new RequestFocusTask(this,webView));
            if (dataLoad) {
                this.activityProvider.getActivity().runOnUiThread(new LoadHtmlDataTask(this,webView, data));
            } else {
                this.activityProvider.getActivity().runOnUiThread(new LoadBaseUrlTask(this,webView, data));
            }
        }
    }


    String encodeInsideTags(String xml) {
        // Nesting depth of angle brackets: each '<' adds one and each '>' subtracts one, so a
        // stray '>' can push it below zero and nothing is encoded until it climbs above zero
        // again.
        int openTags = 0;
        StringBuilder sb = new StringBuilder(xml.length());
        for (char c : xml.toCharArray()) {
            if (c == '<') {
                openTags++;
            } else if (c == '>') {
                openTags--;
            }
            String encoded = null;
            // Example: <a href='x?y'>?</a> becomes <a href=%27x%3fy%27>?</a>; the '?' in the text
            // stays, since the depth is back to zero there.
            if (openTags > 0) {
                switch (c) {
                    case '#':
                        encoded = "%23";
                        break;
                    case '%':
                        encoded = "%25";
                        break;
                    case '\'':
                        encoded = "%27";
                        break;
                    case '?':
                        encoded = "%3f";
                        break;
                }
            }
            if (encoded != null) {
                sb.append(encoded);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
