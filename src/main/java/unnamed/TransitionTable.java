/*
 * Holds the connectors between the primary and secondary color spaces, each looked up by its
 * source and destination ids.
 */
package unnamed;

public abstract class TransitionTable {
    public static final IntKeyMap TABLE;

    // Keys combine the source and destination ids as source | destination << 6.
    static {
        ColorSpace2 primary = ColorSpaceRegistry.primary;
        int primaryId = primary.id;
        IdentityConnector identity = new IdentityConnector(primary, primary, 1);
        int sourceId = primary.id;
        ColorSpace2 secondary = ColorSpaceRegistry.secondary;
        // Primary is the source and secondary the destination, matching the connector built next;
        // ids below 64 keep the two halves of the key apart.
        int toSecondaryKey = secondary.id << 6 | sourceId;
        SpaceConnector toSecondary = new SpaceConnector(primary, secondary, 0);
        int fromSecondaryKey = sourceId << 6 | secondary.id;
        SpaceConnector fromSecondary = new SpaceConnector(secondary, primary, 0);
        IntKeyMap table = new IntKeyMap();
        // Same id in both halves; for example, an id of 2 gives the key 2 | 128 = 130.
        table.set(primaryId | primaryId << 6, identity);
        table.set(toSecondaryKey, toSecondary);
        table.set(fromSecondaryKey, fromSecondary);
        TABLE = table;
    }
}
