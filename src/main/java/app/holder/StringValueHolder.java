/*
 * Wraps one String in a final field, so the value cannot change after construction.
 */
package app.holder;

/**
 * @description 单值包装类
 */
public class StringValueHolder {
    private final String value;

    public StringValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
