// Stand-in for the app's backend, not the real one: the server stand-in used by the tests and the
// start example. A Handler answers one path; see Endpoints for where handlers are registered.
package com.zenbero.hsnew.server;

/** Answers one path of the stand-in: reads the request and the store, returns the reply. */
public interface Handler {
    Reply handle(Request req) throws Exception;
}
