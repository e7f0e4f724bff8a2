/*
 * Converts date-time strings in the pattern yyyy-MM-dd HH:mm:ss between GMT and the JVM's default
 * time zone, building fresh formatters on each call so no formatter state is shared between calls.
 * Parse failures are logged and give null.
 */
package telnebex.api.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SimpleDateConverter {

	private static Log logger = LogFactory.getLog(SimpleDateConverter.class);
	
	public SimpleDateConverter() { 

		
	}

	
	
	
	
	public Date convertToLocal(String date) { 
		
		
			SimpleDateFormat gmtformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat localformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar gmtCalendar = Calendar.getInstance(new SimpleTimeZone(0,"GMT"));
			Calendar localCalendar = Calendar.getInstance(SimpleTimeZone.getDefault());
			
			gmtformat.setCalendar(gmtCalendar);
			localformat.setCalendar(localCalendar);
			
			
			
			try { 

				// Parsing with the GMT calendar gives the instant. Formatting it with the local
				// calendar shifts the clock, so 12:00:00 GMT reads 14:00:00 in a GMT+2 zone, and
				// parsing that back locally returns the same instant.
				Date gmtdate = gmtformat.parse(date);
				String localiso = localformat.format(gmtdate);
				return localformat.parse(localiso);
		
				
			} catch (ParseException e) { 

				logger.error(e,e);
				return null ;
				
			}
			
			
	}
	
	
	// not implemented: always returns null
	public String converToLocal(Date date) { 
		
		
		SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Calendar gmtCalendar = Calendar.getInstance(new SimpleTimeZone(0,"GMT"));
		Calendar localCalendar = Calendar.getInstance(SimpleTimeZone.getDefault());
		format0.setCalendar(gmtCalendar);
		format1.setCalendar(localCalendar);
		
		
		return null;
		
	}
	
	
	
	public String convertToGMT(String date) { 
		
		SimpleDateFormat localformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// The string is read in the default zone, as this formatter has no calendar set, so
			// 14:00:00 in a GMT+2 zone comes back as 12:00:00.
			return convertToGMT(localformat.parse(date));
		} catch (ParseException e) {
		
			logger.error(e,e);
			return null;
		}
	}
	
	
	public String convertToGMT(Date date) { 
		SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar gmtCalendar = Calendar.getInstance(new SimpleTimeZone(0,"GMT"));
		gmt.setCalendar(gmtCalendar);
		return gmt.format(date);
		
	}
	
}
