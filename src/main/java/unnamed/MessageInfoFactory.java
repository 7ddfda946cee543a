/*
 * Supplies message metadata for generated lite protobuf classes. isSupported accepts a class only
 * if it is GeneratedMessageLite or a subclass of it. getMessageInfoFor asks that class's default
 * instance to build its MessageInfo.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public class MessageInfoFactory implements MessageInfoProvider {
  public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

  public static MessageInfoFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean isSupported(Class<?> clazz) {
    return GeneratedMessageLite.class.isAssignableFrom(clazz);
  }

  @Override
  public MessageInfo getMessageInfoFor(Class<?> clazz) {
    // An unsupported class fails at once with IllegalArgumentException. Any failure while fetching
    // the default instance or building the info is wrapped in a RuntimeException that names the
    // class.
    if (!GeneratedMessageLite.class.isAssignableFrom(clazz)) {
      throw new IllegalArgumentException("Unsupported message type: " + clazz.getName());
    }
    try {
      return (MessageInfo) GeneratedMessageLite
          .getDefaultInstance(clazz.asSubclass(GeneratedMessageLite.class)).buildMessageInfo();
    } catch (Exception e) {
      throw new RuntimeException("Unable to get message info for " + clazz.getName(), e);
    }
  }
}
