/*
 * Base for pooled objects, carrying the in-use flag that FixedObjectPool reads and sets.
 */
package com.melverio.game.basic;

public class ReuseObject {

	private boolean _inuse = false;

	public void setUse(boolean inUse) {
		_inuse = inUse;
	}

	public boolean inuse() {
		return _inuse;
	}

}
