package calsalio.quadbikespro.wrap;

/**
 * An action a menu item runs when chosen.
 */
public interface Command {
    void execute();
}
