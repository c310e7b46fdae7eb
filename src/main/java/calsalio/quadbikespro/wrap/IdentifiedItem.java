/*
 * Pairs an owning item reference with a string id; getId returns that string unchanged, including
 * null.
 */
package calsalio.quadbikespro.wrap;

class IdentifiedItem implements Identifiable {
    final ItemReference owner;
    final String identifier;

    IdentifiedItem(ItemReference owner, String identifier) {
        this.owner = owner;
        this.identifier = identifier;
    }

    @Override
    public String getId() {
        return identifier;
    }
}
