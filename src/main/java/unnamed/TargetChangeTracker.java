package unnamed;

import com.google.firebase.database.collection.ImmutableSortedSet;
import com.google.firebase.firestore.core.DocumentViewChange;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.remote.TargetChange;
import com.google.firebase.firestore.util.Assert;
import com.google.protobuf.ByteString;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the changes that were made within a single target.
 *
 * <p>{@link TargetChangeTracker} is not thread safe.
 */
public final class TargetChangeTracker {
  /**
   * Holds one entry per document. A later change overwrites the earlier one, so the last recorded
   * type wins.
   */
  public final Map<DocumentKey, DocumentViewChange.Type> changes = new HashMap<>();

  /**
   * Count of open batches. Any non-zero value, including a negative one, counts as batching.
   */
  public int batchDepth = 0;

  /** Keeps track of the current status of the target. */
  public boolean current = false;

  /** Whether there were changes since the last snapshot. Initially `true`. */
  public boolean dirty = true;

  /** The snapshot resume token. Initially empty. */
  public ByteString resumeToken = ByteString.EMPTY;

  /**
   * Creates the target change from the current set of changes.
   *
   * <p>To reset the change state, call {@link #clearPendingChanges}.
   */
  public TargetChange buildTargetChange() {
    // The map holds one type per key, so each document ends up in exactly one of these sets.
    ImmutableSortedSet<DocumentKey> addedDocuments = DocumentKey.emptyKeySet();
    ImmutableSortedSet<DocumentKey> modifiedDocuments = DocumentKey.emptyKeySet();
    ImmutableSortedSet<DocumentKey> removedDocuments = DocumentKey.emptyKeySet();

    for (Map.Entry<DocumentKey, DocumentViewChange.Type> entry : changes.entrySet()) {
      DocumentKey key = entry.getKey();
      DocumentViewChange.Type type = entry.getValue();
      switch (type) {
        case ADDED:
          addedDocuments = addedDocuments.insert(key);
          break;
        case MODIFIED:
          modifiedDocuments = modifiedDocuments.insert(key);
          break;
        case REMOVED:
          removedDocuments = removedDocuments.insert(key);
          break;
        default:
          // Only ADDED, MODIFIED and REMOVED are accepted. Any other type fails.
          throw Assert.fail("Encountered invalid change type: %s", type);
      }
    }

    // Building the change does not clear the recorded changes or the dirty flag.
    return new TargetChange(
        resumeToken, current, addedDocuments, modifiedDocuments, removedDocuments);
  }

  /**
   * Resets the document change such that it doesn't contain any pending changes.
   */
  public void clearPendingChanges() {
    // The current flag and the resume token are kept across a clear.
    dirty = false;
    changes.clear();
  }

  /**
   * Record a change of the given type for a document in this target. This operation is idempotent.
   */
  public void addDocumentChange(DocumentKey key, DocumentViewChange.Type changeType) {
    // Dirty is set even when the same change is already recorded.
    dirty = true;
    changes.put(key, changeType);
  }

  /**
   * Drop the recorded change for a document in this target. This operation is idempotent.
   */
  public void removeDocumentChange(DocumentKey key) {
    dirty = true;
    changes.remove(key);
  }

  public boolean isDirty() {
    return dirty;
  }

  /** Marks the target as current. */
  public void markCurrent() {
    dirty = true;
    current = true;
  }

  /** Returns whether the target is marked as current. */
  public boolean isCurrent() {
    return current;
  }

  public boolean isBatching() {
    return batchDepth != 0;
  }

  public void incrementBatch() {
    batchDepth++;
  }

  public void decrementBatch() {
    batchDepth--;
  }

  /**
   * Set the resume token.
   */
  public void setResumeToken(ByteString resumeToken) {
    // An empty token keeps the existing one.
    if (!resumeToken.isEmpty()) {
      // The dirty flag is set only when the token is actually replaced.
      dirty = true;
      this.resumeToken = resumeToken;
    }
  }
}
