/*
 * Sends action messages to a remote service over HTTP and decodes the binary reply into Envelope
 * objects. sendBatch uses the first message's isEnabled flag to pick the method. If it is set, the
 * request is a GET carrying that message's fields as query parameters. If not, the whole batch is
 * POSTed in a count-prefixed binary format. Either way the reply is parsed by readMessages, which
 * uses the registry to map ids to classes. Each call is timed in a TimedRequest that goes to the
 * analytics tracker in the finally block, on success and failure alike.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.ServiceHost;
import com.solsalor.shared.ProductInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HttpActionClient implements ProductLoader
{
  private static final String TAG;
  private static final int DEFAULT_TIMEOUT_SECONDS = 60;
  private final AnalyticsTrackers callbackLog;
  private final ProductInfo settings;
  private final ServiceConfig config;
  private final ServiceHost registry;
  
  static
  {
    TAG = "FlexionACS-" + HttpActionClient.class.getSimpleName();
  }
  
  
  public HttpActionClient(ServiceConfig config,
                          ServiceHost registry, AnalyticsTrackers callbackLog)
  {
    this.config = config;
    // The session is captured once here and handed to every envelope decoded later.
    this.settings = registry.getSession();
    this.registry = registry;
    this.callbackLog = callbackLog;
  }
  
  /**
   * Each message is written as a four-byte big-endian id followed by the envelope's own fields,
   * the same per-entry layout that readMessages reads back.
   */
  private byte[] serializeMessage(Envelope envelope) throws IOException
  {
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
    localDataOutputStream.writeInt(envelope.getId());
    envelope.writeTo(localDataOutputStream);
    localDataOutputStream.flush();
    return localByteArrayOutputStream.toByteArray();
  }
  
  
  private String buildUrl(Flaggable flaggable)
  {
      
      // Only MapSerializable messages can be sent as a GET; any other throws
      // IllegalStateException, which sendBatch reports as ERROR_CODE_ONE.
      if(!(flaggable instanceof MapSerializable))
        throw new IllegalStateException();
      
      String params = UrlEncoder.encode(((MapSerializable)flaggable).toMap());
      String endpoint = config.getServiceId();
      StringBuilder builder = new StringBuilder();
      
      // An endpoint that already has a query string gets '&', otherwise '?'; for id 7 the result
      // is the endpoint plus "?actionid=7&" or "&actionid=7&" followed by the encoded map.
      builder.append(endpoint).append(endpoint.contains("?") ? "&" : "?");
      builder.append("actionid").append("=").append(flaggable.getId()).append("&").append(params);
      
      return builder.toString();
  }
  
  private boolean isSingleGet(List list)
  {
    // Only the first element decides; an empty list throws IndexOutOfBoundsException, which
    // sendBatch catches as a generic failure.
    return ((Flaggable)list.get(0)).isEnabled();
  }
  
  private byte[] serializeBatch(List list) throws IOException
  {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // ByteArrayOutputStream.write(int) keeps only the low eight bits, so the count prefix is a
    // single byte.
    stream.write(list.size());
    Iterator iterator = list.iterator();
    
    while(iterator.hasNext())
      stream.write(serializeMessage((Envelope)iterator.next()));
    return stream.toByteArray();
  }
  
  /**
   * Collects message ids in batch order for the TimedRequest record.
   */
  private List getActionIds(List list)
  {
    List list1 = new ArrayList();
      Collection collection = list;
      Iterator iterator = collection.iterator();
      
      while(iterator.hasNext())
        list1.add(((Flaggable)iterator.next()).getId());
    return list1;
  }
  
  
  /**
   * Protected hook that lets a subclass supply the connection for a URL.
   */
  protected HttpURLConnection openConnection(URL url) throws IOException {
    return (HttpURLConnection) url.openConnection();
  }

  @Override
  public List load(Flaggable message) throws ServiceException {
    return load(message, DEFAULT_TIMEOUT_SECONDS);
  }

  @Override
  public List load(Flaggable message, int timeoutSeconds) throws ServiceException {
    // Wraps the single message as a one-element batch so it goes through the same GET/POST choice.
    List messages = Arrays.asList(message);
    return sendBatch(messages, timeoutSeconds);
  }

  @Override
  public List readMessages(InputStream inputStream)
  throws IOException {
    List arrayList;
    DataInputStream dataInputStream = new DataInputStream(inputStream);
    // The reply starts with a four-byte message count; a count of zero or less yields an empty
    // list.
    int numMessages = dataInputStream.readInt();
    if (numMessages > 0) {
      arrayList = new ArrayList();
      for (int i = 0; i < numMessages; i++) {
        // a message that cannot be instantiated discards the whole response
        try {
          int messageId = dataInputStream.readInt();
          Class classForId = registry.getClassForId(Integer.valueOf(messageId));
          // Ids the registry has no class for add no entry to the list.
          if (classForId != null) {
            Envelope envelope = (Envelope) classForId.newInstance();
            // handle(settings) runs before readFrom, so the envelope holds the session before its
            // fields are decoded.
            envelope.handle(settings);
            envelope.readFrom(dataInputStream);
            arrayList.add(envelope);
          }
        } catch (ClassNotFoundException e) {
          return new ArrayList(0);
        } catch (IllegalAccessException e) {
          return new ArrayList(0);
        } catch (InstantiationException e) {
          return new ArrayList(0);
        }
      }
    } else {
      arrayList = new ArrayList(0);
    }
    return arrayList;
  }

  @Override
  public List sendBatch(List flaggables) throws ServiceException {
    return sendBatch(flaggables, DEFAULT_TIMEOUT_SECONDS);
  }

  @Override
  public List sendBatch(List flaggables, int timeout) throws ServiceException {
    // Non-positive timeouts become 60 seconds, so the later timeout > 0 check always passes.
    if (timeout <= 0) {
      timeout = DEFAULT_TIMEOUT_SECONDS;
    }
    HttpURLConnection connection = null;
    String app = settings.getConfig().name();
    String sdk = settings.getVersion().asString();
    TimedRequest request = new TimedRequest();
    request.setProductType(app);
    request.setProductVersion(sdk);
    request.setTimeout(timeout);
    request.setActions(getActionIds(flaggables));
    try {
      List messages = Collections.emptyList();
      boolean isGet = isSingleGet(flaggables);
      String url = isGet ? buildUrl((Flaggable)flaggables.get(0)) : config.getServiceName();
      URL urlLocator = new URL(url);
      connection = openConnection(urlLocator);
      connection.setRequestProperty(AccHeader.X_ACC_PRODUCT_TYPE.getHeaderName(), app);
      connection.setRequestProperty(AccHeader.X_ACC_PRODUCT_VERSION.getHeaderName(), sdk);
      // Redirects are not followed, so a 3xx reply is not 200 and is treated as a failure.
      connection.setInstanceFollowRedirects(false);
      if (timeout > 0) {
        // Converts seconds to milliseconds: 60 gives 60000 ms for both the connect and read
        // timeouts.
        connection.setConnectTimeout(timeout * 1000);
        connection.setReadTimeout(timeout * 1000);
      }

      // --- request preparation finished ---
      request.start();

      // send request
      if (isGet) {
        connection.setRequestMethod("GET");

      } else {
        byte[] dataProduct = serializeBatch(flaggables);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setDoInput(true);
        // The body is the binary batch from serializeBatch, with its exact byte length declared up
        // front.
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        connection.setRequestProperty("Content-Length", String.valueOf(dataProduct.length));
        connection.setRequestProperty("Connection", "close");
        OutputStream outputStream = connection.getOutputStream();
        outputStream.write(dataProduct);
        outputStream.flush();
      }
      // wait for response from server
      int responseCode = connection.getResponseCode();
      // Only 200 counts as success; any other code, including 204 or a redirect, throws and is
      // reported as ERROR_CODE_ONE.
      if (responseCode == 200) {
        messages = readMessages(connection.getInputStream());
        request.setResult("ok");
      } else {
        throw new Exception("Communication error! HTTP response code: " + responseCode);
      }
      return messages;
    } catch (SocketTimeoutException e) {
      request.setResult("connection timed out");
      throw new ServiceException(ServiceException.ERROR_CODE_TWO);
    } catch (Exception e) {
      request.setResult("failed to send request");
      throw new ServiceException(ServiceException.ERROR_CODE_ONE);
    } finally {
      // Runs after both success and failure: stops the timer, releases the connection if one was
      // opened, then logs the request with whatever result was set.
      request.stop();
      if(connection != null) {
        connection.disconnect();
      }
      callbackLog.track(request);
    }
  }

  @Override
  public void loadAsync(Flaggable message, ErrorListener errorListener) {
    // Hands the message and listener to a ListLoaderTask built on this client, instead of loading
    // on the caller's thread.
    new ListLoaderTask(this, errorListener).execute(message);
  }
}
