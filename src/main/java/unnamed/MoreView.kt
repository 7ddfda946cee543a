package unnamed

import com.braroto.auth.data.NBTUser

/** The more (settings) tab as its presenter sees it. */
interface MoreView : MvpView<MorePresenter> {
    fun showOptions(options: List<SettingOption>, headerImageUrl: String)

    fun showUser(user: NBTUser)

    fun showVersion(version: AppVersion)
}
