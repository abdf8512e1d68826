/*
 * Process-wide, eagerly created map from user name to Connection. It also serves as the
 * transport's MessageDispatcher: dispatch hands a message to every registered connection whose
 * user matches.
 */
package com.zenretor.djs.core.launcher;

import com.zenretor.api.transport.MessageDispatcher;
import com.zenretor.djs.core.network.session.Connection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class ConnectionRegistry implements MessageDispatcher {
    private static ConnectionRegistry instance = new ConnectionRegistry();

    private HashMap connections = new HashMap();

    public static ConnectionRegistry getInstance() {
        return instance;
    }

    /**
     * Returns the removed connection, or null when none was registered under that user.
     */
    public final synchronized Connection removeConnection(String user) {
        return (Connection) connections.remove(user);
    }

    public final synchronized void addConnection(String user, Connection connection) {
        connections.put(user, connection);
    }

    @Override
    public final void dispatch(String message, String user) {
        Collection<Connection> list;
        // Values are copied under the lock and handlers run outside it, so onMessage may add or
        // remove connections without a ConcurrentModificationException and without holding the
        // registry lock.
        synchronized (this) {
            list = new ArrayList(connections.values());
        }
        for (Connection connection : list) {
            // Matching uses each connection's getUser, not the key it was registered under.
            if (connection.getUser().equals(user)) {
                connection.onMessage(message);
            }
        }
    }
}
