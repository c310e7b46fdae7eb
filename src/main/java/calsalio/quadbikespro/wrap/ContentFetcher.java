package calsalio.quadbikespro.wrap;

import com.solsalor.wrapper3.WrapperServices;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Loads the checkout links that CheckoutRedirectHandler gets: a page is fetched as text, a submit
 * link is answered by the service with envelopes in the client's binary reply format.
 */
public class ContentFetcher {

    private final AppModule session;

    public ContentFetcher(AppModule session, WrapperServices wrapper) {
        this.session = session;
    }

    /** The page's text, or null when it cannot be loaded. */
    public String fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != 200) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Adds the reply's envelopes to messages and returns how many came; -1 when the call fails. */
    public int findIndex(String url, List messages) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != 200) {
                return -1;
            }
            List reply = session.getCache().readMessages(connection.getInputStream());
            messages.addAll(reply);
            return reply.size();
        } catch (Exception e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
