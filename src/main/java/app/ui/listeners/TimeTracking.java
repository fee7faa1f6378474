/*
 * A value type pairing a total duration with a foreground duration, with equals, hashCode and
 * toString based on both fields.
 */
package app.ui.listeners;

import app.util.StringFormatter;

public final class TimeTracking {
    public static final class TimeInfo {

        public final long durationTotal;

        public final long durationInForeground;

        public TimeInfo(long durationTotal, long durationInForeground) {
            this.durationTotal = durationTotal;
            this.durationInForeground = durationInForeground;
        }

        public boolean equals(Object object) {
            boolean z;
            if (this != object) {
                if (object instanceof TimeInfo) {
                    TimeInfo timeInfo = (TimeInfo) object;
                    if (this.durationTotal == timeInfo.durationTotal) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        if (this.durationInForeground == timeInfo.durationInForeground) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            // The hash combines both fields with the usual factor of 31. For example,
            // durationTotal 1000 and durationInForeground 400 give 1000 × 31 + 400 = 31400.
            int result = Long.hashCode(this.durationTotal);
            return (result * 31) + Long.hashCode(this.durationInForeground);
        }

        public String toString() {
            // For the same example the result reads "TimeInfo(durationTotal=1000,
            // durationInForeground=400)".
            StringBuilder ab = StringFormatter.newBuilder("TimeInfo(durationTotal=");
            ab.append(this.durationTotal);
            ab.append(", durationInForeground=");
            ab.append(this.durationInForeground);
            ab.append(")");
            return ab.toString();
        }
    }
}
