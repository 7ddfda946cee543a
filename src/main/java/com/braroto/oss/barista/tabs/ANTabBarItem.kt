package com.braroto.oss.barista.tabs

/**
 * @property name Text shown on the tab
 * @property slug Tag set on the tab's view
 * @constructor Holds information about a tab
 */
class ANTabBarItem(var name: String, var slug: String)
