/*
 * Immutable value pairing a Clock with a map of per-EventKey config values, compared by value
 * against any SchedulerConfig. The constructor rejects null for either field, so equals, hashCode
 * and toString use both fields without null checks.
 */
package d5;

import g5.Clock;

import java.util.Map;

import u4.EventKey;

public final class AutoSchedulerConfig extends SchedulerConfig {
      public final Clock clock;
      public final Map<EventKey, SchedulerConfig.ConfigValue> values;

      public AutoSchedulerConfig(Clock clock, Map<EventKey, SchedulerConfig.ConfigValue> map) {

          if (clock == null)
                  throw new NullPointerException("Null clock");
          this.clock = clock;

          if (map == null)
                  throw new NullPointerException("Null values");
            // The map is stored as given, so later changes made through the caller's reference
            // show in getValues and change equals and hashCode.
            this.values = map;
      }

      @Override
      public final boolean equals(Object obj) {

          boolean result = true;

          if (obj == this)
                  return true;

            // Equality goes through the getters, so any SchedulerConfig with an equal clock and an
            // equal map counts as equal, not only this class.
            if (obj instanceof SchedulerConfig) {

                SchedulerConfig other = (SchedulerConfig) obj;
                Clock clock = other.getClock();
                if (!this.clock.equals(clock) || !this.values.equals(other.getValues())) {
                    return false;
                }
			    return result;
	        }
	        return false;

	    }

        @Override
        public final int hashCode() {
            // Mixes the two hashes with the constant 1000003 and uses the same two fields as
            // equals, so equal configs hash alike.
            return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
        }

	    @Override
	    public final Clock getClock() {
	        return this.clock;
	    }

        @Override
        public final Map<EventKey, SchedulerConfig.ConfigValue> getValues() {
            return this.values;
        }

        @Override
        public final String toString() {
            return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
        }
}
