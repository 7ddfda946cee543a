/*
 * Hands a visitor the root views of visible tracked ad views, ordered by elevation, instead of
 * reporting obstructions of its own. collectRootViews reads the tracked sessions from the
 * SessionRegistry singleton and keeps each distinct root of a visible ad view once.
 * addObstructions then passes each of those roots, together with the delegate processor, to the
 * listener.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ObstructionCollector implements ViewProcessor {

  public final ViewProcessor delegate;

  public ObstructionCollector(ViewProcessor delegate) {
    this.delegate = delegate;
  }

  @Override
  public JSONObject getObstructionInfo(View view) {
    // Every view gets an all-zero rectangle.
    return ViewJsonUtils.rectJson(0, 0, 0, 0);
  }

  @Override
  public void addObstructions(View rootView, JSONObject objectToFill, ViewProcessor.ChildViewVisitor listener,
                              boolean anyObstructionsAbove, boolean anyRectObstructionsAbove) {
    List<View> rootViews = collectRootViews();
    for (View view : rootViews) {
      listener.visit(view, delegate, objectToFill, anyRectObstructionsAbove);
    }
  }

  public @NonNull ArrayList<View> collectRootViews() {
    ArrayList<View> rootViews = new ArrayList<>();
    SessionRegistry distributor = SessionRegistry.getInstance();
    if (distributor == null) {
      return rootViews;
    }
    Collection<TrackedSession> registeredSessions = distributor.getSessions();
    // IdentityHashMap compares roots by reference, so sessions sharing one root view contribute it
    // once.
    Map<View, View> registeredSessionViews = new IdentityHashMap<>(registeredSessions.size() * 2 + 3); // number of items * 2 + 3, to avoid rehashing
    View view;
    for (TrackedSession adSession : registeredSessions) {
      view = adSession.getAdView();
      if (view != null && ViewInspector.isVisible(view)) {
        view = view.getRootView();
        if (view != null && !registeredSessionViews.containsKey(view)) {
          registeredSessionViews.put(view, view);
          insertRoot(rootViews, view);
        }
      }
    }
    return rootViews;
  }

  // Keeps the list ordered by elevation, inserting after views that are not higher.
  private void insertRoot(ArrayList<View> rootViews, View view) {
    float elevation = ViewInspector.getElevation(view);
    int i = rootViews.size();
    // The backward walk stops at the first view that is not higher, so views of equal elevation
    // keep their arrival order. Inserting elevation 2 into [0, 2, 5] stops at i 2 and gives [0, 2,
    // new, 5].
    while (i > 0 && ViewInspector.getElevation(rootViews.get(i - 1)) > elevation) {
      i--;
    }
    rootViews.add(i, view);
  }
}
