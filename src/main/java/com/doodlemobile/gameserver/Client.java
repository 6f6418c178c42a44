/*
 * Abstract base for a client tied to a host and a name, generic over a protobuf lite message type.
 * Subclasses supply message read and write plus the setUp and tearDown steps, and keepAlive
 * records whether the connection persists.
 */
package com.doodlemobile.gameserver;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public abstract class Client<MessageType extends GeneratedMessageLite> {
	protected String host;
	protected String name;
	protected boolean keepAlive;

	public Client(String host, String name, boolean persistentConnection) {
		this.name = name;
		this.host = host;
		this.keepAlive = persistentConnection;
	}

	protected abstract void write(MessageLite mesg) throws IOException;

	protected abstract MessageType read() throws IOException;

	public abstract void setUp();

	public abstract void tearDown();

}
