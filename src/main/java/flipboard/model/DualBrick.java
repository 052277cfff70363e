/*
 * A brick shown with a second brick beside it in the same row.
 */
package flipboard.model;

public class DualBrick extends ConfigBrick {
    public ConfigBrick childBrick;

    @Override
    public boolean isDualBrick() {
        return true;
    }
}
