package unnamed;

public abstract class GlobalDefaults {
    public static final DefaultsTable DEFAULTS;

    static {
        // reading the field makes sure DefaultStyles is initialized before the table is read
        DefaultAlignment defaultAlignment = DefaultStyles.defaultAlignment;
        DEFAULTS = SharedDefaults.TABLE;
    }
}
