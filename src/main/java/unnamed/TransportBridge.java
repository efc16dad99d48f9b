/*
 * Declares the callback interfaces for a session-based transport. A factory opens channel
 * listeners, a channel listener connects to give a session handler, and a session handler routes
 * messages and finds session listeners by identifier. The outer interface reports session state,
 * transport and location, and takes raw byte arrays paired with a channel listener or factory.
 */
package unnamed;

public interface TransportBridge {

  interface SessionListener {

    void finish();

    void onData(Object object);

    void notifyChange(TypeKey key, Identifier identifier);

    void onError(Payload error);

  }

  interface SessionHandler {

    void start();

    void onMessage(Identifier cid, Payload message);

    SessionListener findHandler(Identifier key);

    void forward(Identifier identifier, TypeKey key, Identifier sourceId);

    SessionHandler subscribe(Identifier identifier, TypeKey key);

    void publish(Identifier identifier, Object object);

  }

  interface ChannelListener {

    SessionHandler connect(TypeKey url, Origin localResult);

    void close();

  }

  interface ExtendedChannelListener extends ChannelListener {

    SessionHandler connectWithId(int i, TypeKey url, Origin result);

  }

  interface ChannelFactory {

    ExtendedChannelListener openListener(Identifier identifier, String goal);

    ChannelListener openHandler(Identifier identifier, String address, Object handler);

  }

  ClassHeader getSessionState();

  void sendData(ChannelListener channelListener, byte[] data);

  void receiveData(ChannelFactory channelFactory, byte[] response);

  TypeKey getTransport();

  String getLocation();

}
