/*
 * Declares the compiled-statement operations that compileStatement returns, with unwrap exposing
 * the native statement.
 */
package io.selmetor.spring.database;

public interface Statement {
    void bindLong(int index, long value);
    void bindString(int index, String value);
    void clearBindings();
    void close();
    void execute();
    long executeInsert();
    Object unwrap();
    long simpleQueryForLong();
}
