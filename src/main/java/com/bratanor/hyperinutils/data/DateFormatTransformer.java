/*
 * Lets Simple XML convert Date values through one given DateFormat: read parses text into a Date
 * and write formats a Date back into text.
 */
package com.bratanor.hyperinutils.data;

import java.text.DateFormat;
import java.util.Date;

import org.simpleframework.xml.transform.Transform;

/**
 * Simple class to allow transforming a date into a certain DateFormat
 */
public class DateFormatTransformer implements Transform<Date> {
	public DateFormat dateFormat;

	public DateFormatTransformer(DateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	@Override
	public Date read(String value) throws Exception {
		// Text that does not match the format throws, and the exception goes back to the Simple
		// XML caller.
		return dateFormat.parse(value);
	}

	@Override
	public String write(Date value) throws Exception {
		return dateFormat.format(value);
	}
}
