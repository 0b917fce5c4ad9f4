/*
 * Binds a millisecond timestamp to widgets as date-time text in the default locale; the model
 * starts at 0.
 */
package lorvevik.ui.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateContainer extends Controller<Long> {

	protected DateFormat format = SimpleDateFormat.getDateTimeInstance();

	@Override
	protected Long initValue() {
		return 0L;
	}

	@Override
	protected Long from(String value) throws ParseException {
		// Text the format can't read throws ParseException, which Controller catches, keeping the
		// model.
		return format.parse(value).getTime();
	}

	@Override
	public String to(Long model) {
		return format.format(new Date(model));
	}

}
