package app.holder;

/**
 * @description Boolean value holder
 */
public class BooleanFlagHolder {
    /**
     * The field is public and not final, so any holder of this instance can change it.
     */
    public boolean value;

    public BooleanFlagHolder(boolean value) {
        this.value = value;
    }
}
