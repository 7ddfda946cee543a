package unnamed

/** A message a channel screen shows to the user (NotificationView.showInfo). */
class NotificationInfo(val message: String)
