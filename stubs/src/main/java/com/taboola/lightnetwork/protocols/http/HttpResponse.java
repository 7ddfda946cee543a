// Stand-in for Taboola's light-network (not served) HttpResponse: the answer to a request, its body in mMessage.
package com.taboola.lightnetwork.protocols.http;

public class HttpResponse {
    public String mMessage;
}
