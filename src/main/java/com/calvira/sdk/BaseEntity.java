package com.calvira.sdk;

import java.io.Serializable;

/**
 * Base of the entities EntityDao keeps in the local database: each field of a subclass is a column.
 */
public class BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
