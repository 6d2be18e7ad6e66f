package io.selmetor.spring.dao;

/**
 * Receives a DAO operation.
 */
public interface OperationCallback {

    /**
     * Check hasError on the operation before reading its result.
     */
    void onCompleted(DaoOperation operation);
}
