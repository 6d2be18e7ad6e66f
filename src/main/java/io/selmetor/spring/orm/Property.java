package io.selmetor.spring.orm;

/**
 * One column of an entity's table; ordinal is its position in the table and in the entity's reads.
 */
public class Property {
    public final int ordinal;
    public final Class<?> type;
    public final String name;
    public final boolean primaryKey;
    public final String columnName;

    public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        this.ordinal = ordinal;
        this.type = type;
        this.name = name;
        this.primaryKey = primaryKey;
        this.columnName = columnName;
    }

    public Condition eq(Object value) {
        return new Condition(this, value);
    }

    /**
     * The column equals the value.
     */
    public static class Condition {
        public final Property property;
        public final Object value;

        public Condition(Property property, Object value) {
            this.property = property;
            this.value = value;
        }
    }
}
