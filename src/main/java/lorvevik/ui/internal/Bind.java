/*
 * Holds the controllers that Control.configureController registers each built control with as a
 * view.
 */
package lorvevik.ui.internal;

import lorvevik.ui.util.Controller;

public class Bind {
  protected final Controller<?>[] controllers;
  
  public Bind(Controller<?>... controllers) {
    this.controllers = controllers;
  }
  
  public Controller<?>[] controllers() {
    return controllers;
  }
}
