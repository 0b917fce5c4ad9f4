/*
 * Declares an empty class; it carries no state or behaviour.
 */
package lorvevik.ui.internal;

public class Form {
}
