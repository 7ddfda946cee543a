package unnamed;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ProtoSyntax;

/**
 * Describes a protobuf message type: its syntax, wire format and default instance.
 */
public interface MessageInfo {
  /** The syntax (proto2 vs proto3) of the message. */
  ProtoSyntax getSyntax();

  // Whether or not the message uses the message set wire format.
  boolean isMessageSet();

  // The default instance for this message.
  MessageLite getDefaultInstance();
}
