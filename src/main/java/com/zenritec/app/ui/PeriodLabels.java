/*
 * Marathi relative-time phrases for the NewPipe extractor's time-ago patterns, shared through the
 * INSTANCE singleton.
 */
package com.zenritec.app.ui;

import org.schabi.newpipe.extractor.timeago.PatternsHolder;

public final class PeriodLabels extends PatternsHolder {

   /**
    * Each unit from seconds through years gets two spelling variants of its "ago" phrase. They are
    * passed to PatternsHolder in unit order after the separator.
    */
   public static final PeriodLabels INSTANCE = new PeriodLabels("",
      new String[]{"सेकंदांपूर्वी", "सेकंदापूर्वी"}, new String[]{"मिनिटांपूर्वी", "मिनिटापूर्वी"},
      new String[]{"तासांपूर्वी", "तासापूर्वी"}, new String[]{"दिवसांपूर्वी", "दिवसापूर्वी"},
      new String[]{"आठवड्यांपूर्वी", "आठवड्यापूर्वी"}, new String[]{"महिन्यांपूर्वी", "महिन्यापूर्वी"},
      new String[]{"वर्षांपूर्वी", "वर्षापूर्वी"});


   public PeriodLabels(String separator, String[] seconds, String[] minutes, String[] hours, String[] days,
      String[] weeks, String[] months, String[] years) {
      super(separator, seconds, minutes, hours, days, weeks, months, years);
   }
}
