/*
 * Carries an application server's URI for the web layer, either given directly or read from a
 * model server object.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.server.MApplicationServer;

public class ApplicationServerBean extends BaseBean {

    private static final long serialVersionUID = -7406207339156731643L;

    /**
     * The field is public, so it can be read or changed without going through getUri and setUri.
     */
    public String uri;

    public ApplicationServerBean() {

    }

    public ApplicationServerBean(String uri) {
        this.uri = uri;
    }

    /**
     * appServer must be non-null; its URI is read once when the bean is built.
     */
    public ApplicationServerBean(MApplicationServer appServer) {
        this.uri = appServer.getServerURI();
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

}
