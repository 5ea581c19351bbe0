/*
 * Holds a mutable key string and value string with no behavior.
 */
package app.model;

public final class KeyValuePair {
    public String key;
    public String value;
}
