package com.melvatro.interop.jaxrpc.example;

import com.melvatro.interop.jaxrpc.Service;

/**
 * Example endpoint: takes a one-way request and reports it with its WS-Addressing
 * MessageID and ReplyTo headers.
 */
public class EchoService extends Service {

  public void echo(String text) {
      WSAddressingExample.received("echo:" + text + " MessageID=" + getMessageID()
              + " ReplyTo=" + (getReplyTo() == null ? null : getReplyTo().getAddress()));
  }
}
