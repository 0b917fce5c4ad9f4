/*
 * Holds the key under which configure registers a built control or viewer.
 */
package lorvevik.ui.internal;

public class Name {
  protected String name;

  public Name(String name) {
    this.name = name;
  }

  public String name() {
    return name;
  }
}
