package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Loads product lists from flags, lists or a stream; the callback form reports through the
 * listener instead of returning.
 */
public interface ProductLoader {

  List load(Flaggable iterable) throws ServiceException;

  List load(Flaggable iterable, int mode) throws ServiceException;

  List readMessages(InputStream in) throws IOException;

  void loadAsync(Flaggable ids, ErrorListener listener);

  List sendBatch(List subset) throws ServiceException;

  List sendBatch(List ids, int mode) throws ServiceException;
  
}
