/*
 * Keeps one model value of type T in step with any number of SWT widgets and with its Observers.
 * Subclasses supply the start value and the conversions between T and widget text; a widget may
 * instead carry its own Mapper under the MAPPER data key. Writes go through set, which rewrites
 * every bound widget on the display thread with its listener detached, then notifies observers. A
 * modify or selection event goes the other way: it reads the widget's text, converts it, and calls
 * set with that widget excluded, so the field being edited is not rewritten.
 */
package lorvevik.ui.util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lorvevik.util.ValidationUtils;

public abstract class Controller<T> extends Observable implements ModifyListener, SelectionListener {

	/**
	 * Widget data key for a per-widget Mapper; a widget without one uses the controller's own from
	 * and to.
	 */
	public static final String MAPPER = "mapper";

	protected final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Runs before any subclass field initializer, so initValue must not rely on subclass fields.
	 */
	protected T model = initValue();

	/**
	 * Widgets in the order they were bound; disposed ones stay here and set skips them.
	 */
	protected ArrayList<Widget> views = new ArrayList<Widget>();

	public Controller(Widget... views) {
		addView(views);
	}

	/**
	 * set runs before any view or observer is attached, so it only stores the value; if it equals
	 * initValue() nothing changes at all.
	 */
	public Controller(T model, Widget... views) {
		set(model);
		addView(views);
	}

	public Controller(Observer observer, Widget... views) {
		addObserver(observer);
		addView(views);
	}

	/**
	 * Unlike the (T, Widget...) form, this assigns the model directly, without going through set.
	 */
	public Controller(T model, Observer observer, Widget... views) {
		this.model = model;
		addObserver(observer);
		addView(views);
	}

	protected abstract T initValue();

	protected abstract T from(String value) throws ParseException;

	public abstract String to(T model);
	
	public void set(T model, Widget... excepts) {
		set(model, true, excepts);
	}

	/**
	 * An equal value returns at once, so no widget is rewritten and no observer is told; this also
	 * ends the echo when a widget's own event leads back here. With bFire false the widgets still
	 * update but no observer hears of it.
	 */
	public void set(T model, boolean bFire, Widget... excepts) {
		logger.trace("Change value: {} -> {}", this.model, model);
		ValidationUtils.assertNotNull(model);
		if (this.model.equals(model)) {
			return;
		}
		this.model = model;
		setChanged();
		final HashSet<Widget> widgets = new HashSet<Widget>(Arrays.asList(excepts));
		// Blocks until the display thread has written the widgets, so the views are current when
		// set returns.
		SWTUtils.syncExec(new Runnable() {
			@Override
			public void run() {
				for (final Widget view : views) {
					if (widgets.contains(view) || view.isDisposed()) {
						continue;
					}
					// Detach while updating so the view doesn't feed the value back
					removeListener(view);
					// The finally reattaches the listener even if applyView throws, so the widget
					// keeps reporting edits.
					try {
						applyView(view);
					} finally {
						addListener(view);
					}
				}
			}
		});
		if (bFire) {
			notifyObservers(model);
		}
	}

	public T get() {
		return model;
	}

	/**
	 * Each widget gets the current value before its listener, so that first write does not come
	 * back as an edit.
	 */
	public void addView(Widget... views) {
		for (final Widget view : views) {
			applyView(view);
			addListener(view);
			this.views.add(view);
			logger.debug("{} added", view);
		}
	}

