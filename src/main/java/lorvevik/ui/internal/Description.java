/*
 * Carries the description text that Section.create sets on its section.
 */
package lorvevik.ui.internal;

public class Description {
  protected String value;
  
  public Description(String value) {
    this.value = value;
  }
  
  public String value() {
    return value;
  }
}
