/*
 * The A/B experiments the server put this user in (name -> {group, client_test}): kept in the
 * settings store so they outlive a restart, and reported as "name_group,..." with usage events and
 * ad requests, followed by the experiments from flea (extraExperiments, already in that form).
 */
package unnamed;

import com.google.gson.Gson;

import java.util.Map;

public final class AudienceEventLogger {
    public static final AudienceEventLogger EXPERIMENT_UPDATER = new AudienceEventLogger();
    public static String extraExperiments;
    private static String serverExperiments;

    public static void updateExperiments(Map experiments) {
        StringBuilder sb = new StringBuilder();
        if (experiments != null) {
            for (Object name : experiments.keySet()) {
                Object value = experiments.get(name);
                if (!(value instanceof Map) || Boolean.TRUE.equals(((Map) value).get("client_test"))) {
                    continue;
                }
                Object group = ((Map) value).get("group");
                if (group != null && !group.toString().trim().isEmpty()) {
                    sb.append(sb.length() > 0 ? "," : "").append(name).append('_').append(group);
                }
            }
        }
        synchronized (EXPERIMENT_UPDATER) {
            serverExperiments = sb.length() > 0 ? sb.toString() : null;
        }
    }

    public static void saveExperiments(Map experiments) {
        if (experiments != null) {
            updateExperiments(experiments);
            AppPreferences.get().edit().putString("experiments_from_server", new Gson().toJson(experiments)).apply();
        }
    }

    public static void setExperiments(Map experiments) {
        saveExperiments(experiments);
    }

    public static String getExperimentsString() {
        synchronized (EXPERIMENT_UPDATER) {
            if (serverExperiments == null) {
                return extraExperiments;
            }
            return extraExperiments == null ? serverExperiments : serverExperiments + "," + extraExperiments;
        }
    }

    public static String getExperimentsList() {
        return getExperimentsString();
    }
}
