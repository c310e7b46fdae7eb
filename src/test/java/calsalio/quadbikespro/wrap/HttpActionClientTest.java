package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.solsalor.shared.Constants;
import com.solsalor.shared.DataQuery;
import com.solsalor.shared.Envelope;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.ServiceHost;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The transport against a server on this machine, whose address the data store gives.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpActionClientTest {
    private HttpServer server;
    private int status;
    private byte[] reply;
    private String method;
    private String path;
    private String productType;
    private byte[] received;
    private HttpActionClient client;
    private ServiceHost registry;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            productType = exchange.getRequestHeaders().getFirst("X-ACC-PRODUCT-TYPE");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            received = body.toByteArray();
            exchange.sendResponseHeaders(status, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        // The launcher's start, then the server's address on this machine in its store.
        PaidLaunch.pageShown();
        ClientContext.instance.getLayoutFactory().register(new CodedString(Constants.CONTENT_PATH_ID,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/asc/a3"));
        registry = ClientContext.instance.getSettings();
        client = ((ClientContext) ClientContext.instance).getSessionService();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static byte[] oneUrlMessage() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1);
        out.writeInt(Constants.URL_MESSAGE_ID);
        out.writeUTF("http://example.org/page");
        return bytes.toByteArray();
    }

    /**
     * The bus sends a message that no handler takes here, hands each reply to the handler bound
     * to its id, and posts what that handler returns in turn.
     */
    @Test
    public void theEventBusSendsAndDeliversTheReplies() throws Exception {
        status = 200;
        reply = oneUrlMessage();
        final List handled = new ArrayList();
        registry.bindWithQuery(Constants.URL_MESSAGE_ID, UrlMessage.class, new DataQuery() {
            public List queryAll(Envelope env) {
                handled.add(((UrlMessage) env).url);
                return Collections.singletonList(new SequenceIdMessage(42));
            }
            public List queryWithParams(Map params, Envelope env) { return null; }
            public void execute(String sql) { }
        });
        registry.bindWithQuery(Constants.SEQUENCE_ID_MESSAGE_ID, SequenceIdMessage.class, new DataQuery() {
            public List queryAll(Envelope env) {
                handled.add(((SequenceIdMessage) env).sequenceId);
                return null;
            }
            public List queryWithParams(Map params, Envelope env) { return null; }
            public void execute(String sql) { }
        });
        CounterRecord record = record();

        ClientContext.instance.getEventBus().post(record);

        assertEquals("POST", method);
        assertSame(registry.getSession(), record.getOrigin());
        assertEquals(Arrays.asList("http://example.org/page", 42), handled);
    }

    @Test
    public void postsTheBatchAndDecodesTheReplies() throws Exception {
        status = 200;
        reply = oneUrlMessage();

        List replies = client.load(record());

        assertEquals("POST", method);
        assertEquals("/asc/a3", path);
        assertEquals("ANDROID", productType);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(received));
        assertEquals(1, in.readByte());
        assertEquals(Constants.TYPE_ID.intValue(), in.readInt());
        CounterRecord sent = new CounterRecord();
        sent.readFrom(in);
        assertEquals(7, sent.version);
        assertEquals(Integer.valueOf(3), sent.count);
        assertEquals("v", sent.value);

        assertEquals(1, replies.size());
        UrlMessage message = (UrlMessage) replies.get(0);
        assertEquals("http://example.org/page", message.url);
        assertSame(registry.getSession(), message.getOrigin());
    }

    private static CounterRecord record() {
        CounterRecord record = new CounterRecord();
        record.version = 7;
        record.name = "n";
        record.key = "k";
        record.count = 3;
        record.value = "v";
        return record;
    }

    @Test
    public void aFailedRequestBecomesAServiceException() {
        status = 500;
        reply = new byte[0];
        try {
            client.load(record());
            fail();
        } catch (ServiceException e) {
            assertEquals(ServiceException.ERROR_CODE_ONE, e.getCode());
        }
    }
}
