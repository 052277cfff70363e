/*
 * Kind of magazine the create-magazine screen makes, passed as the int "magazine_type" extra.
 */
package unnamed;

public enum MagazineType {
    Board(0),
    Magazine(1),
    GroupMagazine(2);

    private final int key;

    MagazineType(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
