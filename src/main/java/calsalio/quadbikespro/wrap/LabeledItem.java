/*
 * Pairs an integer id with a text label for an item.
 */
package calsalio.quadbikespro.wrap;

public interface LabeledItem {

    int getId();

    String getLabel();

}
