/*
 * Concrete service that adds nothing to AbstractService.
 */
package com.calvira.sdk;

class DefaultService extends AbstractService {
    public DefaultService() {}
}
