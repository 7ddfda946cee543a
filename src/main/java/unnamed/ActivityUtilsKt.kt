package unnamed

import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

/**
 * 기정의된 컨테이너의 Fragment를 새로운 Fragment로 교체한다.
 *
 * Note: 컨테이너는 사전에 정의 되어야한다.
 * @param fragment replace 대상
 * @param containerId 컨테이너 Id
 */
fun AppCompatActivity.replaceFragment(
    fragment: Fragment,
    @IdRes containerId: Int
) {
    // commit is asynchronous and throws if the activity state is already saved.
    supportFragmentManager.commit {
        replace(containerId, fragment)
    }
}

/**
 * 지정된 [Toolbar]를 ActionBar로 설정하고, ActionBar가 있으면 [setup]을 호출한다.
 *
 * @param id ActionBar Layout Id
 * @param setup 콜백
 */
fun AppCompatActivity.setupActionBar(
    @IdRes id: Int,
    setup: ActionBar.() -> Unit
) {
    setSupportActionBar(findViewById<Toolbar>(id))
    // A missing toolbar clears the action bar, and setup is then skipped.
    setup(supportActionBar ?: return)
}
