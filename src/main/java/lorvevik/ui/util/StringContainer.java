/*
 * Controller whose model is the widget text itself, starting as the empty string; from and to pass
 * values through unchanged, so every edit becomes the new model exactly as typed, and no
 * ParseException can arise.
 */
package lorvevik.ui.util;

import java.util.Observer;

import org.eclipse.swt.widgets.Widget;

public class StringContainer extends Controller<String> {

	public StringContainer(Widget... views) {
		super(views);
	}

	public StringContainer(String model, Widget... views) {
		super(model, views);
	}

	public StringContainer(Observer observer, Widget... views) {
		super(observer, views);
	}

	public StringContainer(String model, Observer observer, Widget... views) {
		super(model, observer, views);
	}

	@Override
	protected String initValue() {
		return "";
	}

	@Override
	protected String from(String value) {
		return value;
	}

	@Override
	public String to(String model) {
		return model;
	}

}
