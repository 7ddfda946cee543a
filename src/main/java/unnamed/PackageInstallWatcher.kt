/*
 * Lets callers wait until a given quest's app has been installed. The object's first use registers
 * a package-added receiver on the application context. That receiver pushes each new package name
 * into a shared subject. awaitQuestInstall filters this stream for the quest's package name and
 * emits the quest once, then completes.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.quatavo.MainApplication
import com.quatavo.model.Quest
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object PackageInstallWatcher {
    private val tag = Logger3.getTag(PackageInstallWatcher::class.java)!!
    private val contextLazy = lazy { MainApplication.getInstance() }
    private val context: Context by contextLazy

    private val receiverLazy = lazy { PackageAddedReceiver() }
    private val receiver: PackageAddedReceiver by receiverLazy

    /**
     * A PublishSubject does not replay, so an install that happens before someone subscribes is
     * never seen by that subscriber.
     */
    private val packageEvents = PublishSubject.create<String>()


    init {
        IntentFilter().run {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addDataScheme("package")
            context.registerReceiver(receiver, this)
        }
    }

    fun awaitQuestInstall(quest: Quest): Observable<Quest> {
        return packageEvents
            .filter{ it == quest.packageName }
            .map{ quest }
            .take(1)
    }

    class PackageAddedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action?.run {
                // For a package: URI, the scheme-specific part is the package name.
                intent.data?.schemeSpecificPart?.let{ data ->
                    when(this) {
                        Intent.ACTION_PACKAGE_ADDED -> packageEvents.onNext(data)
                    }
                }
            }
        }
    }
}
