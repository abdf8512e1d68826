package com.zenretor.api.transport;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * TCP client to the quote server named by the system properties "quote.host" and "quote.port".
 * Every message goes out as start tag + encode(message) + end tag from one writer thread, which
 * connects first when there is no connection. A reader thread cuts the incoming text at the tags
 * and passes each decoded message to the dispatcher, for the module that last sent.
 */
public final class Transport {
	private static Transport instance;

	private final Codec codec;
	private final MessageDispatcher dispatcher;
	private final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "transport-writer");
			thread.setDaemon(true);
			return thread;
		}
	});
	private volatile Socket socket;
	private volatile Writer out;
	private volatile String user;

	private Transport(Codec codec, MessageDispatcher dispatcher) {
		this.codec = codec;
		this.dispatcher = dispatcher;
	}

	/**
	 * Returns the one Transport, connecting it if it is not connected. Waits for the connection,
	 * which itself happens on the writer thread.
	 */
	public static synchronized Transport create(Codec codec, MessageDispatcher dispatcher) {
		if (instance == null) {
			instance = new Transport(codec, dispatcher);
		}
		final Transport transport = instance;
		try {
			transport.writer.submit(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return transport.connect();
				}
			}).get(15, TimeUnit.SECONDS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return transport;
	}

	public static Transport getInstance() {
		return instance;
	}

	/**
	 * The local port of the connection: above 0 while connected, 0 otherwise.
	 */
	public int getOwnerId() {
		Socket s = socket;
		return s != null && !s.isClosed() ? s.getLocalPort() : 0;
	}

	/**
	 * Queues the message of module user; it is written from the writer thread.
	 */
	public void send(final String user, final String message) {
		writer.execute(new Runnable() {
			@Override
			public void run() {
				Transport.this.user = user;
				if (!connect()) {
					return;
				}
				Socket s = socket;
				try {
					out.write(codec.getStartTag() + codec.encode(message) + codec.getEndTag());
					out.flush();
				} catch (Exception e) {
					e.printStackTrace();
					close(s);
				}
			}
		});
	}

	private synchronized boolean connect() {
		if (socket != null) {
			return true;
		}
		String host = System.getProperty("quote.host", "127.0.0.1");
		int port = Integer.getInteger("quote.port", 9001);
		final Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(host, port), 5000);
			out = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
			socket = s;
		} catch (IOException e) {
			System.err.println("Transport: cannot connect to " + host + ":" + port + ": " + e.getMessage());
			close(s);
			return false;
		}
		Thread reader = new Thread("transport-reader") {
			@Override
			public void run() {
				read(s);
			}
		};
		reader.setDaemon(true);
		reader.start();
		return true;
	}

	private synchronized void close(Socket s) {
		if (socket == s) {
			socket = null;
			out = null;
		}
		try {
			s.close();
		} catch (IOException e) {
		}
	}

	private void read(Socket s) {
		String start = codec.getStartTag();
		String end = codec.getEndTag();
		StringBuilder text = new StringBuilder();
		char[] buffer = new char[8192];
		try {
			Reader in = new InputStreamReader(s.getInputStream(), "UTF-8");
			for (int n; (n = in.read(buffer)) != -1;) {
				text.append(buffer, 0, n);
				int b;
				int e;
				while ((b = text.indexOf(start)) >= 0 && (e = text.indexOf(end, b + start.length())) >= 0) {
					String message = codec.decode(text.substring(b + start.length(), e));
					text.delete(0, e + end.length());
					try {
						dispatcher.dispatch(message, user);
					} catch (RuntimeException ex) {
						ex.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			System.err.println("Transport: connection lost: " + e.getMessage());
		}
		close(s);
	}
}
