/*
 * Holds an optional Outcome and start and end times, and serializes them to a JSON object that
 * leaves out any field that is null or zero.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TimedOutcome {
    public final Outcome outcome;
    public long startTime;
    public long endTime;

    // Bits of defaults pick the default value for the matching parameter.
    public TimedOutcome(Outcome outcome, long startTime, int defaults) {
        // For example, defaults of 3 ignores both arguments and gives a null outcome and a zero
        // start time; endTime always starts at 0.
        this.outcome = (defaults & 1) != 0 ? null : outcome;
        this.startTime = (defaults & 2) != 0 ? 0L : startTime;
        this.endTime = 0;
    }

    public Outcome getOutcome() {
        return outcome;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject message = new JSONObject();
        Outcome outcome = getOutcome();
        // "r" is true only for Outcome.Success; any other non-null outcome is written as false.
        if (outcome != null)
            message.put("r", outcome == Outcome.Success);
        // A zero time counts as unset and is omitted rather than written as 0.
        if (startTime != 0)
            message.put("st", startTime);
        if (endTime != 0)
            message.put("et", endTime);
        return message;
    }
}
