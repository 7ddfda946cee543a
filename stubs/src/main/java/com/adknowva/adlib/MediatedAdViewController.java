// Stand-in for the adknowva ad SDK (com.adknowva.adlib, not served): the controller of an ad view that a
// mediated network fills. The stand-in mediates nothing.
package com.adknowva.adlib;

public abstract class MediatedAdViewController {
}
