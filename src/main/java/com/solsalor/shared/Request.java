package com.solsalor.shared;

/**
 * A client request, as far as the builders read it: the client's protocol version.
 */
public interface Request {

	Version getVersion();
}
