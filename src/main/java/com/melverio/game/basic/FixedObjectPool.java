/*
 * A ring-buffer pool over a fixed array: get hands out objects in round-robin order and marks them
 * in use, and release writes an in-use object back at the push position and clears its flag.
 */
package com.melverio.game.basic;

public class FixedObjectPool<T extends ReuseObject> {

	private T[] _pool;

	private int _poll = 0;

	private int _push = 0;

	private int _size;

	public FixedObjectPool(T[] pool) {
		_pool = pool;
		_size = pool.length;
	}

	public synchronized void release(T obj) {
		// Objects not marked in use are ignored, so a second release of the same object does not
		// take another slot.
		if (obj.inuse()) {
			addObject(obj);
		}
	}

	public synchronized void reset() {
		for (int i = 0; i < _pool.length; i++) {
			_pool[i].setUse(false);
		}
		_poll = 0;
		_push = 0;
	}

	private void addObject(T obj) {
		_pool[_push] = obj;
		_push = (_push + 1) % _size;
		obj.setUse(false);
	}

	public synchronized T get() {
		T res = _pool[_poll];
		_poll = (_poll + 1) % _size;
		// An object still in use is handed out again after the log line.
		if (res.inuse()) {
			System.out.println("yan:pool full");
		}
		res.setUse(true);
		return res;
	}

}
