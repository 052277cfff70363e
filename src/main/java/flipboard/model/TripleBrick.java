/*
 * A brick shown with up to two more bricks in the same row.
 */
package flipboard.model;

public class TripleBrick extends ConfigBrick {
    public ConfigBrick secondColumn;
    public ConfigBrick thirdColumn;

    @Override
    public boolean isTripleBrick() {
        return true;
    }
}
