package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ErrorException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Loads product lists from flags, lists or a stream; the callback form reports through the
 * listener instead of returning.
 */
public interface ProductLoader {

  List load(Flaggable iterable) throws ErrorException;

  List load(Flaggable iterable, int mode) throws ErrorException;

  List load(InputStream in) throws IOException;

  void load(Flaggable ids, ErrorListener listener);

  List load(List subset) throws ErrorException;

  List load(List ids, int mode) throws ErrorException;
  
}
