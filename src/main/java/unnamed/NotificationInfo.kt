package unnamed

/** A message a channel screen shows to the user (ChannelPageView.showInfo). */
class NotificationInfo(val message: String)
