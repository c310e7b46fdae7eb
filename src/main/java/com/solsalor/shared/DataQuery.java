/*
 * Two Envelope-based list queries that may throw ServiceException, plus an execute taking SQL
 * text.
 */
package com.solsalor.shared;

import java.util.List;
import java.util.Map;

public interface DataQuery {
    List queryAll(Envelope env) throws ServiceException;
    List queryWithParams(Map params, Envelope env) throws ServiceException;
    void execute(String sql);
}
