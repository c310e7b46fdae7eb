/*
 * Base for handlers that keep the ServiceContext passed to handle for later queries.
 */
package calsalio.quadbikespro.wrap;

public abstract class BaseCommandHandler extends BaseDataQuery
    implements Callback {

  protected ServiceContext owner;

  @Override
  public void handle(ServiceContext owner) {
    this.owner = owner;
  }
}
