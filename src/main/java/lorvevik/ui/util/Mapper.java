/*
 * Per-widget conversion between a model and its display text, stored on a widget under
 * Controller.MAPPER.
 */
package lorvevik.ui.util;

import java.text.ParseException;

public interface Mapper<T> {
	
	public T from(Controller<T> controller, String value) throws ParseException;

	public String to(Controller<T> controller, T model);
}
