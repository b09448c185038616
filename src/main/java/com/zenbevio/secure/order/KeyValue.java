/*
 * Mutable pair of a string key and a string value.
 */
package com.zenbevio.secure.order;

/**
 * Map的键值对
 *
 */
public class KeyValue {
    public String key;
    public String value;
}
