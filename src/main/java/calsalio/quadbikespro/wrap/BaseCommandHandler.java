package calsalio.quadbikespro.wrap;

/**
 * Base handler that remembers the command context it was handed.
 */
public abstract class BaseCommandHandler extends ResponseCommand
    implements Callback {

  protected CommandContext owner;

  @Override
  public void handle(CommandContext owner) {
    // Subclasses read owner, so handle must run before any message is processed.
    this.owner = owner;
  }
}