	/**
	 * Each widget is written only when its text differs, since setting the same text would still
	 * fire a modify event. Combo and CCombo are always written. A radio button is selected when
	 * its data, or its label if it has no String data, equals the value. A spinner ignores text
	 * that is not an integer.
	 */
	public void applyView(Widget view, String value) {
		logger.debug("Apply {} to {}", value, view);
		if (view instanceof Text) {
			final Text text = (Text) view;
			if (value.equals(text.getText())) {
				return;
			}
			text.setText(value);
		} else if (view instanceof Label) {
			final Label label = (Label) view;
			if (value.equals(label.getText())) {
				return;
			}
			label.setText(value);
			// The parent is laid out again because the label's preferred size may change with the
			// new text.
			label.getParent().layout();
		} else if (view instanceof Combo) {
			final Combo combo = (Combo) view;
			combo.setText(value);
		} else if (view instanceof CCombo) {
			final CCombo combo = (CCombo) view;
			combo.setText(value);
		} else if (view instanceof Button) {
			final Button button = (Button) view;
			// Buttons that are not radio buttons are left untouched.
			if ((button.getStyle() & SWT.RADIO) != 0) {
				if (!(button.getData() instanceof String)) {
					button.setSelection(button.getText().equals(value));
				} else {
					button.setSelection(button.getData().equals(value));
				}
			}
		} else if (view instanceof Spinner) {
			Spinner spinner = (Spinner) view;
			try {
				spinner.setSelection(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				// ignore
			}
		}
	}

	/**
	 * The widget's own Mapper wins over the controller's to, so widgets bound to one controller
	 * can show the same model in different forms.
	 */
	public void applyView(Widget view) {
		logger.trace("Apply value to {}", view);
		@SuppressWarnings("unchecked") 
		Mapper<T> mapper = (Mapper<T>) view.getData(MAPPER);
		String value = mapper == null ? to(model) : mapper.to(this, model);
		applyView(view, value);
	}

	/**
	 * Undoes addListener; Labels get no listener, so there is nothing to remove for them.
	 */
	public void removeListener(Widget view) {
		logger.trace("Remove listener from {}", view);
		if (view instanceof Text) {
			Text text = (Text) view;
			text.removeModifyListener(this);
		} else if (view instanceof Combo) {
			Combo combo = (Combo) view;
			combo.removeModifyListener(this);
		} else if (view instanceof CCombo) {
			CCombo combo = (CCombo) view;
			combo.removeModifyListener(this);
		} else if (view instanceof Button) {
			Button button = (Button) view;
			button.removeSelectionListener(this);
		} else if (view instanceof Spinner) {
			Spinner spinner = (Spinner) view;
			spinner.removeSelectionListener(this);
			spinner.removeModifyListener(this);
		}
	}

	public void addListener(Widget view) {
		logger.trace("Add listener to {}", view);
		if (view instanceof Text) {
			Text text = (Text) view;
			text.addModifyListener(this);
		} else if (view instanceof Combo) {
			Combo combo = (Combo) view;
			combo.addModifyListener(this);
		} else if (view instanceof CCombo) {
			CCombo combo = (CCombo) view;
			combo.addModifyListener(this);
		} else if (view instanceof Button && (view.getStyle() & SWT.RADIO) != 0) {
			Button button = (Button) view;
			button.addSelectionListener(this);
		} else if (view instanceof Spinner) {
			Spinner spinner = (Spinner) view;
			spinner.addSelectionListener(this);
			spinner.addModifyListener(this);
		}
	}

	public String toString() {
		return new StringBuilder("[").append(model).append("]").toString();
	}


	/**
	 * Gives the raw text that from or a Mapper converts; a radio button yields its String data,
	 * else its label, matching applyView. Any other widget, a Label or a non-radio Button
	 * included, throws IllegalArgumentException.
	 */
	protected String readValue(Widget widget) {
		if (widget instanceof Text) {
			return ((Text) widget).getText();
		} else if (widget instanceof Combo) {
			return ((Combo) widget).getText();
		} else if (widget instanceof CCombo) {
			return ((CCombo) widget).getText();
		} else if (widget instanceof Button) {
			final Button button = ((Button) widget);
			if ((button.getStyle() & SWT.RADIO) != 0) {
				if (button.getData() instanceof String) {
					return (String) button.getData();
				}
				return button.getText();
			}
		} else if (widget instanceof Spinner) {
			Spinner spinner = (Spinner) widget;
			// Goes through Long to normalise the spinner text. Text that is not a number throws
			// NumberFormatException, which the listeners catch, so the model keeps its value.
			Long value = Long.valueOf(spinner.getText());
			logger.debug("Spinner's value: {}", value);
			return Long.toString(value);
		}
		throw new IllegalArgumentException();
	}
	
	@Override
	public void modifyText(ModifyEvent e) {
		// Text that fails to convert is printed and the model keeps its last value.
		try {
			@SuppressWarnings("unchecked") 
			Mapper<T> mapper = (Mapper<T>) e.widget.getData(MAPPER);
			String value = readValue(e.widget);
			set(mapper == null ? from(value) : mapper.from(this, value), e.widget);
		} catch (ParseException | NumberFormatException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		// ignore
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// A radio button that lost the selection fires too; only the newly selected one carries the
		// value.
		if (e.widget instanceof Button && !((Button) e.widget).getSelection()) {
			return;
		}
		// Same conversion path as modifyText, excluding the selected widget from the rewrite.
		try {
			@SuppressWarnings("unchecked") 
			Mapper<T> mapper = (Mapper<T>) e.widget.getData(MAPPER);
			String value = readValue(e.widget);
			set(mapper == null ? from(value) : mapper.from(this, value), e.widget);
		} catch (ParseException | NumberFormatException ex) {
			ex.printStackTrace();
		}
	}

}
