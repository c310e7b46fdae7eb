/*
 * Builder that takes a purchase name and produces a DialogBuilder.
 */
package calsalio.quadbikespro.wrap;

public interface RequestBuilder {

  RequestBuilder setName(String purchaseName);

  DialogBuilder build2();
}
