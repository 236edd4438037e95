/*
 * A generic predicate; accept returns true for objects that pass.
 */
package com.melverio;

public interface Filter<T> {

    boolean accept(T obj);
}
