/*
 * Key-value interface: get takes a key, a class and a further string, and put stores an object
 * under two strings.
 */
package calsalio.quadbikespro.wrap;

public interface ValueStore {

  public abstract Object get(String key, Class clazz, String string);

  public abstract void put(String string, String string2, Object object);
}
