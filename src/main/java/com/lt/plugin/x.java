/*
 * Single-method generic function from TArgument to TResult, so a lambda can implement it.
 */
package com.lt.plugin;

public interface  x<TArgument, TResult> {
    TResult apply(TArgument argument);
}
