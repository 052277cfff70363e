/*
 * Kind of a mute-state event published on UserSession.muteEvents.
 */
package unnamed;

public enum MuteType {
    UNMUTED_SOURCE
}
