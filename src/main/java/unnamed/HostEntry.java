/*
 * Pairs a host string with its HostOwner; HOST_PATTERN matches dot-edged hosts or ones ending in a
 * decimal or hex number.
 */
package unnamed;

public final class HostEntry {
    public static final RegexPattern HOST_PATTERN = new RegexPattern("(\\..*)|(.*\\.)|((.*\\.)?[0-9]+)|((.*\\.)?0[xX][0-9a-fA-F]*)");
    public final HostOwner owner;
    public final String host;

    public HostEntry(final HostOwner owner, final String host) {
        this.host = host;
        this.owner = owner;
    }

}
