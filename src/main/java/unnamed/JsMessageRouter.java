/*
 * Routes messages of type JsMessage in two directions. dispatch forwards an incoming message to
 * the listener registered for its session and channel. enqueue buffers an outgoing message, and
 * drain posts each buffered message to the host's Handler, but only once ready is true. The
 * constructor sets host.router to this router, so the host can reach it from construction on.
 */
package unnamed;

import android.os.Handler;

import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage;
import com.google.ads.interactivemedia.v3.impl.data.TestingConfiguration;
import com.google.ads.interactivemedia.v3.internal.zzfg;
import com.google.ads.interactivemedia.v3.internal.zzuv;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class JsMessageRouter implements MessageListener, ChannelSource {
   public final TestingConfiguration testingConfiguration;
   public final MessageHost host;
   public final zzfg sink;
   /**
    * Maps a session key to an inner Map from channel to MessageListener. register creates each
    * inner map the first time its key is seen.
    */
   public final HashMap handlersByKey = new HashMap<>();
   public final ConcurrentLinkedQueue pendingMessages = new ConcurrentLinkedQueue<>();
   public final zzuv idSource = zzuv.p();
   /**
    * While this is false, drain does nothing and enqueued messages stay in pendingMessages.
    */
   public boolean ready = false;

   public JsMessageRouter(MessageHost host, TestingConfiguration testingConfiguration, zzfg sink) {
      this.testingConfiguration = testingConfiguration;
      this.host = host;
      this.sink = sink;
      host.router = this;
   }

   @Override
   public void dispatch(JsMessage message) {
      String sessionId = message.sessionId;
      JavaScriptMessage.MsgType msgType = message.type;
      JavaScriptMessage.MsgChannel channel = message.channel;
      String channelName = channel.name();
      String typeName = msgType.name();
      int length = String.valueOf(channelName).length() + 23 + String.valueOf(typeName).length();
      new StringBuilder(length + 1);
      // A message is dropped silently when its session is unknown or when its channel has no
      // listener.
      if (this.handlersByKey.containsKey(sessionId)) {
         MessageListener handler = (MessageListener)((Map)this.handlersByKey.get(sessionId)).get(channel);
         if (handler != null) {
            handler.dispatch(message);
         }
      }

   }

   public void register(String key, JavaScriptMessage.MsgChannel channel, MessageListener handler) {
      if (!this.handlersByKey.containsKey(key)) {
         this.handlersByKey.put(key, new HashMap<>());
      }

      ((Map)this.handlersByKey.get(key)).put(channel, handler);
   }

   public void enqueue(JsMessage message) {
      String channelName = message.channel.name();
      String typeName = message.type.name();
      int length = String.valueOf(channelName).length() + 22 + String.valueOf(typeName).length();
      new StringBuilder(length + 1);
      this.pendingMessages.add(message);
      // Draining right after each add sends messages in arrival order once the router is ready;
      // until then they pile up.
      this.drain();
   }

   // Posts every queued message to the host's handler once the router is ready.
   public void drain() {
      if (this.ready) {
         // poll returns null once the queue is empty, which ends the loop. Each message becomes
         // its own task, so delivery runs later on the Handler's thread.
         for (JsMessage message = (JsMessage)this.pendingMessages.poll(); message != null; message = (JsMessage)this.pendingMessages.poll()) {
            MessageHost host = this.host;
            DispatchTask3 task = new DispatchTask3(host, message, false, (byte)10);
            ((Handler)host.handler).post(task);
         }
      }

   }
}
