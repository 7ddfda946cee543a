/*
 * Page presenter callback that receives a loaded user, which may be null.
 */
package unnamed

import com.braroto.auth.data.NBTUser

interface UserCallback : PagePresenter {
    fun onUserLoaded(user: NBTUser?)
}
