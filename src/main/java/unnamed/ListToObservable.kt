/*
 * Emits each parsed config object on its own, so the later steps filter and map them one at a
 * time.
 */
package unnamed

import com.google.gson.JsonObject
import io.reactivex.Observable

object ListToObservable : (List<JsonObject>) -> Observable<JsonObject> by { configs ->
    Observable.fromIterable(configs)
}
