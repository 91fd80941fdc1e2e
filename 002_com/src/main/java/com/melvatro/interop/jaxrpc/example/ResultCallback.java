package com.melvatro.interop.jaxrpc.example;

import com.melvatro.interop.jaxrpc.CallbackService;

/**
 * Example callback endpoint: takes a one-way callback and reports it with its WS-Addressing
 * RelatesTo header.
 */
public class ResultCallback extends CallbackService {

  public void onResult(String text) {
      WSAddressingExample.received("callback:" + text + " RelatesTo=" + getRelatesTo());
  }
}
