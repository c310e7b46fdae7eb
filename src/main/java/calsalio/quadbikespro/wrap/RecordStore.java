/*
 * Interface for a keyed store of typed records indexed by Integer ids. Each value type has its own
 * put overload and its own getter. Listeners are registered through Item2, and an entry is removed
 * by executor id. beginTransaction, commitTransaction and rollbackTransaction can fail with
 * ClientException.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Item2;
import com.solsalor.shared.VersionedCounter;

import java.util.Set;

public interface RecordStore {

    FlagValue put(Integer i, FlagValue flagValue);

    CodedString put(Integer i, CodedString codedString);

    IntLongPair put(Integer i, IntLongPair intLongPair);

    TranscodableHashMapValue put(Integer i, TranscodableHashMapValue transcodableHashMapValue);

    IntPair put(Integer i, IntPair idValuePair);

    TypedId put(Integer i, TypedId typedId);

    void register(Item2 item2);

    void remove(Integer executorId);

    FlagValue get(Integer id);

    void beginTransaction() throws ClientException;

    TypedId getFirstQueue(Integer executorId);

    void commitTransaction() throws ClientException;

    IntPair getResult(Integer executorId);

    void rollbackTransaction() throws ClientException;

    IntLongPair getMeta(Integer executorId);

    void clear();

    CodedString getLog(Integer id);

    Set keySet();

    VersionedCounter getRecord(Integer executorId);

    Item2 getListener(Integer executorId);
}
