/*
 * Turns timestamps into short display labels. Today's timestamps show a time of day, other dates
 * in the current year show month and day, and older ones show a longer form. There are two
 * parallel paths: one takes epoch-millisecond longs and uses Calendar and SimpleDateFormat, the
 * other takes LocalDateTime and uses java.time. Both compare against the current clock in the
 * default zone. Each formatter asks LocaleUtils about a Korean and then a Japanese locale, and for
 * either one uses numeric, period-separated patterns or puts the AM/PM marker first. The static
 * helpers convert between epoch millis, OffsetDateTime, LocalDate and Date in the system default
 * zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneRulesException;
import java.util.Calendar;
import java.util.Date;

public final class DateFormatter {
   public static final DateFormatter INSTANCE = new DateFormatter();

   private DateFormatter() {
   }

   public final String formatTimestamp(long timestamp) {
      Date destDate = new Date(timestamp);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(destDate);
      // The checks go from narrowest to widest. A same-day timestamp shows only the time, and
      // otherwise the year decides between month-day and the full date.
      if(this.isSameDay(timestamp)) {
         return this.formatTime(timestamp);
      } else {
         return this.isSameYear(timestamp)?this.formatMonthDay(timestamp):this.formatFullDate(timestamp);
      }
   }

   public final String formatLocalDateTime(LocalDateTime timestamp) {
      // Makes the same three-way choice as formatTimestamp, but for a LocalDateTime.
      return this.isSameDayLocal(timestamp)?this.formatLocalTime(timestamp):(this.isSameYearLocal(timestamp)?this.formatLocalMonthDay(timestamp):this.formatLocalMonthDayFallback(timestamp));
   }

   public final String formatTime(long timestamp) {
      // Each call builds a new SimpleDateFormat, so no instance is shared between threads. hh is
      // the 12-hour clock, so 13:05 prints as 01:05 PM.
      SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
      if(LocaleUtils.isKoreanLocale()) {
         format = new SimpleDateFormat("a hh:mm");
      } else if(LocaleUtils.isJapanLocale()) {
         format = new SimpleDateFormat("a hh:mm");
      }

      return format.format(new Date(timestamp));
   }

   public final String formatLocalTime(LocalDateTime timestamp) {
      DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm a");
      if(LocaleUtils.isKoreanLocale()) {
         formatter = DateTimeFormatter.ofPattern("a hh:mm");
      } else if(LocaleUtils.isJapanLocale()) {
         formatter = DateTimeFormatter.ofPattern("a hh:mm");
      }

      return timestamp.format(formatter);
   }

   public final String formatMonthDay(long timestamp) {
      // MMM gives the abbreviated month name in the default locale. The Korean and Japanese
      // pattern uses a two-digit month and day joined by a period.
      SimpleDateFormat format = new SimpleDateFormat("MMM d");
      if(LocaleUtils.isKoreanLocale()) {
         format = new SimpleDateFormat("MM.dd");
      } else if(LocaleUtils.isJapanLocale()) {
         format = new SimpleDateFormat("MM.dd");
      }

      return format.format(new Date(timestamp));
   }

   public final String formatLocalMonthDay(LocalDateTime timestamp) {
      DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMM d");
      if(LocaleUtils.isKoreanLocale()) {
         formatter = DateTimeFormatter.ofPattern("MM.dd");
      } else if(LocaleUtils.isJapanLocale()) {
         formatter = DateTimeFormatter.ofPattern("MM.dd");
      }

      return timestamp.format(formatter);
   }

   public final String formatFullDate(long timestamp) {
      SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");
      if(LocaleUtils.isKoreanLocale()) {
         format = new SimpleDateFormat("yyyy.MM.dd");
      } else if(LocaleUtils.isJapanLocale()) {
         format = new SimpleDateFormat("yyyy.MM.dd");
      }

      return format.format(new Date(timestamp));
   }

   public final String formatLocalMonthDayFallback(LocalDateTime timestamp) {
      DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMM d");
      if(LocaleUtils.isKoreanLocale()) {
         formatter = DateTimeFormatter.ofPattern("MM.dd");
      } else if(LocaleUtils.isJapanLocale()) {
         formatter = DateTimeFormatter.ofPattern("MM.dd");
      }

      return timestamp.format(formatter);
   }

   public final boolean isSameYear(long timestamp) {
      Calendar cal = Calendar.getInstance();
      Calendar calTs = Calendar.getInstance();
      calTs.setTime(new Date(timestamp));
      // Field 1 is Calendar.YEAR. cal holds the current time in the default zone, and calTs holds
      // the given instant in that same zone.
      return cal.get(1) == calTs.get(1);
   }

   public final boolean isSameYearLocal(LocalDateTime timestamp) {
      boolean sameYear = false;

      try {
         // LocalDateTime.now() reads the clock in the system default zone. The argument carries no
         // zone and is compared as it is.
         if(LocalDateTime.now().getYear() == timestamp.getYear()) {
            sameYear = true;
         }
      } catch (ZoneRulesException e) {
         if(LocalDateTime.now().getYear() == timestamp.getYear()) {
            sameYear = true;
         }
      }

      return sameYear;
   }

   public final boolean isSameDay(long timestamp) {
      Calendar cal = Calendar.getInstance();
      Calendar calTs = Calendar.getInstance();
      calTs.setTime(new Date(timestamp));
      // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, and all three must agree for
      // the two instants to fall on the same calendar date.
      return cal.get(1) == calTs.get(1) && cal.get(2) == calTs.get(2) && cal.get(5) == calTs.get(5);
   }

   public final boolean isSameDayLocal(LocalDateTime timestamp) {
      if(this.isSameYearLocal(timestamp)) {
         int todayDayOfYear;
         try {
            todayDayOfYear = LocalDateTime.now().getDayOfYear();
         } catch (ZoneRulesException e) {
            todayDayOfYear = LocalDateTime.now().getDayOfYear();
         }

         // Day of year is compared only after the years matched. Without that check, day 45 of two
         // different years would count as the same day.
         if(todayDayOfYear == timestamp.getDayOfYear()) {
            return true;
         }
      }

      return false;
   }

   public static final OffsetDateTime toOffsetDateTime(long millis) {
      // Applies the default zone's offset in force at that instant, so the result depends on the
      // device's zone setting.
      OffsetDateTime time = OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
      return time;
   }

   public final LocalDate toLocalDate(Date date) {
      // An instant shortly after UTC midnight maps to the previous local date in zones behind UTC.
      LocalDate localDate = Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
      return localDate;
   }

   public static final Date toDate(OffsetDateTime time) {
      // Only the instant survives the conversion, because Date carries no offset.
      Date date = Date.from(time.toInstant());
      return date;
   }
}
