/*
 * Supplies one fixed set of time-unit words to PatternsHolder through a shared INSTANCE, with one
 * word per unit and a single space as the separator.
 */
package com.zenritec.app.ui;

import org.schabi.newpipe.extractor.timeago.PatternsHolder;

public final class LocalizedDateSymbols extends PatternsHolder {
   // Armenian names of the time units, from second to year
   public static final LocalizedDateSymbols INSTANCE = new LocalizedDateSymbols(
      " ",
      new String[]{"\u057e\u0561\u0575\u0580\u056f\u0575\u0561\u0576"},
      new String[]{"\u0580\u0578\u057a\u0565"},
      new String[]{"\u056a\u0561\u0574"},
      new String[]{"\u0585\u0580"},
      new String[]{"\u0577\u0561\u0562\u0561\u0569"},
      new String[]{"\u0561\u0574\u056b\u057d"},
      new String[]{"\u057f\u0561\u0580\u056b"}
   );

   /**
    * All arguments are passed to the base class unchanged and in the same order.
    */
   public LocalizedDateSymbols(String separator, String[] seconds, String[] minutes, String[] hours, String[] days, String[] weeks, String[] months, String[] years) {
      super(separator, seconds, minutes, hours, days, weeks, months, years);
   }
}
