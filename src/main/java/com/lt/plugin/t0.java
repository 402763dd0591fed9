/*
 * An empty public class with no fields or methods, only its implicit constructor.
 */
package com.lt.plugin;

public class t0 {
}
