/*
 * Keeps a last-in-first-out stack of serializable entries capped at capacity. Pushing onto a full
 * stack drops the oldest entry first. pop and peek return null when the stack is empty.
 */
package calsalio.quadbikespro.wrap;

import java.io.Serializable;
import java.util.LinkedList;

public class BoundedHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	private final LinkedList items = new LinkedList();
	private final int capacity;

	public BoundedHistory(int capacity) {
		this.capacity = capacity;
	}

	public Serializable pop() {
		return this.items.isEmpty() ? null : (Serializable) this.items.removeFirst();
	}

	/**
	 * With capacity 3 holding C, B, A (newest first), pushing D removes A and leaves D, C, B.
	 */
	public void push(Serializable item) {
		if (this.items.size() == this.capacity)
			this.items.removeLast();
		this.items.addFirst(item);
	}

	public Serializable peek() {
		return this.items.isEmpty() ? null : (Serializable) this.items.getFirst();
	}

	public boolean isEmpty() {
		return this.items.isEmpty();
	}

	public void clear() {
		this.items.clear();
	}
}
