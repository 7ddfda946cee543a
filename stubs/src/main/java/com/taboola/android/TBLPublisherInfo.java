// Stand-in for Taboola's (not served) TBLPublisherInfo: the publisher a request is made for.
package com.taboola.android;

public class TBLPublisherInfo {
}
